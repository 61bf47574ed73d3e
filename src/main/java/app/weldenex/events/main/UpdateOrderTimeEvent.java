package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class UpdateOrderTimeEvent {
    private BaseResponse baseResponse;

    public UpdateOrderTimeEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
