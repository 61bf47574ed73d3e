/*
 * Groups the large, medium and small variants of the cover image, each typed separately so they
 * cannot be swapped by mistake.
 */
package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCoverConversions {
    /**
     * Any of the three may be null if never set, so a caller picking one size should check the
     * reference it reads.
     */
    private MarketDetailsDataCoverConversionsLarge  large;
    private MarketDetailsDataCoverConversionsMedium medium;
    private MarketDetailsDataCoverConversionsSmall  small;

    public MarketDetailsDataCoverConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(MarketDetailsDataCoverConversionsSmall small) {
        this.small = small;
    }

    public MarketDetailsDataCoverConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(MarketDetailsDataCoverConversionsLarge large) {
        this.large = large;
    }

    public MarketDetailsDataCoverConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(MarketDetailsDataCoverConversionsMedium medium) {
        this.medium = medium;
    }
}
