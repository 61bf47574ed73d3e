package app.weldenex.models.api.markets;

public class MarketResponseDataLogoConversionsSmall {

	private String url;

	public String getUrl() {
		return url;
	}

}
