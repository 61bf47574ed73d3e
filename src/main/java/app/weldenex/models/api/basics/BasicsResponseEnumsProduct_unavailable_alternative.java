/*
 * Holds two option strings, call_alt and remove. Each is stored and returned unchanged through its
 * getter and setter, and both are null until set.
 */
package app.weldenex.models.api.basics;

public class BasicsResponseEnumsProduct_unavailable_alternative {

    private String call_alt;
    private String remove;

    public String getCall_alt() {
        return call_alt;
    }

    public void setCall_alt(String call_alt) {
        this.call_alt = call_alt;
    }

    public String getRemove() {
        return remove;
    }

    public void setRemove(String remove) {
        this.remove = remove;
    }

}
