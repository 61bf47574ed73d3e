/*
 * Describes an order item's image by its file name and a conversions object of size variants. Both
 * fields are null until set.
 */
package app.weldenex.models.api.orders;

public class OrdersResponseDataItemsImage {
    private OrdersResponseDataItemsImageConversions conversions;
    private String  file_name;

    public OrdersResponseDataItemsImageConversions getConversions() {
        return conversions;
    }

    public void setConversions(OrdersResponseDataItemsImageConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
