package app.weldenex.models.api.markets.details.times;

/**
 * No field is read.
 */
public class TimesTimesTimesDay {
}
