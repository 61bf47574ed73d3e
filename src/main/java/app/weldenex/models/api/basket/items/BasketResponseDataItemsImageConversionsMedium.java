package app.weldenex.models.api.basket.items;

public class BasketResponseDataItemsImageConversionsMedium {

	private String url;

	public String getUrl() {
		return url;
	}

}
