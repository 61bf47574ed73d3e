package app.weldenex.models.api.notifications;

/**
 * next is the URL of the following page, null on the last one.
 */
public class NotificationsResponseLinks {
    private String next;

    public String getNext() {
        return next;
    }
}
