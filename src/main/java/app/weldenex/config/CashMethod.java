/*
 * Declares two payment-method constants, cash and wallet, with no behaviour.
 */
package app.weldenex.config;

public enum CashMethod {
    cash, wallet
}
