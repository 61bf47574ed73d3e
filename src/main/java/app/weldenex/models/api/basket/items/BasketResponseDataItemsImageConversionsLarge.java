package app.weldenex.models.api.basket.items;

public class BasketResponseDataItemsImageConversionsLarge {

	private String url;

	public String getUrl() {
		return url;
	}

}
