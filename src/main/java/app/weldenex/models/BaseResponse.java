package app.weldenex.models;

/**
 * The common reply body: a message from the server plus the HTTP code that the job sets.
 */
public class BaseResponse {

    private int code;
    private RegisterResponseMessage message;

    public BaseResponse(int code) {
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RegisterResponseMessage getMessage() {
        return message;
    }
}
