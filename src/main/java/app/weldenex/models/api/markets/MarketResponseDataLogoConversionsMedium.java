package app.weldenex.models.api.markets;

public class MarketResponseDataLogoConversionsMedium {

	private String url;

	public String getUrl() {
		return url;
	}

}
