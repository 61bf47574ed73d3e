package app.weldenex.models.products;

import app.weldenex.models.api.orders.OrdersResponseLinks;

import java.util.List;

/**
 * A page of products, with the HTTP code and the fromBarCode flag that the job sets.
 */
public class ProductsResponse {

    private int code;
    private boolean fromBarCode;
    private List<ProductsResponseData> data;
    private OrdersResponseLinks links;

    public ProductsResponse(int code) {
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isFromBarCode() {
        return fromBarCode;
    }

    public void setFromBarCode(boolean fromBarCode) {
        this.fromBarCode = fromBarCode;
    }

    public List<ProductsResponseData> getData() {
        return data;
    }

    public OrdersResponseLinks getLinks() {
        return links;
    }
}
