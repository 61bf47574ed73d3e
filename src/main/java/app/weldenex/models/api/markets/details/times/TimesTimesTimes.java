/*
 * Describes one delivery slot with text dates and times, a numeric id, and nested cost and day
 * objects. It carries the same fields as the order's delivery-time model, but the two types are
 * distinct.
 */
package app.weldenex.models.api.markets.details.times;

public class TimesTimesTimes {
    /**
     * date, end_at, start_at, time_range and short_date are all plain Strings, so nothing here
     * checks their format; comparing or sorting slots needs parsing first.
     */
    private String  date;
    private String  end_at;
    private TimesTimesTimesCost cost;
    private String  time_range;
    /**
     * A primitive int, so a slot whose id was never set reads as 0 rather than null.
     */
    private int id;
    private String  start_at;
    private TimesTimesTimesDay  day;
    private String  short_date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public TimesTimesTimesCost getCost() {
        return cost;
    }

    public void setCost(TimesTimesTimesCost cost) {
        this.cost = cost;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public  int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public TimesTimesTimesDay getDay() {
        return day;
    }

    public void setDay(TimesTimesTimesDay day) {
        this.day = day;
    }

    public String getShort_date() {
        return short_date;
    }

    public void setShort_date(String short_date) {
        this.short_date = short_date;
    }
}
