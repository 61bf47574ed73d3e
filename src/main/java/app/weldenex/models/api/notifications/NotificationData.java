/*
 * Holds up to three Model references, for order, transaction and image_notification. Each one is
 * set on its own and is null unless set.
 */
package app.weldenex.models.api.notifications;

import app.weldenex.models.api.Model;

public class NotificationData {
    /**
     * All three share the Model type, so only the field a value sits in tells them apart.
     */
    private Model order;
    private Model           transaction;
    private Model image_notification;

    public Model getOrder() {
        return order;
    }

    public void setOrder(Model order) {
        this.order = order;
    }

    public Model getTransaction() {
        return transaction;
    }

    public void setTransaction(Model transaction) {
        this.transaction = transaction;
    }

    public Model getImage_notification() {
        return image_notification;
    }

    public void setImage_notification(Model image_notification) {
        this.image_notification = image_notification;
    }
}
