/*
 * Describes a category icon by its file name plus a conversions object that groups its large,
 * medium and small variants. Neither field has a default, so both stay null until their setters
 * run.
 */
package app.weldenex.models.api.markets.details;

public class MarketDetailsDataCategoriesIcon {
    private MarketDetailsDataCategoriesIconConversions  conversions;
    private String  file_name;

    public MarketDetailsDataCategoriesIconConversions getConversions() {
        return conversions;
    }

    public void setConversions(MarketDetailsDataCategoriesIconConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
