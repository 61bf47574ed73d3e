package app.weldenex.models.api.markets;

public class MarketResponseSpecialCoverConversionsSmall {

	private String url;

	public String getUrl() {
		return url;
	}

}
