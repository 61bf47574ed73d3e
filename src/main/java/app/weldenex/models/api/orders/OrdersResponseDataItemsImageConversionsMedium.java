package app.weldenex.models.api.orders;

public class OrdersResponseDataItemsImageConversionsMedium {

    private String url;

    public String getUrl() {
        return url;
    }

}
