package app.weldenex.tools;

/**
 * Something with a lifecycle (BaseActivity) that tells its listeners when it stops.
 */
public interface LifecycleProvider {

    void addLifecycleListener(LifecycleListener listener);

    void removeLifecycleListener(LifecycleListener listener);
}
