package app.weldenex.models.api.basket;

public class AddBasketIItemResponseDataBasket {

	private int total_items;
	private String total_price_formatted;

	public int getTotal_items() {
		return total_items;
	}

	public String getTotal_price_formatted() {
		return total_price_formatted;
	}

}
