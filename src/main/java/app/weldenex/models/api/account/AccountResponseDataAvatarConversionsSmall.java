package app.weldenex.models.api.account;

public class AccountResponseDataAvatarConversionsSmall {

    private String url;

    public String getUrl() {
        return url;
    }

}
