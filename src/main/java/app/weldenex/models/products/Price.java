package app.weldenex.models.products;

/**
 * Prices of an ordered or basket item, as formatted text.
 */
public class Price {

    private String price;
    private String final_price;
    private String total_final_price;

    public String getPrice() {
        return price;
    }

    public String getFinal_price() {
        return final_price;
    }

    public String getTotal_final_price() {
        return total_final_price;
    }

    /**
     * The undiscounted unit price, for callers that print the price object itself.
     */
    @Override
    public String toString() {
        return price;
    }
}
