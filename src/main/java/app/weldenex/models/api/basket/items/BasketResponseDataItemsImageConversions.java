/*
 * Groups three size variants, small, large and medium, each of its own type, behind getters and
 * setters that work independently of one another.
 */
package app.weldenex.models.api.basket.items;

public class BasketResponseDataItemsImageConversions {

	private BasketResponseDataItemsImageConversionsSmall small;
	private BasketResponseDataItemsImageConversionsLarge large;
	private BasketResponseDataItemsImageConversionsMedium medium;

	/**
	 * A variant that was never set comes back as null, so callers must check each size before use.
	 */
	public BasketResponseDataItemsImageConversionsSmall getSmall() {
		return small;
	}

	public void setSmall(BasketResponseDataItemsImageConversionsSmall small) {
		this.small = small;
	}

	public BasketResponseDataItemsImageConversionsLarge getLarge() {
		return large;
	}

	public void setLarge(BasketResponseDataItemsImageConversionsLarge large) {
		this.large = large;
	}

	public BasketResponseDataItemsImageConversionsMedium getMedium() {
		return medium;
	}

	public void setMedium(BasketResponseDataItemsImageConversionsMedium medium) {
		this.medium = medium;
	}

}
