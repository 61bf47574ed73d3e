package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCoverConversionsSmall {

    private String url;

    public String getUrl() {
        return url;
    }

}
