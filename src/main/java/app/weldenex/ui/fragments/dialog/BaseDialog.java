/*
 * Base for the app's dialog fragments. It subscribes itself to the default EventBus from onCreate
 * until onDestroy, so subclass @Subscribe handlers run on the main thread. It keeps a progress
 * dialog from Device.getProgressDialog, which showDialog and hiddenDialog toggle. It also grows
 * and fades the dialog window in each time the fragment starts.
 */
package app.weldenex.ui.fragments.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import app.weldenex.events.NetworkOperationEvent;
import app.weldenex.tools.Device;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseDialog extends DialogFragment {

    // Fields //////////////////////////////////////////////////////////////////////////////////////

    public Dialog dialog;

    // Public methods //////////////////////////////////////////////////////////////////////////////

    public void showDialog() {
        // Both toggles do nothing while the progress dialog has not been built, so calling them
        // before onCreate is harmless.
        if (dialog != null)
            dialog.show();
    }

    public void hiddenDialog() {
        if (dialog != null)
            dialog.cancel();
    }

    // Life cycle //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded; the
        // guarded unregister in onDestroy pairs with it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        dialog = Device.getProgressDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Scales the window's decor view from 0 to 1 on both axes and fades it from
            // transparent to opaque over 300 ms; a null dialog or window throws, the exception is
            // caught and no animation plays.
            ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(getDialog().getWindow().getDecorView(), PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f),
                    PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));

            scaleAnimation.setDuration(300);
            scaleAnimation.start();
        } catch (Exception e) {

        }

    }

    // Public methods //////////////////////////////////////////////////////////////////////////////

    public void finish() {
        try {
            // Callers can close the dialog through this without handling exceptions from dismiss.
            dismiss();
        } catch (Exception e) {

        }
    }


    // Event- bus //////////////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkOperationEvent event) {
    }
}
