/*
 * Plain holder for three values: a data object, a message object and an unread notification count.
 * Each is stored and returned as given by its getter and setter, with no checks or derived state.
 */
package app.weldenex.models;

public class RegisterResponse {

    private RegisterResponseData data;
    /**
     * Primitive int, so it reads 0 when never set, while data and message stay null.
     */
    private int unread_notifications_count;
    private RegisterResponseMessage message;

    public RegisterResponseData getData() {
        return data;
    }

    public void setData(RegisterResponseData data) {
        this.data = data;
    }

    public int getUnread_notifications_count() {
        return unread_notifications_count;
    }

    public void setUnread_notifications_count(int unread_notifications_count) {
        this.unread_notifications_count = unread_notifications_count;
    }

    public RegisterResponseMessage getMessage() {
        return message;
    }

    public void setMessage(RegisterResponseMessage message) {
        this.message = message;
    }

}
