package app.weldenex.models.api.account;

public class AccountResponseData {

    private int id;
    private String name;
    private String email;
    private String username;
    private AccountResponseDataAvatar avatar;
    private AccountResponseDataGifts gifts;
    /**
     * Set only by the create and login replies, which carry the user to verify.
     */
    private AccountResponseDataUser user;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public AccountResponseDataAvatar getAvatar() {
        return avatar;
    }

    public AccountResponseDataGifts getGifts() {
        return gifts;
    }

    public AccountResponseDataUser getUser() {
        return user;
    }
}
