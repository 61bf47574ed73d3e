package app.weldenex.models.products;

/**
 * One line of a product's specifications.
 */
public class Property {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
