/*
 * Describes a market cover image by its file_name and a conversions object holding its small,
 * medium and large variants; both start null.
 */
package app.weldenex.models.api.markets;

public class MarketResponseDataCover {

	private MarketResponseDataCoverConversions conversions;
	private String file_name;

	public MarketResponseDataCoverConversions getConversions() {
		return conversions;
	}

	public void setConversions(MarketResponseDataCoverConversions conversions) {
		this.conversions = conversions;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

}
