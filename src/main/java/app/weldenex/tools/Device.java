package app.weldenex.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Window;
import android.widget.ProgressBar;

import app.weldenex.config.AppRecord;

import java.util.UUID;

public final class Device {

    private Device() {
    }

    /**
     * A spinner on a transparent window. It is cancelable, so back closes it and runs the
     * caller's OnCancelListener.
     */
    public static Dialog getProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * The system's ANDROID_ID; where there is none, an id made once and kept under "device.id".
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty())
            return id;
        id = AppRecord.get(AppRecord.DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            AppRecord.put(AppRecord.DEVICE_ID, id);
        }
        return id;
    }
}
