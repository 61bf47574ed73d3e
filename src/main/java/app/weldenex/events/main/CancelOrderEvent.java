package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class CancelOrderEvent {
    private BaseResponse baseResponse;

    public CancelOrderEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
