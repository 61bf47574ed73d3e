package app.weldenex.events;

import app.weldenex.models.Type;

import java.util.List;

/**
 * Carries the status code and, on success, the types list; data stays null otherwise.
 */
public class TypeResponseEvent {

    private int code;
    private List<Type> data;

    public TypeResponseEvent(int code) {
        this.code = code;
    }

    public TypeResponseEvent(int code, List<Type> data) {
        this.code = code;
        this.data = data;
    }
}
