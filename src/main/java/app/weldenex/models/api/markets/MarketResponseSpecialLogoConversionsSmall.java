package app.weldenex.models.api.markets;

public class MarketResponseSpecialLogoConversionsSmall {

	private String url;

	public String getUrl() {
		return url;
	}

}
