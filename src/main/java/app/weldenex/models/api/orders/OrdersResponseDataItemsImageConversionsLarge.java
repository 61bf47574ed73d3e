package app.weldenex.models.api.orders;

public class OrdersResponseDataItemsImageConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
