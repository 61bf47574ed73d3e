package app.weldenex.models.api.markets;

public class MarketResponseSpecialLogoConversionsMedium {

	private String url;

	public String getUrl() {
		return url;
	}

}
