package app.weldenex.models.api.markets.details;

public class MarketDetailsDataLogoConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
