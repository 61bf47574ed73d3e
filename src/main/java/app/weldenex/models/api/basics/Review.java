package app.weldenex.models.api.basics;

/**
 * A ready-made review comment that the user can pick.
 */
public class Review {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
