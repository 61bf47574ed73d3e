package app.weldenex.models.api.account;

public class AccountResponseDataUser {

    private String id;

    public String getId() {
        return id;
    }
}
