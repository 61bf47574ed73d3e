package app.weldenex.models.api.basket.items;

public class BasketResponseDataItemsImageConversionsSmall {

	private String url;

	public String getUrl() {
		return url;
	}

}
