/*
 * Holds one value, the market search radius, as a String. Any caller that needs a number must
 * parse it and handle null or non-numeric text.
 */
package app.weldenex.models.api.basics;

public class BasicsResponseRestrictions {

    private String restriction_markets_search_radius;

    public String getRestriction_markets_search_radius() {
        return restriction_markets_search_radius;
    }

    public void setRestriction_markets_search_radius(String restriction_markets_search_radius) {
        this.restriction_markets_search_radius = restriction_markets_search_radius;
    }

}
