/*
 * Holds two product lists, similar and suggested, each starting as an empty ArrayList so callers
 * can read or iterate them without a null check.
 */
package app.weldenex.models.api.similar;

import app.weldenex.models.products.ProductsResponseData;

import java.util.ArrayList;
import java.util.List;

public class SimilarSuggestedResponseData {

    private List<ProductsResponseData> similar = new ArrayList<>();
    private List<ProductsResponseData> suggested = new ArrayList<>();

    public List<ProductsResponseData> getSimilar() {
        return similar;
    }

    /**
     * The given list reference is stored as is, so passing null here undoes the empty default.
     */
    public void setSimilar(List<ProductsResponseData> similar) {
        this.similar = similar;
    }

    public List<ProductsResponseData> getSuggested() {
        return suggested;
    }

    public void setSuggested(List<ProductsResponseData> suggested) {
        this.suggested = suggested;
    }
}
