/*
 * Groups the special cover's small, large and medium variants, each a distinct type, through
 * independent getters and setters.
 */
package app.weldenex.models.api.markets;

public class MarketResponseSpecialCoverConversions {

	private MarketResponseSpecialCoverConversionsSmall small;
	private MarketResponseSpecialCoverConversionsLarge large;
	private MarketResponseSpecialCoverConversionsMedium medium;

	/**
	 * Nothing here requires all three sizes, so each getter may return null and callers must check
	 * before use.
	 */
	public MarketResponseSpecialCoverConversionsSmall getSmall() {
		return small;
	}

	public void setSmall(MarketResponseSpecialCoverConversionsSmall small) {
		this.small = small;
	}

	public MarketResponseSpecialCoverConversionsLarge getLarge() {
		return large;
	}

	public void setLarge(MarketResponseSpecialCoverConversionsLarge large) {
		this.large = large;
	}

	public MarketResponseSpecialCoverConversionsMedium getMedium() {
		return medium;
	}

	public void setMedium(MarketResponseSpecialCoverConversionsMedium medium) {
		this.medium = medium;
	}

}
