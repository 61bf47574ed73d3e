/*
 * Holds one logo URL string, returned unchanged by getUrl.
 */
package app.weldenex.models.basket;

public class HomeBasketResponseDataMarketLogoConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
