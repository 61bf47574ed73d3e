package app.weldenex.models.api.notifications;

/**
 * One notification; key tells what data points at (e.g. "order_status", "general_image").
 */
public class NotificationsResponseData {
    private String id;
    private String key;
    private String text;
    private String created_at;
    private NotificationData data;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public NotificationData getData() {
        return data;
    }
}
