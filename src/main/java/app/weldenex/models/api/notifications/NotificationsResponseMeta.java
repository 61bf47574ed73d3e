package app.weldenex.models.api.notifications;

/**
 * No field is read.
 */
public class NotificationsResponseMeta {
}
