package app.weldenex.models.api.markets.details;

import app.weldenex.models.api.markets.details.times.TimesTimesTimes;

/**
 * Same delivery slot as times.TimesTimesTimes.
 */
public class MarketDetailsDataDelivery_timesTimesTimes extends TimesTimesTimes {
}
