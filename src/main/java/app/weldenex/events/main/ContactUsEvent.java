package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class ContactUsEvent {
    private BaseResponse baseResponse;

    public ContactUsEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public ContactUsEvent() {
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
