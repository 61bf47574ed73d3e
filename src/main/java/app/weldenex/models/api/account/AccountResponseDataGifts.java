package app.weldenex.models.api.account;

public class AccountResponseDataGifts {

    private String points;
    private String url;

    public String getPoints() {
        return points;
    }

    public String getUrl() {
        return url;
    }
}
