/*
 * Describes a market logo by its file_name and a conversions object with small, medium and large
 * variants; both fields are null until set.
 */
package app.weldenex.models.api.markets;

public class MarketResponseDataLogo {

	private MarketResponseDataLogoConversions conversions;
	private String file_name;

	public MarketResponseDataLogoConversions getConversions() {
		return conversions;
	}

	public void setConversions(MarketResponseDataLogoConversions conversions) {
		this.conversions = conversions;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
}
