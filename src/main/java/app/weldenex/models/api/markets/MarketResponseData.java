package app.weldenex.models.api.markets;

import app.weldenex.models.api.markets.details.MarketDetailsDataCategories;
import app.weldenex.models.api.markets.details.times.Times;

import java.util.List;

/**
 * One market: a row of the markets list, and the data of a market's details, which also carry
 * categories and delivery_times.
 */
public class MarketResponseData {

	private String id;
	private String name;
	private boolean is_open;
	private MarketResponseDataLogo logo;
	private MarketResponseDataCover cover;
	private Times delivery_times;
	private List<MarketDetailsDataCategories> categories;

	/**
	 * Only the id is known, e.g. from a slide that links to the market.
	 */
	public MarketResponseData(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isIs_open() {
		return is_open;
	}

	public MarketResponseDataLogo getLogo() {
		return logo;
	}

	public MarketResponseDataCover getCover() {
		return cover;
	}

	public Times getDelivery_times() {
		return delivery_times;
	}

	public List<MarketDetailsDataCategories> getCategories() {
		return categories;
	}

}
