package app.weldenex.models.api.markets.details;

import java.util.List;

/**
 * A product category of a market, with its sub-categories.
 */
public class MarketDetailsDataCategories {
    private String id;
    private String name;
    private MarketDetailsDataCategoriesIcon icon;
    private List<MarketDetailsDataCategoriesChildren> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MarketDetailsDataCategoriesIcon getIcon() {
        return icon;
    }

    public List<MarketDetailsDataCategoriesChildren> getChildren() {
        return children;
    }
}
