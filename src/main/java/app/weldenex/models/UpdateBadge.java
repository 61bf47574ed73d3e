/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package app.weldenex.models;

public class UpdateBadge {

}
