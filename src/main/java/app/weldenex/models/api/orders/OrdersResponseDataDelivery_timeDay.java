package app.weldenex.models.api.orders;

/**
 * No field is read.
 */
public class OrdersResponseDataDelivery_timeDay {
}
