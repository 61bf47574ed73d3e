/*
 * Pairs an int code with a BaseResponse. The constructor taking only data leaves code at 0, so 0
 * cannot be told apart from a code that was never set.
 */
package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class UpdateAccountEvent {

    private int code;
    private BaseResponse data;

    public UpdateAccountEvent() {
    }

    public UpdateAccountEvent(int code, BaseResponse data) {
        this.code = code;
        this.data = data;
    }

    public UpdateAccountEvent(BaseResponse data) {
        this.data = data;
    }

    public BaseResponse getData() {
        return data;
    }

    public void setData(BaseResponse data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
