package app.weldenex.models.api.wallet;

/**
 * No field is read.
 */
public class WalletsResponseMeta {
}
