package app.weldenex.models.api.markets.details.times;

import java.util.List;

/**
 * One delivery day and its slots.
 */
public class TimesTimes {
    private String  day;
    private List<TimesTimesTimes> times;

    public String getDay() {
        return day;
    }

    public List<TimesTimesTimes> getTimes() {
        return times;
    }
}
