/*
 * Holds three ad image size variants, small, large and medium, each typed separately. Each is set
 * and read on its own, so any one of them may be null.
 */
package app.weldenex.models.api.ad;

public class AdNotificationDataImageConversions {

    /**
     * Each size has its own class, so these fields cannot be swapped without changing types.
     */
    private AdNotificationDataImageConversionsSmall small;
    private AdNotificationDataImageConversionsLarge large;
    private AdNotificationDataImageConversionsMedium medium;

    public AdNotificationDataImageConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(AdNotificationDataImageConversionsSmall small) {
        this.small = small;
    }

    public AdNotificationDataImageConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(AdNotificationDataImageConversionsLarge large) {
        this.large = large;
    }

    public AdNotificationDataImageConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(AdNotificationDataImageConversionsMedium medium) {
        this.medium = medium;
    }

}
