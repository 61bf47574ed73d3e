package app.weldenex.models.api.basics;

/**
 * No field is read.
 */
public class BasicsResponseLocation_types {
}
