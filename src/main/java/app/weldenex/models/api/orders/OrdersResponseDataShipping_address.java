package app.weldenex.models.api.orders;

public class OrdersResponseDataShipping_address {
    private String  title;
    private String  desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
