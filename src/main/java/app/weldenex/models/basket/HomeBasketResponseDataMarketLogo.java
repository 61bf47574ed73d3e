/*
 * Describes a market logo by file name and a conversions object of small, medium and large
 * variants, mirroring SliderDataImage but with basket-specific types.
 */
package app.weldenex.models.basket;

public class HomeBasketResponseDataMarketLogo {

    private HomeBasketResponseDataMarketLogoConversions conversions;
    private String file_name;

    public HomeBasketResponseDataMarketLogoConversions getConversions() {
        return conversions;
    }

    public void setConversions(HomeBasketResponseDataMarketLogoConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
