package app.weldenex.models.api.basket.items;

import app.weldenex.models.products.Price;
import app.weldenex.models.products.Unit;

/**
 * One basket row; product_id is the id of the product it holds. A deleted or out-of-stock product
 * stays in the basket with its flag set.
 */
public class BasketResponseDataItems {

	private int id;
	private int product_id;
	private String title;
	private int quantity;
	private boolean is_deleted;
	private boolean is_out_of_stock;
	private Price price;
	private Unit unit;
	private BasketResponseDataItemsImage image;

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

	public boolean isIs_deleted() {
		return is_deleted;
	}

	public boolean isIs_out_of_stock() {
		return is_out_of_stock;
	}

	public Price getPrice() {
		return price;
	}

	public Unit getUnit() {
		return unit;
	}

	public BasketResponseDataItemsImage getImage() {
		return image;
	}

}
