/*
 * Carries one BaseResponse. The no-argument constructor leaves it null until setBaseResponse is
 * called.
 */
package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class RatingEvent {
    private BaseResponse baseResponse;

    public RatingEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public RatingEvent() {
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }
}
