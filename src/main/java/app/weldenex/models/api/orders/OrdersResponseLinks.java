package app.weldenex.models.api.orders;

/**
 * next is the URL of the following page, null on the last one.
 */
public class OrdersResponseLinks {
    private String next;

    public String getNext() {
        return next;
    }
}
