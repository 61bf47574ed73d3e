/*
 * Pairs a list of delivery time entries with an earliest value kept as a String. The setter stores
 * the given list itself, and the list is null if never set.
 */
package app.weldenex.models.api.markets.details;

import java.util.List;

public class MarketDetailsDataDelivery_times {
    private List<MarketDetailsDataDelivery_timesTimes>  times;
    private String  earliest;

    public List<MarketDetailsDataDelivery_timesTimes> getTimes() {
        return times;
    }

    public void setTimes(List<MarketDetailsDataDelivery_timesTimes> times) {
        this.times = times;
    }

    public String getEarliest() {
        return earliest;
    }

    public void setEarliest(String earliest) {
        this.earliest = earliest;
    }
}
