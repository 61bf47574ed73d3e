/*
 * Two no-argument callbacks report which of a confirmation's two answers was chosen.
 */
package app.weldenex.interfaces;

public interface ConfirmListener {
    void onPositive();

    void onNegative();
}
