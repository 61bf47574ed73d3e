/*
 * Carries one boolean online flag, given at construction and changeable afterwards.
 */
package app.weldenex.events;

public class NetworkStateEvent {

    private boolean isOnLine;

    public NetworkStateEvent(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }
}
