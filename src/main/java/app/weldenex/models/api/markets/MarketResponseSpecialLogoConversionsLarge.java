package app.weldenex.models.api.markets;

public class MarketResponseSpecialLogoConversionsLarge {

	private String url;

	public String getUrl() {
		return url;
	}

}
