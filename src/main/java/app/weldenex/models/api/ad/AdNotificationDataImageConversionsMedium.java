package app.weldenex.models.api.ad;

public class AdNotificationDataImageConversionsMedium {

    private String url;

    public String getUrl() {
        return url;
    }

}
