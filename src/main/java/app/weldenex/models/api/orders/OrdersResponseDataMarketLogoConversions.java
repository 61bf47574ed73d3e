/*
 * Groups the large, medium and small variants of the order's market logo, each held as a separate
 * type.
 */
package app.weldenex.models.api.orders;

public class OrdersResponseDataMarketLogoConversions {
    /**
     * Declared in large, medium, small order while the accessors run small, large, medium; any
     * variant may be null if never set.
     */
    private OrdersResponseDataMarketLogoConversionsLarge    large;
    private OrdersResponseDataMarketLogoConversionsMedium   medium;
    private OrdersResponseDataMarketLogoConversionsSmall    small;

    public OrdersResponseDataMarketLogoConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(OrdersResponseDataMarketLogoConversionsSmall small) {
        this.small = small;
    }

    public OrdersResponseDataMarketLogoConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(OrdersResponseDataMarketLogoConversionsLarge large) {
        this.large = large;
    }

    public OrdersResponseDataMarketLogoConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(OrdersResponseDataMarketLogoConversionsMedium medium) {
        this.medium = medium;
    }
}
