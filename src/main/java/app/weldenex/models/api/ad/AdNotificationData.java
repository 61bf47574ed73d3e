package app.weldenex.models.api.ad;

/**
 * An image notification; url is the link it opens.
 */
public class AdNotificationData {

    private String title;
    private String description;
    private String url;
    private AdNotificationDataImage image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public AdNotificationDataImage getImage() {
        return image;
    }
}
