/*
 * Declares two constants, remove and call_alt, with no fields or behaviour.
 */
package app.weldenex.config;

public enum AlternativeMethod {
    remove, call_alt
}
