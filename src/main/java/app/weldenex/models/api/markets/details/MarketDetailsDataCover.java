/*
 * Holds a cover image as a file name plus a conversions object with its size variants, the same
 * shape used for the logo and the category icon.
 */
package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCover {

    private MarketDetailsDataCoverConversions   conversions;
    private String  file_name;

    public MarketDetailsDataCoverConversions getConversions() {
        return conversions;
    }

    public void setConversions(MarketDetailsDataCoverConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
