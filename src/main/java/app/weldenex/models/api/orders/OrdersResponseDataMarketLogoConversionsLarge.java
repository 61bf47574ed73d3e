package app.weldenex.models.api.orders;

public class OrdersResponseDataMarketLogoConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
