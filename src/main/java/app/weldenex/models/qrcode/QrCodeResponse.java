package app.weldenex.models.qrcode;

/**
 * No field is read.
 */
public class QrCodeResponse {
}
