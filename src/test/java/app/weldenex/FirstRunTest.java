/*
 * Drives the first-run flow through Robolectric against the test backend: the notification
 * settings screen, the intro pager and the location settings screen. Each step checks the values
 * it stores in AppRecord and the registration it sends to the backend. Screens hand over by
 * starting a new activity, so follow() reads the intent the last screen started, checks its target
 * extra and starts it as the system would. The two shorter tests mark the intro as seen
 * beforehand, so cancelling notifications switches to the location screen inside the same activity
 * instead of leaving for the intro.
 */
package app.weldenex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.introducation.MainActivity;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.fragments.startup.LocationSettingsFragment;
import app.weldenex.ui.fragments.startup.NotificationSettingsFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-run wizard of a fresh install (notifications, intro pager, location).
 */
public class FirstRunTest extends AppTestBase {

    /** Picks an item in the MaterialDialog on top and confirms it, as a tap on the row and "done" would. */
    static void choose(int which) {
        // The latest dialog must be the picker the caller just opened; the selection is set
        // directly so no row view has to be found or clicked.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(which);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /**
     * An empty intent starts the launcher as a fresh install would; the wait returns once the
     * notification settings fragment is on top.
     */
    private ApplicationActivity firstRunScreen() {
        ApplicationActivity activity = start(new Intent());
        waitFor("the first-run screen", () -> top(activity) instanceof NotificationSettingsFragment);
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    private ApplicationActivity follow(android.app.Activity from, String target) {
        // Robolectric records started activities instead of running them, so the intent is taken
        // here and checked before anything is started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ApplicationActivity.class.getName(), next.getComponent().getClassName());
        // Every screen of the wizard is the same ApplicationActivity; only this target extra
        // decides which fragment it shows first.
        assertEquals(target, next.getStringExtra("target"));
        return start(next);
    }

    @Test
    public void freshInstallWalksTheWizardThenLaterRunsSkipIt() {
        ApplicationActivity activity = firstRunScreen();
        View screen = top(activity).getView();
        // Read before any tap, because the backend keys its stored registration by this instance
        // id.
        String uuid = AppRecord.get("instance.uuid", null);

        // the picker stores Kurdish; "enable" sends it with is_notifiable=1
        click(screen.findViewById(R.id.languageRippleView));
        // The picker's third row (index 2) is the one the next line expects to store "ku".
        choose(2);
        assertEquals("ku", AppRecord.get("language", null));
        click(screen.findViewById(R.id.enableRippleView));
        // Enabling notifications ends this activity once the intro is started, so finishing marks
        // the point where the registration has been sent.
        waitFor("the intro", activity::isFinishing);
        Map<String, String> registration = backend.registration(uuid);
        assertEquals("1", registration.get("is_notifiable"));
        assertEquals("ku", registration.get("lang"));
        assertTrue(AppRecord.getBoolean("notification.enable.flag", false));

        // four pages, "next" on each, the last restarts the launcher aimed at the location screen
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intro.getComponent().getClassName());
        // setup() runs the pager activity through create, start and resume, so its ViewPager and
        // adapter exist before they are read.
        MainActivity pager = Robolectric.buildActivity(MainActivity.class, intro).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertEquals(4, viewPager.getAdapter().getCount());
        // Each pass checks that the pager is on the expected page, reads its button label and
        // presses it; idleFor lets the page change settle before the next check.
        for (int page = 0; page < 4; page++) {
            assertEquals(page, viewPager.getCurrentItem());
            View current = viewPager.getChildAt(page);
            String label = ((TextView) current.findViewById(R.id.btnTextView)).getText().toString();
            // Only the last page (index 3) shows ku_1001; pages 0 to 2 show ku_1002.
            assertEquals(pager.getString(page == 3 ? R.string.ku_1001 : R.string.ku_1002), label);
            click(current.findViewById(R.id.submitRippleView));
            idleFor(100);
        }
        assertTrue(pager.isFinishing());
        assertFalse(AppRecord.getBoolean("introducation.run.flag", true));

        // "enable" asks for fine location; granted, the launcher restarts on the addresses screen
        ApplicationActivity location = follow(pager, "LocationSettingsFragment");
        assertTrue(top(location) instanceof LocationSettingsFragment);
        click(top(location).getView().findViewById(R.id.enableRippleView));
        String[] asked = shadowOf(location).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked);
        // The permission is granted in the shadow first, so any later check by the app sees it as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not deliver a permission result by itself, so the test hands the
        // activity the grant directly.
        location.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppRecord.getBoolean("enable.location", false));
        assertFalse(AppRecord.getBoolean("first.run.flag", true));
        ApplicationActivity addresses = follow(location, "AddressesFragment");
        assertTrue(top(addresses) instanceof AddressesFragment);

        // a second run goes from the splash past the wizard
        ApplicationActivity again = start(new Intent());
        waitFor("the next screen", () -> top(again) instanceof HomeFragment || top(again) instanceof AddressesFragment);
    }

    @Test
    public void cancelWithTheIntroSeenGoesStraightToTheLocationScreen() {
        // With the intro marked as seen, cancel does not leave for the intro pager.
        AppRecord.putBoolean("introducation.run.flag", false);
        ApplicationActivity activity = firstRunScreen();
        String uuid = AppRecord.get("instance.uuid", null);

        click(top(activity).getView().findViewById(R.id.cancelRippleView));
        waitFor("the location screen", () -> top(activity) instanceof LocationSettingsFragment);
        // Cancel still registers the install, with is_notifiable 0 and "en" as the language, since
        // no language was picked.
        assertEquals("0", backend.registration(uuid).get("is_notifiable"));
        assertEquals("en", backend.registration(uuid).get("lang"));
        assertFalse(AppRecord.getBoolean("notification.enable.flag", true));

        // cancel without the permission stores the refusal and moves on to the addresses screen
        click(top(activity).getView().findViewById(R.id.cancelRippleView));
        assertFalse(AppRecord.getBoolean("enable.location", true));
        assertTrue(top(follow(activity, "AddressesFragment")) instanceof AddressesFragment);
    }

    @Test
    public void enableWithTheLocationAlreadyAllowedMovesOn() {
        AppRecord.putBoolean("introducation.run.flag", false);
        ApplicationActivity activity = firstRunScreen();
        click(top(activity).getView().findViewById(R.id.cancelRippleView));
        waitFor("the location screen", () -> top(activity) instanceof LocationSettingsFragment);

        // With the permission already held, enable stores true at once; no request is made and no
        // result has to be delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(top(activity).getView().findViewById(R.id.enableRippleView));
        assertTrue(AppRecord.getBoolean("enable.location", false));
        assertTrue(top(follow(activity, "AddressesFragment")) instanceof AddressesFragment);
    }
}
