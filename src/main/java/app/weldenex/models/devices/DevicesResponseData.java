package app.weldenex.models.devices;

/**
 * No field is read.
 */
public class DevicesResponseData {
}
