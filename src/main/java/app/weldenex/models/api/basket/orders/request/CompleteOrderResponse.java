/*
 * Wraps the CompleteOrderResponseData payload in a single data field that stays null until setData
 * stores it.
 */
package app.weldenex.models.api.basket.orders.request;

public class CompleteOrderResponse {

	private CompleteOrderResponseData data;

	public CompleteOrderResponseData getData() {
		return data;
	}

	public void setData(CompleteOrderResponseData data) {
		this.data = data;
	}

}
