package app.weldenex.models.api.markets;

public class MarketResponseDataCoverConversionsLarge {

	private String url;

	public String getUrl() {
		return url;
	}

}
