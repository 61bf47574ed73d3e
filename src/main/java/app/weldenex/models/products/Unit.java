package app.weldenex.models.products;

/**
 * The unit an item is sold in; desc is its name, e.g. "kg".
 */
public class Unit {

    private String desc;

    public String getDesc() {
        return desc;
    }
}
