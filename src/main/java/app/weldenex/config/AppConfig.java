/*
 * Holds app-wide constants: a notification switch, a folder name, backend and geocoder addresses,
 * two key strings, currency and language defaults, a page size and colour codes. Interface fields
 * are implicitly public static final.
 */
package app.weldenex.config;

public interface AppConfig {

    boolean NOTIFICATION_ENABLE = true;
    String APP_FOLDER_NAME = ".todays";

    // A run or a test points the app at another backend with -Dweldenex.server.url=...
    public static final String SERVER_URL = System.getProperty("weldenex.server.url", "https://backend-host.example/api/");
    /**
     * Unlike SERVER_URL, this host has no system-property override, so pointing the backend
     * elsewhere by property leaves this value unchanged.
     */
    public static final String SERVER_HOST = "https://backend-host.example/";
    public static final String GEOCODER_URL = System.getProperty("weldenex.geocoder.url", "https://nominatim.openstreetmap.org/reverse");


    public static final String KEY_LICENCE_NUMBER = "YOUR_LICENCE_NUMBER";
    public static final String KEY_GROUP_ID = "YOUR_GROUP_ID";

    String CURRENCY = "$";
    String DEFAULT_LANGUAGE = "en";


    int PERPAGE = 20;


    String UN_SELECTED_COLOR = "#41558a";
    String SELECTED_COLOR = "#65aa3d";
    String SELECTED_FILTER_COLOR = "#41558a";
    String UN_SELECTED_FILTER_COLOR = "#818181";
    String TRANS_COLOR = "#00000000";

}
