/*
 * Base class for the app's activities. It wraps the context for Calligraphy fonts, inflates the
 * subclass's layout, binds views with ButterKnife and passes itself to AppFactory as the
 * AppLanguage receiver. It then builds the Dagger activity component from the application's
 * component. Each onStart creates a fresh session id. Each onStop notifies the registered
 * lifecycle listeners, cancels background jobs tagged with that id and empties the listener list.
 * Subclasses supply the layout id and, because the class is abstract, the AppLanguage callbacks.
 */
package app.weldenex.ui.activities.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.events.NetworkOperationEvent;
import app.weldenex.injection.componentes.ActivityComponent;
import app.weldenex.injection.componentes.DaggerActivityComponent;
import app.weldenex.tools.LifecycleListener;
import app.weldenex.tools.LifecycleProvider;

import butterknife.ButterKnife;

import com.birbit.android.jobqueue.TagConstraint;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider, AppLanguage {

    /**
     * Private members
     */

    private ActivityComponent mComponent;
    /**
     * Replaced on every onStart and null until the first one. It is the tag used in onStop to
     * cancel this session's background jobs.
     */
    private String mSessionId;
    /**
     * Copy-on-write lets a listener remove itself while onStop is iterating without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<LifecycleListener> mLifecycleListeners = new CopyOnWriteArrayList<>();

    String confirmBtnText = "ok";

    /**
     * Custom font support
     */

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here means every view inflated through this activity's context goes through
        // Calligraphy's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Persistent counter, incremented on every call
     */

    public static int getPriority() {
        // This is a read-then-write on stored state. The first call ever returns the default 10
        // and stores 11, and the next call returns 11 and stores 12.
        int priority = AppRecord.getInt("priority", 10);
        AppRecord.putInt("priority", priority + 1 );
        return priority;
    }

    /**
     * Activity lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, or the bound views would not be found.
        setContentView(getContentViewId());
        injectViews();
        AppFactory.determineAppLanguage(this);
        // The component exists only after onCreate, so getComponent returns null before that, and
        // onStop depends on it being set.
        mComponent = DaggerActivityComponent.builder()
                .appComponent(getApp().getAppComponent())
                .build();
    }

    private void injectViews() {
        ButterKnife.bind(this);
    }

    /**
     * Start the given activity
     */

    public void open(Class cls) {
        startActivity( new Intent(this, cls) );
    }

    /**
     * App global data
     */

    protected AppData getApp() {
        // Throws ClassCastException if the application object is not an AppData.
        return (AppData) getApplicationContext();
    }

    /**
     * Return the ActivityComponent instance
     */

    protected ActivityComponent getComponent() {
        return mComponent;
    }

    /**
     * Activity specific lifecycle
     */

    @Override
    protected void onStart() {
        super.onStart();
        // A new id per start means an onStop cancels only jobs tagged during the current start,
        // not ones from an earlier session.
        mSessionId = UUID.randomUUID().toString();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Listeners hear about the stop before the jobs are cancelled. The list is then cleared,
        // so listeners must register again after each restart.
        for (final LifecycleListener listener : mLifecycleListeners)
            listener.onProviderStopped();
        getComponent().jobManager().cancelJobsInBackground(null, TagConstraint.ALL, mSessionId);
        mLifecycleListeners.clear();
    }



    // The id of the main (content) view of the activity.
    protected abstract int getContentViewId();


    /**
     * Logging in failed response
     */

    public void onFailureLogin(View view, String message) {
        // Only makes the given view visible.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Get action bar size
     */

    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        // Reads the theme's actionBarSize attribute. getDimensionPixelSize returns it in pixels,
        // or -1 if the attribute does not resolve, and recycle returns the TypedArray to the pool.
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected int getScreenHeight() {
        // The content view reports 0 until it has been laid out, so calls made during onCreate get
        // 0.
        return findViewById(android.R.id.content).getHeight();
    }

    public String getSessionId() {
        // Null before the first onStart.
        return mSessionId;
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        mLifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        mLifecycleListeners.remove(listener);
    }

    // Handler for all network operation events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkOperationEvent eventData) {

    }

}
