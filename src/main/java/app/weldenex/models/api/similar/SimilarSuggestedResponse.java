/*
 * Wraps one data object holding the similar and suggested product lists; it stays null until
 * setData is called.
 */
package app.weldenex.models.api.similar;

public class SimilarSuggestedResponse {

    private SimilarSuggestedResponseData data;

    public SimilarSuggestedResponseData getData() {
        return data;
    }

    public void setData(SimilarSuggestedResponseData data) {
        this.data = data;
    }
}
