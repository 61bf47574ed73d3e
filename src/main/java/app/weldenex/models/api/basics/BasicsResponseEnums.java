/*
 * Gathers lookup values. Payment methods and product-unavailable choices are typed objects, order
 * statuses are a string-to-string map, and delivery and product comments are two Review lists. The
 * getters return the stored map and lists themselves, so a change made by a caller is seen by
 * every holder of this object.
 */
package app.weldenex.models.api.basics;

import java.util.List;
import java.util.Map;

public class BasicsResponseEnums {

    private BasicsResponseEnumsPayment_methods payment_methods;
    private BasicsResponseEnumsProduct_unavailable_alternative product_unavailable_alternative;
    /**
     * A Map rather than BasicsResponseEnumsOrder_status with its fixed fields, so any status key
     * can appear. A lookup for a key that is absent returns null.
     */
    private Map<String, String> order_status;
    /**
     * Both review lists share the Review type and stay null, not empty, until set.
     */
    private List<Review> delivery_review_comments;
    private List<Review> product_review_comments;

    public BasicsResponseEnumsPayment_methods getPayment_methods() {
        return payment_methods;
    }

    public void setPayment_methods(BasicsResponseEnumsPayment_methods payment_methods) {
        this.payment_methods = payment_methods;
    }

    public BasicsResponseEnumsProduct_unavailable_alternative getProduct_unavailable_alternative() {
        return product_unavailable_alternative;
    }

    public void setProduct_unavailable_alternative(BasicsResponseEnumsProduct_unavailable_alternative product_unavailable_alternative) {
        this.product_unavailable_alternative = product_unavailable_alternative;
    }

    public Map<String, String> getOrder_status() {
        return order_status;
    }

    public void setOrder_status(Map<String, String> order_status) {
        this.order_status = order_status;
    }

    public List<Review> getDelivery_review_comments() {
        return delivery_review_comments;
    }

    public void setDelivery_review_comments(List<Review> delivery_review_comments) {
        this.delivery_review_comments = delivery_review_comments;
    }

    public List<Review> getProduct_review_comments() {
        return product_review_comments;
    }

    public void setProduct_review_comments(List<Review> product_review_comments) {
        this.product_review_comments = product_review_comments;
    }

}
