package app.weldenex.models.api.markets;

public class MarketResponseSpecialCoverConversionsMedium {

	private String url;

	public String getUrl() {
		return url;
	}

}
