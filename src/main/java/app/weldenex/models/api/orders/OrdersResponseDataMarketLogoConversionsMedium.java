package app.weldenex.models.api.orders;

public class OrdersResponseDataMarketLogoConversionsMedium {

    private String url;

    public String getUrl() {
        return url;
    }

}
