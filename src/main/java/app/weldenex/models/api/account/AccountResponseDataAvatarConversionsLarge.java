package app.weldenex.models.api.account;

public class AccountResponseDataAvatarConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
