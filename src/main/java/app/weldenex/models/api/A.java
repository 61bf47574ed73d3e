/*
 * Declares the class A with no fields, constructors or methods.
 */
package app.weldenex.models.api;

public class A {

}
