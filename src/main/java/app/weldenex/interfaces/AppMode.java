/*
 * Declares two no-argument callbacks, one for login mode and one for logout mode, for implementers
 * to act on.
 */
package app.weldenex.interfaces;

public interface AppMode {
    void onLoginMode();

    void onLogoutMode();
}
