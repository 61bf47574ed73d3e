/*
 * Same shape as the delivery-times model in the parent package: a list of TimesTimes entries plus
 * an earliest value held as text.
 */
package app.weldenex.models.api.markets.details.times;

import java.util.List;

public class Times {
    private List<TimesTimes>    times;
    private String  earliest;

    public List<TimesTimes> getTimes() {
        return times;
    }

    public void setTimes(List<TimesTimes> times) {
        this.times = times;
    }

    public String getEarliest() {
        return earliest;
    }

    public void setEarliest(String earliest) {
        this.earliest = earliest;
    }
}
