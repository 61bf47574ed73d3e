package app.weldenex.models.api.orders;

/**
 * id is the status key (e.g. "pending", "delivered"), desc its text to show.
 */
public class OrdersResponseDataStatus {
    private String  id;
    private String  desc;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
