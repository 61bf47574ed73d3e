/*
 * Holds a balance as two strings, a raw value and a formatted form; nothing here parses or checks
 * either.
 */
package app.weldenex.models.api.wallet;

public class WalletsResponseBalance {

    private String formatted;
    private String value;

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
