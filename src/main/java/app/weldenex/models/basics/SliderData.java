package app.weldenex.models.basics;

/**
 * One home slide. action_type says what value is: a market id or a link.
 */
public class SliderData {

    private SliderDataAction_type action_type;
    private String value;
    private SliderDataImage image;

    public SliderDataAction_type getAction_type() {
        return action_type;
    }

    public String getValue() {
        return value;
    }

    public SliderDataImage getImage() {
        return image;
    }
}
