package app.weldenex.models.products;

/**
 * exist is false when there is no discount; rate is the percentage.
 */
public class Discount {

    private boolean exist;
    private int rate;
    private String rate_formatted;

    public boolean getExist() {
        return exist;
    }

    public int getRate() {
        return rate;
    }

    public String getRate_formatted() {
        return rate_formatted;
    }
}
