/*
 * Groups three size variants of a category icon, each stored as its own distinct type, behind
 * plain getter and setter pairs.
 */
package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCategoriesIconConversions {
    /**
     * Fields are declared large, medium, small while the accessors run small, large, medium; in
     * Java that order has no effect. Any variant may be null if never set, so read each one with a
     * check.
     */
    private MarketDetailsDataCategoriesIconConversionsLarge large;
    private MarketDetailsDataCategoriesIconConversionsMedium    medium;
    private MarketDetailsDataCategoriesIconConversionsSmall small;

    public MarketDetailsDataCategoriesIconConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(MarketDetailsDataCategoriesIconConversionsSmall small) {
        this.small = small;
    }

    public MarketDetailsDataCategoriesIconConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(MarketDetailsDataCategoriesIconConversionsLarge large) {
        this.large = large;
    }

    public MarketDetailsDataCategoriesIconConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(MarketDetailsDataCategoriesIconConversionsMedium medium) {
        this.medium = medium;
    }
}
