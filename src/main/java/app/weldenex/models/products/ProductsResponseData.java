/*
 * Holds one product as the server sends it, with prices as ready-made strings, plus counters the
 * app rewrites. For each product in its list, MainBasketFragment sets quantity, and the basket
 * object's quantity when that object exists, to the count of the basket item with the same id. A
 * product that is not in the basket gets 0.
 */
package app.weldenex.models.products;

import app.weldenex.models.api.basket.BasketQuantity;
import app.weldenex.models.api.orders.OrdersResponseDataItemsImage;

import java.util.List;

/**
 * One product. quantity is how many of it the user picked on this screen; basket holds how many
 * the server's basket has.
 */
public class ProductsResponseData {

    /**
     * Compared with each basket item's product_id to find this product's quantity.
     */
    private int id;
    private String title;
    private String description;
    private String price;
    private String final_price;
    private String share_url;
    private boolean is_out_of_stock;
    private int quantity;
    /**
     * May be null; callers check for null before writing its quantity.
     */
    private BasketQuantity basket;
    private Discount discount;
    private Unit unit;
    private OrdersResponseDataItemsImage image;
    private List<Property> properties;
    private UserReactions user_reactions;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getFinal_price() {
        return final_price;
    }

    public String getShare_url() {
        return share_url;
    }

    public boolean isIs_out_of_stock() {
        return is_out_of_stock;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Overwritten on every basket read, so any count picked on the market screen is replaced by
     * the server's count.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public BasketQuantity getBasket() {
        return basket;
    }

    public void setBasket(BasketQuantity basket) {
        this.basket = basket;
    }

    public Discount getDiscount() {
        return discount;
    }

    public Unit getUnit() {
        return unit;
    }

    public OrdersResponseDataItemsImage getImage() {
        return image;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public UserReactions getUser_reactions() {
        return user_reactions;
    }
}
