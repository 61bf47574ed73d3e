/*
 * Callback with one method per language; AppFactory invokes exactly one, or none.
 */
package app.weldenex.config;

public interface AppLanguage {

    void onArabic();
    void onEnglish();
    void onKurdish();
}
