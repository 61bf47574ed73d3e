/*
 * Carries a slide's action type as a single id string.
 */
package app.weldenex.models.basics;

public class SliderDataAction_type {

    private String id;

    public String getId() {
        return id;
    }
}
