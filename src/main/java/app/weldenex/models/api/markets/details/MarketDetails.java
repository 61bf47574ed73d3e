/*
 * Envelope around one MarketResponseData held in data; the field stays null until setData is
 * called.
 */
package app.weldenex.models.api.markets.details;

import app.weldenex.models.api.markets.MarketResponseData;

public class MarketDetails {
    private MarketResponseData  data;

    public MarketResponseData getData() {
        return data;
    }

    public void setData(MarketResponseData data) {
        this.data = data;
    }
}
