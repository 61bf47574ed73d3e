/*
 * Paged list of orders. Each entry is an OrdersResponseData, held next to meta and links objects
 * for the page.
 */
package app.weldenex.models.api.orders;

import java.util.List;

public class OrdersResponse {
    /**
     * Null until setData runs, and an empty list is a separate state from null, so callers should
     * handle both.
     */
    private List<OrdersResponseData>    data;
    private OrdersResponseMeta  meta;
    private OrdersResponseLinks links;

    public List<OrdersResponseData> getData() {
        return data;
    }

    public void setData(List<OrdersResponseData> data) {
        this.data = data;
    }

    public OrdersResponseMeta getMeta() {
        return meta;
    }

    public void setMeta(OrdersResponseMeta meta) {
        this.meta = meta;
    }

    public OrdersResponseLinks getLinks() {
        return links;
    }

    public void setLinks(OrdersResponseLinks links) {
        this.links = links;
    }
}
