package app.weldenex.models.offers;

/**
 * No field is read.
 */
public class Offers {
}
