package app.weldenex.models.api.markets;

public class MarketResponseDataLogoConversionsLarge {

	private String url;

	public String getUrl() {
		return url;
	}

}
