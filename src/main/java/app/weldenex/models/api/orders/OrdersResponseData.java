/*
 * Describes one order by joining several nested models: its delivery slot, shipping address,
 * prices, item list, status, reviews and a MarketResponseData. The getters and setters only read
 * and write fields. Nothing here derives one value from another, so keeping items, prices and
 * count_deleted consistent is left to whatever fills the object.
 */
package app.weldenex.models.api.orders;

import app.weldenex.models.api.markets.MarketResponseData;
import app.weldenex.models.api.reviews.Reviews;

import java.util.List;

public class OrdersResponseData {
    /**
     * Kept as text, so ordering orders by creation time requires parsing this value first.
     */
    private String  created_at;
    /**
     * Like count_deleted, a primitive int that defaults to 0 when never set.
     */
    private int id;
    private OrdersResponseDataDelivery_time delivery_time;
    private OrdersResponseDataShipping_address  shipping_address;
    /**
     * Stored apart from items and never recomputed when the list changes, so the two can drift
     * unless both are set together.
     */
    private int count_deleted;
    private String  title;
    private OrdersResponseDataPrices prices;
    private List<OrdersResponseDataItems>    items;
    private OrdersResponseDataStatus status;
    private Reviews             reviews;
    /**
     * Reuses the MarketResponseData type that MarketDetails wraps, so a change to that type
     * affects both models.
     */
    private MarketResponseData market;

    public MarketResponseData getMarket() {
        return market;
    }

    public void setMarket(MarketResponseData market) {
        this.market = market;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public OrdersResponseDataDelivery_time getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(OrdersResponseDataDelivery_time delivery_time) {
        this.delivery_time = delivery_time;
    }

    public OrdersResponseDataShipping_address getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(OrdersResponseDataShipping_address shipping_address) {
        this.shipping_address = shipping_address;
    }

    public int getCount_deleted() {
        return count_deleted;
    }

    public void setCount_deleted(int count_deleted) {
        this.count_deleted = count_deleted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OrdersResponseDataPrices getPrices() {
        return prices;
    }

    public void setPrices(OrdersResponseDataPrices prices) {
        this.prices = prices;
    }

    public List<OrdersResponseDataItems> getItems() {
        return items;
    }

    public void setItems(List<OrdersResponseDataItems> items) {
        this.items = items;
    }

    public OrdersResponseDataStatus getStatus() {
        return status;
    }

    public void setStatus(OrdersResponseDataStatus status) {
        this.status = status;
    }

    public Reviews getReviews() {
        return reviews;
    }

    public void setReviews(Reviews reviews) {
        this.reviews = reviews;
    }
}
