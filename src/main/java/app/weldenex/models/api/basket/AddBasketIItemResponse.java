/*
 * Holds one AddBasketIItemResponseData in data, which stays null until setData is called.
 */
package app.weldenex.models.api.basket;

public class AddBasketIItemResponse {

	private AddBasketIItemResponseData data;

	public AddBasketIItemResponseData getData() {
		return data;
	}

	public void setData(AddBasketIItemResponseData data) {
		this.data = data;
	}

}
