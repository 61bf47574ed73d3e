/*
 * Describes the market logo shown with an order through its file name and a conversions object;
 * both start null.
 */
package app.weldenex.models.api.orders;

public class OrdersResponseDataMarketLogo {
    private OrdersResponseDataMarketLogoConversions conversions;
    private String  file_name;

    public OrdersResponseDataMarketLogoConversions getConversions() {
        return conversions;
    }

    public void setConversions(OrdersResponseDataMarketLogoConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
