package app.weldenex.models.api.orders;

public class OrdersResponseDataItemsImageConversionsSmall {

    private String url;

    public String getUrl() {
        return url;
    }

}
