package app.weldenex.models.foods;

/**
 * The foods of a category, with the HTTP code that the job sets; no other field is read.
 */
public class Food {

    private int code;

    public Food(int code) {
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
