/*
 * Carries one AddBasketIItemResponseDataBasket, reached through
 * AddBasketIItemResponse.getData().getBasket(), and it stays null until setBasket stores it.
 */
package app.weldenex.models.api.basket;

public class AddBasketIItemResponseData {

	private AddBasketIItemResponseDataBasket basket;

	public AddBasketIItemResponseDataBasket getBasket() {
		return basket;
	}

	public void setBasket(AddBasketIItemResponseDataBasket basket) {
		this.basket = basket;
	}

}
