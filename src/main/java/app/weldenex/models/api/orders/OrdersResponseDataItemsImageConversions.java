/*
 * Groups the large, medium and small variants of an order item image, each as its own type with a
 * getter and setter.
 */
package app.weldenex.models.api.orders;

public class OrdersResponseDataItemsImageConversions {
    /**
     * Any variant can be null if never set, so code showing an item image should check the size it
     * reads before using it.
     */
    private OrdersResponseDataItemsImageConversionsLarge    large;
    private OrdersResponseDataItemsImageConversionsMedium   medium;
    private OrdersResponseDataItemsImageConversionsSmall    small;

    public OrdersResponseDataItemsImageConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(OrdersResponseDataItemsImageConversionsSmall small) {
        this.small = small;
    }

    public OrdersResponseDataItemsImageConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(OrdersResponseDataItemsImageConversionsLarge large) {
        this.large = large;
    }

    public OrdersResponseDataItemsImageConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(OrdersResponseDataItemsImageConversionsMedium medium) {
        this.medium = medium;
    }
}
