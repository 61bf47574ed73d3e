package app.weldenex.models.api.markets;

public class MarketResponseDataCoverConversionsSmall {

	private String url;

	public String getUrl() {
		return url;
	}

}
