/*
 * Groups the special logo's small, large and medium variants, each its own type, and each set
 * separately.
 */
package app.weldenex.models.api.markets;

public class MarketResponseSpecialLogoConversions {

	private MarketResponseSpecialLogoConversionsSmall small;
	private MarketResponseSpecialLogoConversionsLarge large;
	private MarketResponseSpecialLogoConversionsMedium medium;

	/**
	 * A size that was never set returns null, so callers need a check or a fallback for each one.
	 */
	public MarketResponseSpecialLogoConversionsSmall getSmall() {
		return small;
	}

	public void setSmall(MarketResponseSpecialLogoConversionsSmall small) {
		this.small = small;
	}

	public MarketResponseSpecialLogoConversionsLarge getLarge() {
		return large;
	}

	public void setLarge(MarketResponseSpecialLogoConversionsLarge large) {
		this.large = large;
	}

	public MarketResponseSpecialLogoConversionsMedium getMedium() {
		return medium;
	}

	public void setMedium(MarketResponseSpecialLogoConversionsMedium medium) {
		this.medium = medium;
	}

}
