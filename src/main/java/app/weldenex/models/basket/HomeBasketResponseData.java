/*
 * Pairs one market with its basket and shipping objects; HomeBasketResponse holds a list of these,
 * one per entry.
 */
package app.weldenex.models.basket;

public class HomeBasketResponseData {

    /**
     * The three parts are independent fields with no checks, so an entry may have a market but a
     * null basket or shipping object.
     */
    private HomeBasketResponseDataMarket market;
    private HomeBasketResponseDataBasket basket;
    private HomeBasketResponseDataShipping shipping;

    public HomeBasketResponseDataMarket getMarket() {
        return market;
    }

    public void setMarket(HomeBasketResponseDataMarket market) {
        this.market = market;
    }

    public HomeBasketResponseDataBasket getBasket() {
        return basket;
    }

    public void setBasket(HomeBasketResponseDataBasket basket) {
        this.basket = basket;
    }

    public HomeBasketResponseDataShipping getShipping() {
        return shipping;
    }

    public void setShipping(HomeBasketResponseDataShipping shipping) {
        this.shipping = shipping;
    }
}
