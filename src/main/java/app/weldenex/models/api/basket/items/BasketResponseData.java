package app.weldenex.models.api.basket.items;

import java.util.List;

public class BasketResponseData {

	private List<BasketResponseDataItems> items;
	private String total_price_formatted;

	public List<BasketResponseDataItems> getItems() {
		return items;
	}

	public String getTotal_price_formatted() {
		return total_price_formatted;
	}

}
