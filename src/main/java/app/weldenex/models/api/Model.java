package app.weldenex.models.api;

/**
 * The object a notification points at (an order, a transaction or an image notification).
 */
public class Model {

    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
