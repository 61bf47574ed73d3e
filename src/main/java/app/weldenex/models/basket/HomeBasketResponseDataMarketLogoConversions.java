/*
 * Groups three size variants of a market logo, small, large and medium, each a separate type
 * reached through its own getter and setter.
 */
package app.weldenex.models.basket;

public class HomeBasketResponseDataMarketLogoConversions {

    /**
     * Each variant defaults to null, so code choosing a size should check for null before use.
     */
    private HomeBasketResponseDataMarketLogoConversionsSmall small;
    private HomeBasketResponseDataMarketLogoConversionsLarge large;
    private HomeBasketResponseDataMarketLogoConversionsMedium medium;

    public HomeBasketResponseDataMarketLogoConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(HomeBasketResponseDataMarketLogoConversionsSmall small) {
        this.small = small;
    }

    public HomeBasketResponseDataMarketLogoConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(HomeBasketResponseDataMarketLogoConversionsLarge large) {
        this.large = large;
    }

    public HomeBasketResponseDataMarketLogoConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(HomeBasketResponseDataMarketLogoConversionsMedium medium) {
        this.medium = medium;
    }
}
