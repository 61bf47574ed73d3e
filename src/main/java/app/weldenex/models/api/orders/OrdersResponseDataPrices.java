/*
 * Holds an order's price breakdown as eleven String values covering wallet and cash payments,
 * shipping, discounts, VAT, and prices before and after discount. No value is computed here, so
 * final_price is never checked against the other parts. Whatever fills the object decides whether
 * the parts add up.
 */
package app.weldenex.models.api.orders;

public class OrdersResponseDataPrices {
    /**
     * Every amount is a String, so arithmetic needs parsing first, and the caller must handle a
     * null or non-numeric value.
     */
    private String  wallet_payment;
    private String  shipping_costs;
    private String  cobone_discount_amount;
    private String  vat_amount;
    private String  final_price;
    private String  discount_amount;
    /**
     * Held as separate text beside vat_amount; nothing here keeps the percent and the amount in
     * step.
     */
    private String  vat_percent;
    private String  order_price_after_discount;
    /**
     * Has no accessor under its own name; it is read and written through
     * getCobone_discount_percent and setCobone_discount_percent.
     */
    private String  cobone_reward;
    private String  cash_payment;
    private String  order_price_before_discount;

    public String getWallet_payment() {
        return wallet_payment;
    }

    public void setWallet_payment(String wallet_payment) {
        this.wallet_payment = wallet_payment;
    }

    public String getShipping_costs() {
        return shipping_costs;
    }

    public void setShipping_costs(String shipping_costs) {
        this.shipping_costs = shipping_costs;
    }

    public String getCobone_discount_amount() {
        return cobone_discount_amount;
    }

    public void setCobone_discount_amount(String cobone_discount_amount) {
        this.cobone_discount_amount = cobone_discount_amount;
    }

    public String getVat_amount() {
        return vat_amount;
    }

    public void setVat_amount(String vat_amount) {
        this.vat_amount = vat_amount;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getVat_percent() {
        return vat_percent;
    }

    public void setVat_percent(String vat_percent) {
        this.vat_percent = vat_percent;
    }

    public String getOrder_price_after_discount() {
        return order_price_after_discount;
    }

    public void setOrder_price_after_discount(String order_price_after_discount) {
        this.order_price_after_discount = order_price_after_discount;
    }

    /**
     * This pair reads and writes cobone_reward, so a value set through setCobone_discount_percent
     * comes back from this getter and from no other field.
     */
    public String getCobone_discount_percent() {
        return cobone_reward;
    }

    public void setCobone_discount_percent(String cobone_reward) {
        this.cobone_reward = cobone_reward;
    }

    public String getCash_payment() {
        return cash_payment;
    }

    public void setCash_payment(String cash_payment) {
        this.cash_payment = cash_payment;
    }

    public String getOrder_price_before_discount() {
        return order_price_before_discount;
    }

    public void setOrder_price_before_discount(String order_price_before_discount) {
        this.order_price_before_discount = order_price_before_discount;
    }
}
