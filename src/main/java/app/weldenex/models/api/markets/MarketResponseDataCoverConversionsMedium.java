package app.weldenex.models.api.markets;

public class MarketResponseDataCoverConversionsMedium {

	private String url;

	public String getUrl() {
		return url;
	}

}
