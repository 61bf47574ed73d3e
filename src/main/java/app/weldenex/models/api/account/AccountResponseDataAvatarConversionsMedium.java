package app.weldenex.models.api.account;

public class AccountResponseDataAvatarConversionsMedium {

    private String url;

    public String getUrl() {
        return url;
    }

}
