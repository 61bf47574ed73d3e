package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class UpdateSettingsEvent {
    private BaseResponse baseResponse;

    public UpdateSettingsEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public UpdateSettingsEvent() {
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
