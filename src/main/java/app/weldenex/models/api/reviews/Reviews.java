/*
 * Holds two review parts, delivery and products, as plain mutable fields with a getter and setter
 * each; both start null until set.
 */
package app.weldenex.models.api.reviews;

public class Reviews {

    private ReviewsDelivery delivery;
    private ReviewsProducts products;

    public ReviewsDelivery getDelivery() {
        return delivery;
    }

    public void setDelivery(ReviewsDelivery delivery) {
        this.delivery = delivery;
    }

    public ReviewsProducts getProducts() {
        return products;
    }

    public void setProducts(ReviewsProducts products) {
        this.products = products;
    }
}
