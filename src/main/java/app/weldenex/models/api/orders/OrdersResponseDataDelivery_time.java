/*
 * Describes the delivery slot attached to an order. It has the same fields as the slot model in
 * the times package, but uses its own nested cost and day types, so instances of the two cannot be
 * passed in place of each other.
 */
package app.weldenex.models.api.orders;

public class OrdersResponseDataDelivery_time {
    /**
     * All date and time values here are plain Strings with no format checks; any comparison or
     * arithmetic on them needs parsing first.
     */
    private String  date;
    private String  end_at;
    private OrdersResponseDataDelivery_timeCost cost;
    private String  time_range;
    /**
     * A primitive int, so a slot without an id reads as 0 and not null.
     */
    private int id;
    private String  start_at;
    private OrdersResponseDataDelivery_timeDay  day;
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

    public OrdersResponseDataDelivery_timeCost getCost() {
        return cost;
    }

    public void setCost(OrdersResponseDataDelivery_timeCost cost) {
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

    public OrdersResponseDataDelivery_timeDay getDay() {
        return day;
    }

    public void setDay(OrdersResponseDataDelivery_timeDay day) {
        this.day = day;
    }

    public String getShort_date() {
        return short_date;
    }

    public void setShort_date(String short_date) {
        this.short_date = short_date;
    }
}
