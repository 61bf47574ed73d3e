/*
 * Holds a delivery time object together with a shipping Address taken from the basket package.
 */
package app.weldenex.models.api.basket.orders.request;

import app.weldenex.models.api.basket.Address;

public class CompleteOrderResponseDataDelivery {

	private CompleteOrderResponseDataDeliveryTime time;
	private Address shipping_address;

	public CompleteOrderResponseDataDeliveryTime getTime() {
		return time;
	}

	public void setTime(CompleteOrderResponseDataDeliveryTime time) {
		this.time = time;
	}

	/**
	 * Reads the shipping_address field, although the accessor name drops the shipping prefix.
	 */
	public Address getAddress() {
		return shipping_address;
	}

	public void setAddress(Address shipping_address) {
		this.shipping_address = shipping_address;
	}

}
