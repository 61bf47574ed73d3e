package app.weldenex.models.account;

import app.weldenex.models.api.account.AccountResponse;

/**
 * A login reply: the account data plus a plain token string, with the HTTP code that the job sets.
 */
public class Account extends AccountResponse {

    private int code;
    private String token;

    public Account(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }
}
