package app.weldenex.models.orders;

/**
 * A list of orders, with the HTTP code that the job sets.
 */
public class OrdersResponse extends app.weldenex.models.api.orders.OrdersResponse {

    private int code;

    public OrdersResponse(int code) {
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
