package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCoverConversionsMedium {

    private String url;

    public String getUrl() {
        return url;
    }

}
