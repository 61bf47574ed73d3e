/*
 * Carries a market listing result: a status passed up to BaseResponse, two lists of
 * MarketResponseData named data and special, and an array of warning queries.
 */
package app.weldenex.models.api.markets;

import app.weldenex.models.BaseResponse;

import java.util.List;

public class MarketResponse extends BaseResponse {

	private List<MarketResponseData> data;
	private List<MarketResponseData> special;

	private MarketResponseWarning_queries[] warning_queries;

	/**
	 * There is no no-argument constructor, so every instance needs a status int for the
	 * superclass.
	 */
	public MarketResponse(int status) {
		super(status);
	}

	public List<MarketResponseData> getSpecial() {
		return special;
	}

	public void setSpecial(List<MarketResponseData> special) {
		this.special = special;
	}

	public List<MarketResponseData> getData() {
		return data;
	}

	public void setData(List<MarketResponseData> data) {
		this.data = data;
	}

	public MarketResponseWarning_queries[] getWarning_queries() {
		return warning_queries;
	}

	public void setWarning_queries(MarketResponseWarning_queries[] warning_queries) {
		this.warning_queries = warning_queries;
	}

}
