package app.weldenex.models.brands;

/**
 * No field is read.
 */
public class Brand {
}
