package app.weldenex.models.basics;

/**
 * One way to reach the shop: name (e.g. "Phone") and its value.
 */
public class BasicsResponseAbout_appContacts {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
