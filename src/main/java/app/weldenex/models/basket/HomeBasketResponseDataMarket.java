/*
 * Carries a market's id and name as strings, plus its logo object; BasketsDialog passes the id on
 * to open that market's basket.
 */
package app.weldenex.models.basket;

/**
 * The market a basket belongs to.
 */
public class HomeBasketResponseDataMarket {

    private String id;
    private String name;
    private HomeBasketResponseDataMarketLogo logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public HomeBasketResponseDataMarketLogo getLogo() {
        return logo;
    }
}
