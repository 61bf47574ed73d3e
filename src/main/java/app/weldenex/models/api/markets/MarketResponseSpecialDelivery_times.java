/*
 * Holds one earliest value as an unparsed String, which stays null until setEarliest is called.
 */
package app.weldenex.models.api.markets;

public class MarketResponseSpecialDelivery_times {

	private String earliest;

	public String getEarliest() {
		return earliest;
	}

	public void setEarliest(String earliest) {
		this.earliest = earliest;
	}

}
