/*
 * Wraps a single url string, returned unchanged by getUrl.
 */
package app.weldenex.models.basics;

public class SliderDataImageConversionsLarge {

    private String url;

    public String getUrl() {
        return url;
    }

}
