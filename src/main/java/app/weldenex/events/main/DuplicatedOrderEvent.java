package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class DuplicatedOrderEvent {
    private BaseResponse baseResponse;

    public DuplicatedOrderEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
