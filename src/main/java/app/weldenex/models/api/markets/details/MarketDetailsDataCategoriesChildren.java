package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCategoriesChildren {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
