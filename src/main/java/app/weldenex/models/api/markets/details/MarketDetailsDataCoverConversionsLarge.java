package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCoverConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
