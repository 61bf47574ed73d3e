package app.weldenex.models.api.markets.details;

public class MarketDetailsDataLogoConversionsMedium {

    private String url;

    public String getUrl() {
        return url;
    }

}
