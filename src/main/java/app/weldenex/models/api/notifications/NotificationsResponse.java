/*
 * Models one page of notifications: a list of entries, links and meta objects, and an unread
 * count.
 */
package app.weldenex.models.api.notifications;

import java.util.List;

public class NotificationsResponse {
    /**
     * The setter stores the given list itself, so later changes to that list show through getData.
     */
    private List<NotificationsResponseData> data;
    private NotificationsResponseLinks      links;
    private NotificationsResponseMeta       meta;
    /**
     * Kept as a primitive int, so it reads 0 both when nothing is unread and when the value was
     * never set; the two cases cannot be told apart here.
     */
    private int unread_notifications_count;

    public List<NotificationsResponseData> getData() {
        return data;
    }

    public void setData(List<NotificationsResponseData> data) {
        this.data = data;
    }

    public NotificationsResponseMeta getMeta() {
        return meta;
    }

    public void setMeta(NotificationsResponseMeta meta) {
        this.meta = meta;
    }

    public NotificationsResponseLinks getLinks() {
        return links;
    }

    public void setLinks(NotificationsResponseLinks links) {
        this.links = links;
    }

    public int getUnread_notifications_count() {
        return unread_notifications_count;
    }

    public void setUnread_notifications_count(int unread_notifications_count) {
        this.unread_notifications_count = unread_notifications_count;
    }
}
