package app.weldenex.events;

/**
 * Field-less event; subscribers react to its type only.
 */
public class NetworkOperationEvent {
}
