package app.weldenex.models.api.basket;

/**
 * The shipping address of an order being confirmed.
 */
public class Address {

	private String title;

	public String getTitle() {
		return title;
	}

}
