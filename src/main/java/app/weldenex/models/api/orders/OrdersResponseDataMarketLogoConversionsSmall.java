package app.weldenex.models.api.orders;

public class OrdersResponseDataMarketLogoConversionsSmall {

    private String url;

    public String getUrl() {
        return url;
    }

}
