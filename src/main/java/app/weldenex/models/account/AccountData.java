package app.weldenex.models.account;

import app.weldenex.models.api.account.AccountResponseData;

/**
 * The stored account: the same data as a profile or login reply.
 */
public class AccountData extends AccountResponseData {
}
