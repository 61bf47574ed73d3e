package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCategoriesIconConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
