/*
 * Describes a market logo through its file name and a conversions object of size variants. Neither
 * field has a default, so both stay null until set.
 */
package app.weldenex.models.api.markets.details;

public class MarketDetailsDataLogo {
    private MarketDetailsDataLogoConversions    conversions;
    private String  file_name;

    public MarketDetailsDataLogoConversions getConversions() {
        return conversions;
    }

    public void setConversions(MarketDetailsDataLogoConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
