/*
 * Counts products in a basket, kept separate from products counted as deleted; both are ints that
 * default to 0 and are never range-checked.
 */
package app.weldenex.models.basket;

public class HomeBasketResponseDataBasketCounts {

    private int count_products;
    private int count_deleted_products;

    public int getCount_products() {
        return count_products;
    }

    public void setCount_products(int count_products) {
        this.count_products = count_products;
    }

    public int getCount_deleted_products() {
        return count_deleted_products;
    }

    public void setCount_deleted_products(int count_deleted_products) {
        this.count_deleted_products = count_deleted_products;
    }
}
