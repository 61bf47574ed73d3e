package app.weldenex.models;

/**
 * One entry of the types list; no field is read.
 */
public class Type {
}
