/*
 * Holds a single url string, set by the one-argument constructor or the setter and returned
 * unchanged by the getter.
 */
package app.weldenex.models;

public class ImageModel {

    private String url;

    /**
     * Leaves url null until setUrl is called.
     */
    public ImageModel(){}

    public String getUrl() {
        return url;
    }

    public ImageModel(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
