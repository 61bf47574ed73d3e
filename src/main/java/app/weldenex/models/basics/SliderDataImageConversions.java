/*
 * Groups three size variants of a slider image, small, large and medium, each its own type with a
 * getter and setter.
 */
package app.weldenex.models.basics;

public class SliderDataImageConversions {

    /**
     * Any of the three may be null if never set, so callers picking a size should check before
     * use.
     */
    private SliderDataImageConversionsSmall small;
    private SliderDataImageConversionsLarge large;
    private SliderDataImageConversionsMedium medium;

    public SliderDataImageConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(SliderDataImageConversionsSmall small) {
        this.small = small;
    }

    public SliderDataImageConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(SliderDataImageConversionsLarge large) {
        this.large = large;
    }

    public SliderDataImageConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(SliderDataImageConversionsMedium medium) {
        this.medium = medium;
    }
}
