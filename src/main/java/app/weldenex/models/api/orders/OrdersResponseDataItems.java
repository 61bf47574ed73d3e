package app.weldenex.models.api.orders;

import app.weldenex.models.products.Discount;
import app.weldenex.models.products.Price;
import app.weldenex.models.products.Unit;

/**
 * One ordered product; product_id is the id of the product it was ordered from.
 */
public class OrdersResponseDataItems {
    private int id;
    private int product_id;
    private String  title;
    private int quantity;
    private Price price;
    private Unit unit;
    private Discount discount;
    private OrdersResponseDataItemsImage image;

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getTitle() {
        return title;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Price getPrice() {
        return price;
    }

    public Unit getUnit() {
        return unit;
    }

    public Discount getDiscount() {
        return discount;
    }

    public OrdersResponseDataItemsImage getImage() {
        return image;
    }
}
