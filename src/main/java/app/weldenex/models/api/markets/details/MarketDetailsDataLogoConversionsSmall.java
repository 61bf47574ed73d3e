package app.weldenex.models.api.markets.details;

public class MarketDetailsDataLogoConversionsSmall {

    private String url;

    public String getUrl() {
        return url;
    }

}
