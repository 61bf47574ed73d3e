/*
 * Marker type with no fields; only the type of an instance carries meaning.
 */
package app.weldenex.events.main;

public class UpdateOrderTrigger {

}
