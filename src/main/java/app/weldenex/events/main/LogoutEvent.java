package app.weldenex.events.main;

/**
 * success is false when built with the empty constructor.
 */
public class LogoutEvent {
    private boolean success;

    public LogoutEvent() {
    }

    public LogoutEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
