/*
 * Groups the logo's small, large and medium variants, each its own type, and each read and written
 * separately.
 */
package app.weldenex.models.api.markets;

public class MarketResponseDataLogoConversions {

	private MarketResponseDataLogoConversionsSmall small;
	private MarketResponseDataLogoConversionsLarge large;
	private MarketResponseDataLogoConversionsMedium medium;

	/**
	 * Any size left unset returns null, so code choosing a logo size must fall back or check
	 * first.
	 */
	public MarketResponseDataLogoConversionsSmall getSmall() {
		return small;
	}

	public void setSmall(MarketResponseDataLogoConversionsSmall small) {
		this.small = small;
	}

	public MarketResponseDataLogoConversionsLarge getLarge() {
		return large;
	}

	public void setLarge(MarketResponseDataLogoConversionsLarge large) {
		this.large = large;
	}

	public MarketResponseDataLogoConversionsMedium getMedium() {
		return medium;
	}

	public void setMedium(MarketResponseDataLogoConversionsMedium medium) {
		this.medium = medium;
	}

}
