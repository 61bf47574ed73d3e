package app.weldenex.models.api.account;

import app.weldenex.models.RegisterResponseMessage;

/**
 * Same type and text as the message of every other reply.
 */
public class AccountResponseMessage extends RegisterResponseMessage {
}
