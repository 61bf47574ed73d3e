/*
 * Picks a piece of UI text in Arabic, English or Kurdish-coded form by reading the "language"
 * preference through EasyPrefs and returning the matching ar_, en_ or ku_ string resource from the
 * Activity passed in. Callers reach one eagerly built instance through getInstance. It keeps no
 * state, so every call reads the preference again, and a change to "language" shows up on the next
 * call without any reset. Each lookup method tests the stored code against "ar", then "en", then
 * "ku". When the key is absent it uses "en", and for any other code it returns an empty string.
 */
package app.weldenex.config;

import android.app.Activity;

import app.weldenex.R;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Works as a lookup table with no fields of its own beyond the singleton. Adding a text means
 * adding three string resources that share one suffix (ar_X, en_X, ku_X) plus a method with the
 * same three-way branch. Adding a language means adding one more branch to every method.
 */
public class LanguageDictionary {

    /**
     * The JVM builds this once during class initialization, so getInstance never returns null and
     * needs no locking or lazy check.
     */
    private static LanguageDictionary ourInstance = new LanguageDictionary();

    /**
     * Returns the shared instance. The class holds no mutable state, so every caller gets the same
     * behaviour as calling a static helper.
     */
    public static LanguageDictionary getInstance() {
        return ourInstance;
    }

    /**
     * Private, so the eager instance above is the only one that can exist.
     */
    private LanguageDictionary() {
    }

    /**
     * Returns the ar_1101, en_1101 or ku_1101 text. On a fresh install with no saved choice,
     * getString falls back to "en", so the "ar" test fails, the "en" test matches and en_1101 is
     * returned.
     */
    public String register(Activity activity)
    {
        // Each condition calls Prefs.getString again instead of reading the value once. A stored
        // "ar" costs one read, "en" two, and "ku" or an unknown code three.
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1101);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1101);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1101);
        else
            return "";


    }


    /**
     * Resolves the 1001 trio. Matching uses String.equals, which is case-sensitive, so a stored
     * "EN" or "en " reaches the final else and returns an empty string.
     */
    public String login(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1001);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1001);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1001);
        else
            return "";


    }


    /**
     * Gives the 103 text. A code outside the three, such as "fr", falls through every branch, and
     * the method returns "" instead of an English fallback.
     */
    public String home(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_103);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_103);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_103);
        else
            return "";


    }



    /**
     * Picks among ar_1071, en_1071 and ku_1071. The Activity is only the Context for getString.
     * When the stored code matches none of the three, the Activity is never touched, so even a
     * null argument returns "" without throwing.
     */
    public String enterAllData(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1071);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1071);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1071);
        else
            return "";


    }

    /**
     * Returns the 110 resource for the current language. Since the preference is read fresh,
     * switching "language" from "en" to "ar" changes the result on the very next call.
     */
    public String all(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_110);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_110);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_110);
        else
            return "";


    }


    /**
     * Looks up ar_101, en_101 or ku_101. With "ar" stored, the first comparison matches and ar_101
     * is returned after a single preference read.
     */
    public String success(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_101);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_101);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_101);
        else
            return "";


    }


    /**
     * Resolves ar_014, en_014 or ku_014. The leading zero is part of the resource name, so a new
     * language needs a resource named exactly with the 014 suffix.
     */
    public String only(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_014);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_014);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_014);
        else
            return "";


    }

    /**
     * Selects among ar_01911, en_01911 and ku_01911. The three codes are distinct, so at most one
     * branch can match, and the branch order affects only how many reads happen.
     */
    public String closedMarket(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01911);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01911);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01911);
        else
            return "";


    }


    /**
     * Uses the 0191 names. These differ from closedMarket's 01911 by a single trailing digit, so
     * an edit or copy must keep the exact name to avoid showing another method's text.
     */
    public String rateFirst(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0191);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0191);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0191);
        else
            return "";


    }


    /**
     * Returns ar_0190, en_0190 or ku_0190 as resolved at call time. A caller that stores the
     * result keeps the old language after the preference changes.
     */
    public String confirm(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0190);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0190);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0190);
        else
            return "";


    }


    /**
     * Resolves the 019 trio. With "ku" stored, the "ar" and "en" tests fail and ku_019 is returned
     * on the third read.
     */
    public String close(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_019);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_019);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_019);
        else
            return "";


    }

    /**
     * Returns the 018 text. It never returns null, because every path ends in either
     * Activity.getString or the empty literal.
     */
    public String we(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_018);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_018);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_018);
        else
            return "";


    }

    /**
     * Picks among the 015 resources. An absent key behaves exactly like a stored "en".
     */
    public String delivery(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_015);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_015);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_015);
        else
            return "";


    }


    /**
     * Returns ar_013, en_013 or ku_013. A stored empty string matches none of the three codes and
     * so yields "".
     */
    public String freely(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_013);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_013);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_013);
        else
            return "";


    }
    /**
     * Resolves the 012 trio. This returns only the localized text; no number formatting or
     * conversion happens here.
     */
    public String currency(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_012);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_012);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_012);
        else
            return "";


    }

    /**
     * Looks up the 011 names. With "en" stored, the first test fails and the second returns
     * en_011.
     */
    public String free(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_011);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_011);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_011);
        else
            return "";


    }


    /**
     * Returns ar_10537, en_10537 or ku_10537. The names sit next to pleaseSelectTime's 10536, so
     * check the suffix before editing either resource.
     */
    public String pleaseSelectAddress(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_10537);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_10537);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_10537);
        else
            return "";


    }




    /**
     * Resolves the 10536 trio under the same three-way test. An unrecognized code gives "".
     */
    public String pleaseSelectTime(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_10536);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_10536);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_10536);
        else
            return "";


    }



    /**
     * Picks the 10532 resource for the stored code. The Activity must be non-null whenever the
     * code is one of the three, because getString is called on it.
     */
    public String callProduct(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_10532);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_10532);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_10532);
        else
            return "";


    }


    /**
     * Returns the 11540 text. Its suffix differs in form from the surrounding 105xx names, so the
     * three resources for this method are found under 11540.
     */
    public String deleteProduct(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_11540);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_11540);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_11540);
        else
            return "";


    }


    /**
     * Resolves ar_10019, en_10019 or ku_10019. "ku" is tested last, so it takes three reads.
     */
    public String wallet(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_10019);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_10019);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_10019);
        else
            return "";


    }



    /**
     * Looks up the 10013 trio. As with the others, the branch taken depends only on the preference
     * and not on the device locale.
     */
    public String cashOnDelivery(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_10013);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_10013);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_10013);
        else
            return "";


    }

    /**
     * Returns the 1043 resource for the stored language, and "" for any other code.
     */
    public String selectLocation(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1043);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1043);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1043);
        else
            return "";


    }


    /**
     * Resolves ar_102, en_102 or ku_102. Like every other method here, it returns "" when the
     * stored code is unrecognized, so callers get blank text in that state.
     */
    public String error(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_102);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_102);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_102);
        else
            return "";


    }


    /**
     * Picks the resource with suffix 23. With "ar" stored, one read and one getString call produce
     * ar_23.
     */
    public String yesDelete(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_23);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_23);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_23);
        else
            return "";


    }


    /**
     * Returns the 22 trio. The method name is used as written elsewhere in the program, so
     * renaming it means updating its callers.
     */
    public String recovryMessage(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_22);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_22);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_22);
        else
            return "";


    }


    /**
     * Resolves ar_21, en_21 or ku_21. A stored code with surrounding whitespace fails all three
     * equals tests.
     */
    public String sure(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_21);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_21);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_21);
        else
            return "";


    }


    /**
     * Returns the 24 text for the stored language.
     */
    public String deleted(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_24);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_24);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_24);
        else
            return "";


    }


    /**
     * Looks up the 25 resource. Only the suffix differs from deleted's 24; the branching is
     * identical.
     */
    public String deletedMessage(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_25);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_25);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_25);
        else
            return "";


    }
    /**
     * Resolves the 111 trio. An absent preference yields en_111.
     */
    public String chooseImage(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_111);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_111);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_111);
        else
            return "";


    }


    /**
     * Returns ar_113, en_113 or ku_113. Note it uses 113 while photoGallery uses 112, not the
     * other way round.
     */
    public String camera(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_113);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_113);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_113);
        else
            return "";


    }





    /**
     * Picks the 112 resource matching the stored code.
     */
    public String photoGallery(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_112);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_112);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_112);
        else
            return "";


    }



    /**
     * Returns the 100 text. "ku" reaches the third branch and gives ku_100.
     */
    public String enterTitle(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_100);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_100);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_100);
        else
            return "";


    }


    /**
     * Resolves ar_1, en_1 or ku_1. These are the same names getDone uses, so both methods return
     * identical text, and editing those resources changes both.
     */
    public String enterCode(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1);
        else
            return "";


    }


    /**
     * Returns the 0171 trio for the stored language.
     */
    public String orderReceived(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0171);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0171);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0171);
        else
            return "";


    }
    /**
     * Looks up ar_20111, en_20111 or ku_20111. A stored "fr" returns "" without reading any
     * resource.
     */
    public String newOrder(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_20111);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_20111);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_20111);
        else
            return "";


    }

    /**
     * Resolves the 01119 text. This is the top of a run of 0111x names used by the order-status
     * methods below.
     */
    public String beingPrepared(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01119);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01119);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01119);
        else
            return "";


    }


    /**
     * Returns the 01118 resource, one below beingPrepared's suffix.
     */
    public String readyOrder(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01118);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01118);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01118);
        else
            return "";


    }




    /**
     * Picks ar_01117, en_01117 or ku_01117.
     */
    public String orderConfirmed(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01117);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01117);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01117);
        else
            return "";


    }


    /**
     * Resolves the 01116 trio. The absent key falls back to en_01116.
     */
    public String noDelivery(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01116);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01116);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01116);
        else
            return "";


    }


    /**
     * Returns the 01115 text for the stored code.
     */
    public String orderReject(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01115);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01115);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01115);
        else
            return "";


    }


    /**
     * Looks up the 01114 resource under the same ordered tests.
     */
    public String orderDelivery(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01114);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01114);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01114);
        else
            return "";


    }

    /**
     * Returns the 26111 trio. Its suffix is unrelated to cancelOrder's 01113, so the two methods
     * can show different text.
     */
    public String cancelOrdering(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_26111);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_26111);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_26111);
        else
            return "";


    }

    /**
     * Resolves ar_25111, en_25111 or ku_25111. This is distinct from deletedMessage's 25.
     */
    public String cancel(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_25111);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_25111);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_25111);
        else
            return "";


    }


    /**
     * Returns the 01113 resource, the last of the 0111x names.
     */
    public String cancelOrder(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_01113);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_01113);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_01113);
        else
            return "";


    }
    /**
     * Picks the 0163 text for the stored language.
     */
    public String offers(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0163);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0163);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0163);
        else
            return "";


    }


    /**
     * Resolves the 0162 trio.
     */
    public String favorites(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0162);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0162);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0162);
        else
            return "";


    }


    /**
     * Returns ar_0161, en_0161 or ku_0161.
     */
    public String editOrder(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0161);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0161);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0161);
        else
            return "";


    }


    /**
     * Looks up the 0141 resource. Any unrecognized code gives "".
     */
    public String scanProducts(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0141);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0141);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0141);
        else
            return "";


    }




    /**
     * Resolves the 10018 text, which sits next to wallet's 10019 in the resource names.
     */
    public String completeOrder(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_10018);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_10018);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_10018);
        else
            return "";


    }

    /**
     * Returns only the 0160 label text. No application version value is read here.
     */
    public String version(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0160);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0160);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0160);
        else
            return "";


    }







    /**
     * Resolves the 1701 trio for the stored code.
     */
    public String policy(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1701);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1701);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1701);
        else
            return "";


    }

    /**
     * Returns ar_1601, en_1601 or ku_1601.
     */
    public String help(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1601);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1601);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1601);
        else
            return "";


    }


    /**
     * Picks the 1801 resource. With "ar" stored, the first test returns it after one read.
     */
    public String about(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1801);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1801);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1801);
        else
            return "";


    }

    /**
     * Resolves the 70131 text under the standard "ar", "en", "ku" order.
     */
    public String reOrderMessage(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_70131);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_70131);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_70131);
        else
            return "";


    }

    /**
     * Returns the 0199 resource for the current language.
     */
    public String emptyMarket(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_0199);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_0199);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_0199);
        else
            return "";


    }


    /**
     * Looks up the 1033 trio. This is a different set from selectLocation's 1043.
     */
    public String location(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1033);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1033);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1033);
        else
            return "";


    }
    /**
     * Returns ar_1, en_1 or ku_1, the same resources as enterCode, so the two always agree.
     */
    public String getDone(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_1);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_1);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_1);
        else
            return "";


    }

    /**
     * Resolves the 114 text for the stored language.
     */
    public String deliveryTo(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_114);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_114);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_114);
        else
            return "";


    }

    /**
     * Returns the 107 resource. A stored "ku" costs three preference reads.
     */
    public String locationType(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_107);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_107);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_107);
        else
            return "";


    }


    /**
     * Picks ar_109, en_109 or ku_109.
     */
    public String orderType(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_109);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_109);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_109);
        else
            return "";


    }


    /**
     * Returns the 108 text in whatever language is stored now. After a caller saves a new
     * "language" value, calling this again yields the new language's resource.
     */
    public String selectLanguage(Activity activity)
    {
        if (Prefs.getString("language", "en").equals("ar"))
            return activity.getString(R.string.ar_108);
        else if (Prefs.getString("language", "en").equals("en"))
            return activity.getString(R.string.en_108);
        else if (Prefs.getString("language", "en").equals("ku"))
            return activity.getString(R.string.ku_108);
        else
            return "";


    }


}
