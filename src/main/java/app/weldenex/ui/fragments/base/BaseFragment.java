package app.weldenex.ui.fragments.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.events.NetworkOperationEvent;
import app.weldenex.tools.Device;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's screens. It keeps a progress dialog, applies the stored language to the
 * new view through the AppLanguage callbacks, and is registered on the default EventBus from
 * onCreate to its stop and again while started (fragments under others on the back stack stay
 * started and keep receiving).
 */
public abstract class BaseFragment extends Fragment implements AppLanguage {

    protected Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses may replace it with their own in onCreateView.
        dialog = Device.getProgressDialog(getActivity());
        // Registered before onCreateView queues the screen's jobs, so no answer comes too early.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, which the onArabic/onEnglish/onKurdish bodies need.
        AppFactory.determineAppLanguage(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    // EventBus rejects a subscriber without any @Subscribe method; this one makes every screen
    // valid.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkOperationEvent event) {
    }
}
