package app.weldenex.models;

/**
 * The server's message: type is "success" or an error kind, text is shown to the user.
 */
public class RegisterResponseMessage {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
