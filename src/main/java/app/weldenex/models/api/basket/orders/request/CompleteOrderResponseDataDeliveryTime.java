package app.weldenex.models.api.basket.orders.request;

/**
 * The chosen delivery slot, as text: its day and its time range.
 */
public class CompleteOrderResponseDataDeliveryTime {

	private String day;
	private String range;

	public String getDay() {
		return day;
	}

	public String getRange() {
		return range;
	}

}
