/*
 * Drives the launcher activity through Robolectric and checks what it does on start. The first
 * test builds the activity by hand so it can watch fragment views being created. It records the
 * splash, then polls until the content placeholder holds the notification settings fragment. The
 * second test starts through the base class and reads the instance uuid that AppRecord holds after
 * start. It then polls until the backend replacement has that uuid's registration and the activity
 * holds a basics response.
 */
package app.weldenex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.startup.NotificationSettingsFragment;
import app.weldenex.ui.fragments.startup.SplashFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher shows the splash screen, then the first-run screen. Run alone, it prints
 * what each screen shows (the README's start command).
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsSplashThenFirstRunScreen() {
        // The splash leaves 3 s after its view is made, so its view is seen as it is made.
        ActivityController<ApplicationActivity> controller =
                Robolectric.buildActivity(ApplicationActivity.class, new Intent()).create();
        ApplicationActivity activity = controller.get();
        List<String> splash = new ArrayList<>();
        // The callback is registered after create but before start, so the splash's view creation
        // during the later lifecycle steps is not missed; false limits it to fragments of this
        // manager, not their children.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        if (f instanceof SplashFragment) {
                            // Only the splash is recorded, so other fragments created on the way
                            // leave the list unchanged.
                            splash.add(f.getClass().getSimpleName());
                        }
                    }
                }, false);
        controller.start().postCreate(null).resume().visible();
        // Exactly one entry means the splash view was made once during the start.
        assertEquals(Arrays.asList("SplashFragment"), splash);
        System.out.println("Splash screen: " + visibleTexts(activity.getWindow().getDecorView()));

        // waitFor idles the main looper and polls every 20 ms for up to 15 s, which lets the
        // splash's delayed switch run.
        waitFor("the first-run screen", () -> top(activity) instanceof NotificationSettingsFragment);
        List<String> texts = visibleTexts(top(activity).getView());
        System.out.println("Next screen: " + texts);
        // The first-run screen counts as shown only if one of its visible text views holds this
        // string resource.
        assertTrue(texts.contains(activity.getString(R.string.en_23121)));
    }

    @Test
    public void startRegistersThisInstanceAndLoadsTheBasics() {
        ApplicationActivity activity = start(new Intent());
        // The default of null makes the next assertion fail when start stored no uuid.
        String uuid = AppRecord.get("instance.uuid", null);
        assertNotNull(uuid);

        waitFor("the registration", () -> backend.registration(uuid) != null);
        waitFor("the basics", () -> activity.getBasicsResponse() != null);
        List<String> states = activity.getOrdersStates();
        // The states list has one entry more than the basics' order_status enum; for example, 4
        // statuses give 5 states.
        assertEquals(activity.getBasicsResponse().getEnums().getOrder_status().size() + 1, states.size());
        assertTrue(states.contains("Pending"));
    }
}
