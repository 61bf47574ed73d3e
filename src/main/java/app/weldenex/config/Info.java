/*
 * Declares three constants, terms, about and help, with no behaviour.
 */
package app.weldenex.config;

public enum Info {
    terms,
    about,
    help
}
