package app.weldenex.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtil {

    /** returns dp value converted from px */
    public static float pxToDp(float px) {
        // Divides by dpi over 160: at 480 dpi the factor is 3, so 300 px gives 100 dp. This reads
        // system-wide metrics, not the activity's configuration.
        final float dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        return px / (dpi / 160f);
    }

    /** returns px value converted from dp */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 2.625, 10 dp gives 26.25 and returns 26.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /** Hides the soft keyboard if shown.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm =
            (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
