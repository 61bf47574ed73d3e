/*
 * Pairs a CompleteOrderResponseDataPrices with a CompleteOrderResponseDataDelivery; each is set on
 * its own and stays null until then.
 */
package app.weldenex.models.api.basket.orders.request;

public class CompleteOrderResponseData {

	private CompleteOrderResponseDataPrices prices;
	private CompleteOrderResponseDataDelivery delivery;

	public CompleteOrderResponseDataDelivery getDelivery() {
		return delivery;
	}

	public void setDelivery(CompleteOrderResponseDataDelivery delivery) {
		this.delivery = delivery;
	}

	public CompleteOrderResponseDataPrices getPrices() {
		return prices;
	}

	public void setPrices(CompleteOrderResponseDataPrices prices) {
		this.prices = prices;
	}

}
