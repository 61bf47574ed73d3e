package app.weldenex.models.about;

/**
 * The about-us body, with the HTTP code that the job sets.
 */
public class About extends AboutResponse {

    private int code;

    public About(int code) {
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
