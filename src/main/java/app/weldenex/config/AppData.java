package app.weldenex.config;

import android.app.Application;
import android.content.ContextWrapper;

import app.weldenex.R;
import app.weldenex.injection.componentes.AppComponent;
import app.weldenex.injection.componentes.DaggerAppComponent;
import app.weldenex.injection.modules.ApplicationModule;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The Application (manifest android:name). It sets up what the code reads before any screen:
 * Prefs, this install's guest key, the default font, Firebase and the app component.
 */
public class AppData extends Application {

    /**
     * This app's Firebase project: the client ids FirebaseInstanceId and FirebaseMessaging need.
     */
    private static final String FIREBASE_PROJECT_ID = "weldenex";
    private static final String FIREBASE_APPLICATION_ID = "1:100000000000:android:0000000000000000";
    private static final String FIREBASE_API_KEY = "AIza00000000000000000000000000000000000";
    private static final String FIREBASE_SENDER_ID = "100000000000";

    private static AppData instance;

    private AppComponent appComponent;

    public static AppData getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        // The guest key that jobs send as instance_uuid: made once per install.
        if (AppRecord.get(AppRecord.INSTANCE_UUID, null) == null) {
            AppRecord.put(AppRecord.INSTANCE_UUID, UUID.randomUUID().toString());
        }

        // The first layouts inflate with this font; ApplicationActivity then picks the language's.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Tahoma Regular font.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setProjectId(FIREBASE_PROJECT_ID)
                    .setApplicationId(FIREBASE_APPLICATION_ID)
                    .setApiKey(FIREBASE_API_KEY)
                    .setGcmSenderId(FIREBASE_SENDER_ID)
                    .build());
        }

        // Built here, on the main thread, since job threads read it through the JobManager.
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
