/*
 * Groups the large, medium and small variants of the market logo, each held as a separate type
 * with its own getter and setter.
 */
package app.weldenex.models.api.markets.details;

public class MarketDetailsDataLogoConversions {
    /**
     * None of the three is filled in by default, so a missing size reads as null and callers
     * choosing a size need a check.
     */
    private MarketDetailsDataLogoConversionsLarge   large;
    private MarketDetailsDataLogoConversionsMedium  medium;
    private MarketDetailsDataLogoConversionsSmall   small;

    public MarketDetailsDataLogoConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(MarketDetailsDataLogoConversionsSmall small) {
        this.small = small;
    }

    public MarketDetailsDataLogoConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(MarketDetailsDataLogoConversionsLarge large) {
        this.large = large;
    }

    public MarketDetailsDataLogoConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(MarketDetailsDataLogoConversionsMedium medium) {
        this.medium = medium;
    }
}
