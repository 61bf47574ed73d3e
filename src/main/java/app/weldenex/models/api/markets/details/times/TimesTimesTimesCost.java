package app.weldenex.models.api.markets.details.times;

/**
 * The delivery cost of a slot, as text to show.
 */
public class TimesTimesTimesCost {
    private String  text;

    public String getText() {
        return text;
    }
}
