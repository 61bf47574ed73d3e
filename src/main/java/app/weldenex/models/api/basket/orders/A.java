/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.weldenex.models.api.basket.orders;

public class A {
}
