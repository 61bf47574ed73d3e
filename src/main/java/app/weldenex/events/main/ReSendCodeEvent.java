package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class ReSendCodeEvent {
    private BaseResponse baseResponse;

    public ReSendCodeEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
