package app.weldenex.models.api.markets.details;

import app.weldenex.models.api.markets.details.times.TimesTimes;

/**
 * Same day of delivery slots as times.TimesTimes.
 */
public class MarketDetailsDataDelivery_timesTimes extends TimesTimes {
}
