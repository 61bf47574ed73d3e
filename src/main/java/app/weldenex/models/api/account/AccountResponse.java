/*
 * Groups an account data object, a message object, a Token holder and an unread notification
 * count. Each is exposed through a plain getter and setter pair with no validation.
 */
package app.weldenex.models.api.account;

public class AccountResponse {

    private AccountResponseData data;
    private AccountResponseMessage message;
    /**
     * Primitive, so it reads 0 rather than null when never set.
     */
    private int unread_notifications_count;
    /**
     * Null until setTokens is called; the getter returns the reference it was given.
     */
    private Token tokens;

    public int getUnread_notifications_count() {
        return unread_notifications_count;
    }

    public void setUnread_notifications_count(int unread_notifications_count) {
        this.unread_notifications_count = unread_notifications_count;
    }

    public Token getTokens() {
        return tokens;
    }

    public void setTokens(Token tokens) {
        this.tokens = tokens;
    }

    public AccountResponseData getData() {
        return data;
    }

    public void setData(AccountResponseData data) {
        this.data = data;
    }

    public AccountResponseMessage getMessage() {
        return message;
    }

    public void setMessage(AccountResponseMessage message) {
        this.message = message;
    }

}
