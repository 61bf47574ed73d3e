/*
 * Describes shipping for one basket: a cost string, a free flag and a remaining-for-free string,
 * none of them validated.
 */
package app.weldenex.models.basket;

public class HomeBasketResponseDataShipping {

    private String cost;
    private boolean is_free;
    private String remaining_for_free;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * The getter is named getIs_free rather than isIs_free as in DevicesResponse; the flag
     * defaults to false.
     */
    public boolean getIs_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public String getRemaining_for_free() {
        return remaining_for_free;
    }

    public void setRemaining_for_free(String remaining_for_free) {
        this.remaining_for_free = remaining_for_free;
    }
}
