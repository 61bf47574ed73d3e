package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCategoriesIconConversionsMedium {

    private String url;

    public String getUrl() {
        return url;
    }

}
