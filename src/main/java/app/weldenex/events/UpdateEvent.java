/*
 * Empty marker type; an instance carries no data, only its type.
 */
package app.weldenex.events;

public class UpdateEvent {
}
