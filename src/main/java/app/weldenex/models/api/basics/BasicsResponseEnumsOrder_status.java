/*
 * Holds eight order status strings: canceled, initiated, shipping, rejected, pending, accepted,
 * undelivered and delivered. Each has its own field with a getter and setter. The set of statuses
 * is fixed by these fields, so a ninth status would need a new field and accessor pair.
 */
package app.weldenex.models.api.basics;

public class BasicsResponseEnumsOrder_status {

    /**
     * Each value is null until set. Nothing here ties a status to an order or checks moves between
     * statuses, and BasicsResponseEnums keeps order_status as a Map, not as this type.
     */
    private String canceled;
    private String initiated;
    private String shipping;
    private String rejected;
    private String pending;
    private String accepted;
    private String undelivered;
    private String delivered;

    public String getCanceled() {
        return canceled;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public String getInitiated() {
        return initiated;
    }

    public void setInitiated(String initiated) {
        this.initiated = initiated;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getRejected() {
        return rejected;
    }

    public void setRejected(String rejected) {
        this.rejected = rejected;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getAccepted() {
        return accepted;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public String getUndelivered() {
        return undelivered;
    }

    public void setUndelivered(String undelivered) {
        this.undelivered = undelivered;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

}
