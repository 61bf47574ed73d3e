package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class DepositEvent {
    private BaseResponse baseResponse;

    public DepositEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
