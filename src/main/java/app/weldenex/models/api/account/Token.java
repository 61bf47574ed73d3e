package app.weldenex.models.api.account;

public class Token {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
