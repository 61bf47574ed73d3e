package app.weldenex.models.api.wallet;

/**
 * next is the URL of the following page, null on the last one.
 */
public class WalletsResponseLinks {
    private String next;

    public String getNext() {
        return next;
    }
}
