/*
 * Stores three content strings, one plain and two with en_ and ar_ prefixes. Each passes through
 * its getter and setter unchanged.
 */
package app.weldenex.models.about;

public class AboutResponse {

    /**
     * All three default to null, and nothing in this class falls back from one to another.
     */
    private String en_content;
    private String content;
    private String ar_content;

    public String getEn_content() {
        return en_content;
    }

    public void setEn_content(String en_content) {
        this.en_content = en_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAr_content() {
        return ar_content;
    }

    public void setAr_content(String ar_content) {
        this.ar_content = ar_content;
    }

}
