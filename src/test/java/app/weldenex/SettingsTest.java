/*
 * Robolectric tests of the account area: the settings submit with its restart, the information
 * pages, the support buttons, the contact-us form and the connectivity banner. Most tests call
 * profile(mobile), which registers a delivery location over HTTP, logs in, starts on home and taps
 * the account tab. Frames are paused, so tap advances the clock after each click to let posted
 * work run. Intents the activity starts are taken one at a time through nextStarted, and activity
 * is replaced after each restart or rotation.
 */
package app.weldenex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.config.AppRecord;
import app.weldenex.models.api.basics.BasicsResponseAbout_app;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.account.ProfileFragment;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.fragments.informations.ContactsUsFragment;
import app.weldenex.ui.fragments.informations.InformationFragment;
import app.weldenex.ui.fragments.settings.SettingsFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.livechatinc.inappchat.ChatWindowActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

import static app.weldenex.FirstRunTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, information pages, support, contact-us form, connectivity banner. */
public class SettingsTest extends AppTestBase {

    /**
     * Replaced after each restart and rotation, so view() and nextStarted read the current
     * instance.
     */
    private ApplicationActivity activity;

    /** Frames only when the clock moves: home's support button fades in and out for ever. */
    @Before
    public void pauseFrames() throws Exception {
        ShadowChoreographer.setPaused(true);
    }

    /** With paused frames, a pending layout holds back posted work until the clock moves on. */
    private static void tap(View view) {
        click(view);
        idleFor(50);
    }

    private View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    private String text(View root, int id) {
        // Text of a TextView found by id under the given root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home of the given (started) activity, then the account tab: the profile of a logged-in user. */
    private void profile(ApplicationActivity started) {
        activity = started;
        await("home", () -> top(activity) instanceof HomeFragment);
        tap(activity.findViewById(R.id.myAccountsRippleView));
        // Checked without a wait: tap's clock advance is enough for the tab switch.
        assertTrue(top(activity) instanceof ProfileFragment);
    }

    /** Logged in, with a saved delivery address (so that home stays), from home to the profile. */
    private void profile(String mobile) throws Exception {
        // No request method is set. With setDoOutput(true), HttpURLConnection sends a POST once
        // the output stream is used.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "v1/locations").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("title=Home&latitude=36.2&longitude=44.0&location_type_id=1&instance_uuid="
                + AppRecord.get("instance.uuid", "")).getBytes("UTF-8"));
        AppRecord.putInt("selected.loc.id", new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"),
                JsonObject.class).getAsJsonObject("data").get("id").getAsInt());
        loginAs(mobile, "Settings " + mobile);
        // Starts with home as an explicit target, then continues with the overload that takes the
        // started activity.
        profile(startReturning(new Intent().putExtra("target", HomeFragment.class.getSimpleName())));
    }

    private Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns and gives null when
        // none is left, so each intent is read once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Profile, settings, then the given language (index in the picker) and/or a flip of the switch, submitted. */
    private void submitSettings(int language, boolean flipNotifications) {
        tap(view(R.id.settingsCardView));
        assertTrue(top(activity) instanceof SettingsFragment);
        // A negative index leaves the language alone; both steps can combine in one submit.
        if (language >= 0) {
            tap(view(R.id.languageCardView));
            choose(language);
        }
        if (flipNotifications) tap(view(R.id.switchNotificationView));
        tap(view(R.id.submitRippleView));
        // Submitting restarts the app, so the wait ends once this activity is finishing.
        await("the restart", activity::isFinishing);
    }

    /** Whether the text begins with a weekday's name in Sorani, the Kurdish that the app writes. */
    private static boolean soraniDay(String text) {
        for (DayOfWeek day : DayOfWeek.values())
            if (text.startsWith(day.getDisplayName(TextStyle.FULL, new Locale("ckb")))) return true;
        return false;
    }

    @Test
    public void switchingLanguageRestartsInThatLanguage() throws Exception {
        profile("07501400001");
        String uuid = AppRecord.get("instance.uuid", null);
        String[] langs = {"ku", "ar"};
        // These arrays are parallel by i: the picker index, then the expected home label and
        // screen title for each language.
        int[] picks = {2, 0}, home = {R.string.ku_103, R.string.ar_103}, title = {R.string.ku_1201, R.string.ar_1201};
        String[] fonts = {"fonts/KGoran_0.ttf", "fonts/Tahoma Regular font.ttf"};
        for (int i = 0; i < 2; i++) {
            submitSettings(picks[i], false);
            // The language must reach both the backend registration and the local record.
            assertEquals(langs[i], backend.registration(uuid).get("lang"));
            assertEquals(langs[i], AppRecord.get("language", null));
            // Robolectric only records the restart intent, so the test starts it itself.
            Intent restart = nextStarted();
            assertEquals(ApplicationActivity.class.getName(), restart.getComponent().getClassName());
            activity = start(restart);
            // Only for Sorani does the test also wait for home to show day names in that script.
            if (i == 0) await("Sorani day names on home", () -> top(activity) instanceof HomeFragment
                    && visibleTexts(top(activity).getView()).stream().anyMatch(SettingsTest::soraniDay));
            profile(activity);
            assertEquals(activity.getString(home[i]), text(activity.getBottomBarCardView(), R.id.homeTextView));
            assertEquals(activity.getString(title[i]), text(top(activity).getView(), R.id.screenTitleTextView));
            // Each language has its own font path in the Calligraphy config.
            assertEquals(fonts[i], CalligraphyConfig.get().getFontPath());
        }
    }

    @Test
    public void notificationsSwitchReachesTheBackend() throws Exception {
        profile("07501400002");
        submitSettings(-1, true);
        // The switch starts on here, so one flip must store "0" in the backend and false locally.
        assertEquals("0", backend.registration(AppRecord.get("instance.uuid", null)).get("is_notifiable"));
        assertFalse(AppRecord.getBoolean("notification.enable.flag", true));
    }

    @Test
    public void informationPagesShowTheBasicsTexts() throws Exception {
        profile("07501400003");
        int[] cards = {R.id.aboutCardView, R.id.conditionCardView, R.id.helpCardView};
        // Each card opens its page, is checked against the matching basics text, and goes back.
        for (int card : cards) {
            tap(view(card));
            InformationFragment page = (InformationFragment) top(activity);
            await("the page text", () -> page.getView().findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
            BasicsResponseAbout_app about = activity.getBasicsResponse().getAbout_app();
            String html = card == R.id.aboutCardView ? about.getAbout_us()
                    : card == R.id.conditionCardView ? about.getTerms() : about.getHelp_text();
            // A non-empty text keeps the next comparison from passing on two empty strings.
            assertTrue(html.length() > 0);
            // The page shows the HTML rendered to plain text, so the expected value is rendered
            // the same way.
            assertEquals(Html.fromHtml(html).toString(), text(page.getView(), R.id.contentTextView));
            tap(view(R.id.backRippleView));
        }
        // a rotation keeps the kind of page
        String help = Html.fromHtml(activity.getBasicsResponse().getAbout_app().getHelp_text()).toString();
        tap(view(R.id.helpCardView));
        // The rotation happens on the help page, and the wait checks it still shows help.
        activity = rotate(activity);
        await("the help text again", () -> top(activity) instanceof InformationFragment
                && help.equals(text(top(activity).getView(), R.id.contentTextView)));
    }

    @Test
    public void supportButtonsStartDialWhatsAppAndChat() throws Exception {
        profile("07501400004");
        // The support numbers arrive in the record some time after start, so the test waits before
        // reading them.
        await("the enquiry numbers", () -> AppRecord.get("enquiry.whats", null) != null);
        String phone = AppRecord.get("enquiry.phone", null), whats = AppRecord.get("enquiry.whats", null);

        tap(view(R.id.callBtn));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part of the dial URI is the bare number.
        assertEquals(phone, dial.getData().getSchemeSpecificPart());

        tap(view(R.id.chatBtn));
        Intent chat = nextStarted();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        // The visitor name is the one given at login, "Settings " plus the mobile.
        assertEquals("Settings 07501400004", chat.getStringExtra(ChatWindowActivity.KEY_VISITOR_NAME));
        assertEquals("YOUR_LIVECHAT_LICENCE_NUMBER", chat.getStringExtra(ChatWindowActivity.KEY_LICENCE_NUMBER));

        // without WhatsApp installed only a toast; with it, the link with the stored number
        tap(view(R.id.whatsAppBtn));
        // Without WhatsApp installed, nothing is started.
        assertNull(nextStarted());
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        // Registers a package named com.whatsapp with the shadow package manager, so the app finds
        // it installed.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        tap(view(R.id.whatsAppBtn));
        assertEquals("https://api.whatsapp.com/send?phone=" + whats, nextStarted().getData().toString());

        // home's floating support button offers the same three as a list
        tap(activity.findViewById(R.id.homeRippleView));
        await("home", () -> top(activity) instanceof HomeFragment);
        // choose picks an item of the list dialog: 0 dials and 1 opens chat.
        tap(view(R.id.supportFloatRippleView));
        choose(0);
        assertEquals(phone, nextStarted().getData().getSchemeSpecificPart());
        tap(view(R.id.supportFloatRippleView));
        choose(1);
        assertEquals(ChatWindowActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void contactUsFormChecksItsFieldsAndSendsTheEnquiry() throws Exception {
        profile("07501400005");
        AppRecord.put("language", "ar");
        tap(view(R.id.contactUsCardView));
        assertTrue(top(activity) instanceof ContactsUsFragment);
        ((EditText) view(R.id.mobileEditText)).setText("07501400005");
        ((EditText) view(R.id.nameEditText)).setText("Sara");
        // Counted before sending, so the new enquiry is read back at this index.
        int before = backend.enquiries().size();

        // an empty message is caught by the screen (its text is Arabic only) and nothing is sent
        tap(view(R.id.submitRippleView));
        // The error is set on the message field, the one left empty.
        assertEquals("الرجاء ادخال كل الحقول", ((EditText) view(R.id.textEditText)).getError().toString());

        ((EditText) view(R.id.textEditText)).setText("Where is my order?");
        tap(view(R.id.submitRippleView));
        // The form clears its name field after a sent enquiry, which marks the answer as arrived.
        await("the answer", () -> ((EditText) view(R.id.nameEditText)).getText().length() == 0);
        assertEquals(before + 1, backend.enquiries().size());
        Map<String, String> sent = backend.enquiries().get(before);
        assertEquals("Sara", sent.get("name"));
        assertEquals("07501400005", sent.get("phone"));
        assertEquals("Where is my order?", sent.get("message"));
        // The thank-you dialog greets the name sent in the form.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Thank you, Sara. We will answer soon."));
        // the call button dials the enquiry number
        tap(view(R.id.callRippleView));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(AppRecord.get("enquiry.phone", null), dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void connectivityBannerFollowsTheNetwork() {
        // No login or location: the banner depends on the network only.
        activity = startReturning(new Intent().putExtra("target", HomeFragment.class.getSimpleName()));
        TextView banner = activity.findViewById(R.id.statusView);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // Kept so the online state can be restored later.
        NetworkInfo online = manager.getActiveNetworkInfo();

        // A null active network means offline; the broadcast makes the app check again.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("offline", () -> banner.getText().toString().equals("No connection"));
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("online", () -> banner.getText().toString().equals("Connected"));
        // The banner reads "Connected" first and must be gone within two seconds of clock time.
        idleFor(2000);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
