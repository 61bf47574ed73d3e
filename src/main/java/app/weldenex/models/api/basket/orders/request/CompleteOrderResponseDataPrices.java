/*
 * Stores every price figure of a completed order as a String, so callers must parse them before
 * doing arithmetic and must handle null for any figure never set. Each field has a plain getter
 * and setter pair, and none of them validate, convert or derive one figure from another, so values
 * such as the VAT amount are kept exactly as supplied.
 */
package app.weldenex.models.api.basket.orders.request;

public class CompleteOrderResponseDataPrices {

	/**
	 * All eleven fields are Strings and default to null.
	 */
	private String order_price_before_discount, order_price_after_discount, shipping_costs, cobone_reward, cobone_discount_amount,
			vat_percent, vat_amount, final_price /* Order Price */, discount_amount, cash_payment, wallet_payment;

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

	/**
	 * vat_percent is not used to compute vat_amount here; the two are stored separately.
	 */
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
	 * This percent-named getter and the setter below read and write the cobone_reward field, so
	 * this accessor pair and that field always hold the same value.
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
