package app.weldenex.models.api.markets;

/**
 * No field is read.
 */
public class MarketResponseWarning_queries {
}
