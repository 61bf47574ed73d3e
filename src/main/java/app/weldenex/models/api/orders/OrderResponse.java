/*
 * Single-order envelope holding one OrdersResponseData in data, the same entry type that
 * OrdersResponse keeps in its list.
 */
package app.weldenex.models.api.orders;

public class OrderResponse {
    private OrdersResponseData  data;

    public OrdersResponseData getData() {
        return data;
    }

    public void setData(OrdersResponseData data) {
        this.data = data;
    }
}
