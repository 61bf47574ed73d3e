package app.weldenex.models.basics;

/**
 * No field is read.
 */
public class BasicsResponseAbout_appCoordinates {
}
