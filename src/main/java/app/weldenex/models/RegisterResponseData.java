package app.weldenex.models;

import app.weldenex.models.api.account.AccountResponseData;

/**
 * Same account data as a profile or login reply.
 */
public class RegisterResponseData extends AccountResponseData {
}
