/*
 * Groups the cover image's small, large and medium variants, each a distinct type, with accessors
 * that do not depend on one another.
 */
package app.weldenex.models.api.markets;

public class MarketResponseDataCoverConversions {

	private MarketResponseDataCoverConversionsSmall small;
	private MarketResponseDataCoverConversionsLarge large;
	private MarketResponseDataCoverConversionsMedium medium;

	/**
	 * A variant never set returns null here, so the three sizes need not all be present.
	 */
	public MarketResponseDataCoverConversionsSmall getSmall() {
		return small;
	}

	public void setSmall(MarketResponseDataCoverConversionsSmall small) {
		this.small = small;
	}

	public MarketResponseDataCoverConversionsLarge getLarge() {
		return large;
	}

	public void setLarge(MarketResponseDataCoverConversionsLarge large) {
		this.large = large;
	}

	public MarketResponseDataCoverConversionsMedium getMedium() {
		return medium;
	}

	public void setMedium(MarketResponseDataCoverConversionsMedium medium) {
		this.medium = medium;
	}

}
