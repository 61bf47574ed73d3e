/*
 * Names the preference keys the app stores values under and wraps the Prefs library in static
 * typed put and get helpers. Every member is static, so callers never need an instance despite the
 * @Singleton mark. DataStorage reads and writes account data through these helpers. Each getter
 * returns its default when nothing is stored under the key.
 */
package app.weldenex.config;

import com.pixplicity.easyprefs.library.Prefs;

import javax.inject.Singleton;

@Singleton
public class AppRecord {
    /**
     * Each constant is the literal key string in storage; changing one, including the spelling
     * "youtupe" below, leaves values saved under the old string unreachable.
     */
    public static final String FCM_TOKEN = "gcm.id";
    public static final String TOKEN = "token";
    public static final String CURRENCY = "currency";
    public static final String ENQUIRY_PHONE = "enquiry.phone";
    public static final String ENQUIRY_WHATS = "enquiry.whats";
    public static final String ENQUIRY_EMAIL = "enquiry.email";
    public static final String SELECTED_LOCATION_ID = "selected.loc.id";
    public static final String LANGUAGE = "language";

    // account record(s)
    public static final String NAME = "app.name";
    public static final String EMAIL = "app.email";
    /**
     * Holds the AccountData JSON written by DataStorage.saveAppAccountData and parsed back by
     * getAppAccountData.
     */
    public static final String APP_ACCOUNT = "app.account";
    public static final String QRCODE = "app.qrcode";
    public static final String INSTANCE_UUID = "instance.uuid";
    public static final String DEVICE_ID = "device.id";

    // notifications
    public static final String NOTIFICATIONS_NUM = "notification.num";
    public static final String LAST_NOTIFICATION_ID = "last.noti";
    public static final String NOTIFICATION_ID = "notification.id";
    public static final String NOTIFICATION_NUM_ITEMS = "noti.num.flag";

    public static final String MOBILE_NUMBER_TEMP = "mobile.number.temp";


    public static final String NOTIFICATION_ENABLE_FLAG = "notification.enable.flag";
    public static final String FIRST_RUN_FLAG = "first.run.flag";
    public static final String INTRODUCATION_RUN_FLAG = "introducation.run.flag";

    public static final String ENABLE_LOCATION = "enable.location";
    public static final String DISPLAY_LOCATION = "display.location";

    public static final String LAT = "latitude";
    public static final String LONG = "longitude";
    public static final String GIFTS_HELP = "gifts.help";
    public static final String BADGECOUNT = "app.badgeCount";
    public static final String FACEBOOK = "facebook";
    public static final String INSTAGRAM = "instagram";
    public static final String YOUTUBE = "youtupe";
    public static final String PRIORITY = "priority";


    /**
     * Each helper below forwards its arguments unchanged to the Prefs method of the same type.
     */
    public static void putDouble(String key, double d) {
        Prefs.putDouble(key, d);
    }

    public static double getDouble(String key, double defVal) {
        return Prefs.getDouble(key, defVal);
    }

    public static void putInt(String key, int d) {
        Prefs.putInt(key, d);
    }

    public static int getInt(String key, int defVal) {
        return Prefs.getInt(key, defVal);
    }

    public static void putBoolean(String key, boolean b) {
        Prefs.putBoolean(key, b);
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return Prefs.getBoolean(key, defVal);
    }

    /**
     * DataStorage passes a null val here to clear account entries.
     */
    public static void put(String key, String val) {
        Prefs.putString(key, val);
    }

    /**
     * Returns defVal when the key has no stored string; DataStorage passes "" as that default.
     */
    public static String get(String key, String defVal) {
        return Prefs.getString(key, defVal);
    }

}
