// Stand-in for the unserved library easyprefs (com.pixplicity.easyprefs): only the members this app calls.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * Static access to one SharedPreferences file, chosen once by {@link Builder#build()}. A double is
 * kept as the long of its bits, so it must be read back with getDouble.
 */
public final class Prefs {

    private static SharedPreferences prefs;

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            throw new IllegalStateException("Prefs is not built: call new Prefs.Builder()...build() in Application.onCreate");
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static double getDouble(String key, double defValue) {
        if (!prefs().contains(key)) {
            return defValue;
        }
        return Double.longBitsToDouble(prefs().getLong(key, 0L));
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putDouble(String key, double value) {
        prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static class Builder {

        private Context context;
        private int mode = ContextWrapper.MODE_PRIVATE;
        private String name;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String name) {
            this.name = name;
            return this;
        }

        /** The default file is the one PreferenceManager uses: "&lt;package&gt;_preferences". */
        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        public void build() {
            if (context == null) {
                throw new IllegalStateException("Prefs.Builder needs a context");
            }
            // An empty prefs name is used here as the file name itself, whereas the library falls
            // back to the package name whenever the name is empty, not only when it is null.
            String file = useDefault ? context.getPackageName() + "_preferences"
                    : name != null ? name : context.getPackageName();
            prefs = context.getSharedPreferences(file, useDefault ? Context.MODE_PRIVATE : mode);
        }
    }
}
