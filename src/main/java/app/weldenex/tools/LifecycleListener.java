package app.weldenex.tools;

/**
 * Told when its LifecycleProvider stops.
 */
public interface LifecycleListener {

    void onProviderStopped();
}
