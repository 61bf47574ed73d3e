package app.weldenex.tools;

import android.app.Activity;
import android.view.View;

import app.weldenex.config.AppRecord;

public final class Helpers {

    private Helpers() {
    }

    /**
     * Lays the screen out right to left for Arabic and Kurdish (the default "ar" included) and
     * left to right for English.
     */
    public static void setupLanguageUI(View view) {
        boolean english = "en".equals(AppRecord.get(AppRecord.LANGUAGE, "ar"));
        view.setLayoutDirection(english ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
    }

    public static void setupLanguageUI(Activity activity, View view) {
        setupLanguageUI(view);
    }
}
