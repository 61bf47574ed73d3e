/*
 * Holds a single long quantity; the no-argument constructor leaves it at 0, while the other
 * constructor sets it directly.
 */
package app.weldenex.models.api.basket;

public class BasketQuantity {

	private long quantity;

	public BasketQuantity(long quantity) {
		this.quantity = quantity;
	}

	public BasketQuantity() {
	}

	public long getQuantity() {
		return quantity;
	}

	public void setQuantity(long quantity) {
		this.quantity = quantity;
	}

}
