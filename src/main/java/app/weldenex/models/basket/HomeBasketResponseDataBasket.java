/*
 * Holds basket totals: an integer total price, a separately supplied formatted string of it, and a
 * counts object.
 */
package app.weldenex.models.basket;

public class HomeBasketResponseDataBasket {

    /**
     * Nothing ties total_price to total_price_formatted; setting one does not update the other, so
     * both must be set together to stay consistent.
     */
    private int total_price;
    private String total_price_formatted;
    private HomeBasketResponseDataBasketCounts counts;

    public String getTotal_price_formatted() {
        return total_price_formatted;
    }

    public void setTotal_price_formatted(String total_price_formatted) {
        this.total_price_formatted = total_price_formatted;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public HomeBasketResponseDataBasketCounts getCounts() {
        return counts;
    }

    public void setCounts(HomeBasketResponseDataBasketCounts counts) {
        this.counts = counts;
    }
}
