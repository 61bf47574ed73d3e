package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCategoriesIconConversionsSmall {

    private String url;

    public String getUrl() {
        return url;
    }

}
