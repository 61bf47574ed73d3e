package app.weldenex.models.api.ad;

public class AdNotificationDataImageConversionsSmall {

    private String url;

    public String getUrl() {
        return url;
    }

}
