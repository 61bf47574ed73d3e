package app.weldenex.events;

/**
 * Carries the HTTP status code of a finished request.
 */
public class ResponseCodeEvent {

    private int code;

    public ResponseCodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
