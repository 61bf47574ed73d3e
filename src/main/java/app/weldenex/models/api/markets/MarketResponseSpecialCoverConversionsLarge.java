package app.weldenex.models.api.markets;

public class MarketResponseSpecialCoverConversionsLarge {

	private String url;

	public String getUrl() {
		return url;
	}

}
