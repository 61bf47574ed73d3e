package app.weldenex.models.api.ad;

public class AdNotificationDataImageConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
