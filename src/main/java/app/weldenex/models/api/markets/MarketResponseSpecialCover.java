/*
 * Describes the cover image of a special entry by its file_name and a conversions object of size
 * variants; both start null.
 */
package app.weldenex.models.api.markets;

public class MarketResponseSpecialCover {

	private MarketResponseSpecialCoverConversions conversions;
	private String file_name;

	public MarketResponseSpecialCoverConversions getConversions() {
		return conversions;
	}

	public void setConversions(MarketResponseSpecialCoverConversions conversions) {
		this.conversions = conversions;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

}
