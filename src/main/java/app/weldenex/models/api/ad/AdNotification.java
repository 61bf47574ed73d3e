/*
 * Wraps one AdNotificationData object behind a getter and setter; it is null until set.
 */
package app.weldenex.models.api.ad;

public class AdNotification {

    private AdNotificationData data;

    public AdNotificationData getData() {
        return data;
    }

    public void setData(AdNotificationData data) {
        this.data = data;
    }

}
