/*
 * Carries one CompleteOrderResponse. The no-argument constructor leaves it null until
 * setBaseResponse is called, so readers must check for null.
 */
package app.weldenex.events.main;

import app.weldenex.models.api.basket.orders.request.CompleteOrderResponse;

public class ConfirmOrderEvent {

    private CompleteOrderResponse baseResponse;

    public ConfirmOrderEvent() {
    }

    public ConfirmOrderEvent(CompleteOrderResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public CompleteOrderResponse getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(CompleteOrderResponse baseResponse) {
        this.baseResponse = baseResponse;
    }
}
