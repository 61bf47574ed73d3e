/*
 * Reads the stored language preference and calls the matching AppLanguage callback.
 */
package app.weldenex.config;

import com.pixplicity.easyprefs.library.Prefs;

public class AppFactory {

    /**
     * determine language that is supported:
     * <p>
     * AR
     * EN
     * KU
     */
    public static void determineAppLanguage(AppLanguage language){
        // An unset preference defaults to "ar" and so calls onArabic; any stored value other than
        // ar, en or ku calls no callback.
        if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ar")){
            language.onArabic();
        }else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("en")){
            language.onEnglish();
        }else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ku")){
            language.onKurdish();
        }
    }
}
