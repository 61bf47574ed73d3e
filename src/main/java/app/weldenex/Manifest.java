/*
 * Holds the app's permission name string as a compile-time constant.
 */
package app.weldenex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.weldenex.permission.C2D_MESSAGE";
    }
}
