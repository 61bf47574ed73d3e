package app.weldenex.models.api.basics;

/**
 * No field is read.
 */
public class BasicsResponseEnumsPayment_methods {
}
