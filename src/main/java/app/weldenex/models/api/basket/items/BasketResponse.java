package app.weldenex.models.api.basket.items;

/**
 * The basket of one market. data is null for an empty basket and for a failed request; empty
 * tells the two apart.
 */
public class BasketResponse {

	private boolean empty;
	private BasketResponseData data;

	public BasketResponse() {
	}

	public BasketResponse(boolean empty) {
		this.empty = empty;
	}

	public BasketResponseData getData() {
		return data;
	}

}
