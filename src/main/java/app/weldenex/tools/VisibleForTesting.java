/*
 * Marker annotation without members; default class-file retention applies since none is declared.
 */
package app.weldenex.tools;

public @interface VisibleForTesting {
}
