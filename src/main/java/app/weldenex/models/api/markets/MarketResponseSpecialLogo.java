/*
 * Describes the logo of a special entry by its file_name and a conversions object of size
 * variants; both fields stay null until set.
 */
package app.weldenex.models.api.markets;

public class MarketResponseSpecialLogo {

	private MarketResponseSpecialLogoConversions conversions;
	private String file_name;

	public MarketResponseSpecialLogoConversions getConversions() {
		return conversions;
	}

	public void setConversions(MarketResponseSpecialLogoConversions conversions) {
		this.conversions = conversions;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

}
