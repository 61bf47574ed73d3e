package app.weldenex.mvp.views;

/**
 * The screen host that ApplicationPresenter drives; ApplicationActivity implements it.
 */
public interface ApplicationView {

    // Opens the first screen: the one named by the "target" extra, or the splash screen.
    void onStartApplication();
}
