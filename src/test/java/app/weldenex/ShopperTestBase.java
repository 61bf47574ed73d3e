package app.weldenex;

import android.app.Activity;
import android.content.Intent;

import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/**
 * For the wallet, gifts and notification tests: a logged-in returning user on home with a saved
 * delivery address, and orders placed through the backend's API as the basket screens would.
 */
public abstract class ShopperTestBase extends AppTestBase {

    protected ApplicationActivity activity;
    protected String uuid;
    private final List<ActivityController<?>> others = new ArrayList<>();

    /** Frames only when the clock moves: home's support button fades in and out for ever. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Starts another of the app's activities, as a notification tap would; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        others.add(Robolectric.buildActivity(type, intent).setup());
        return type.cast(others.get(others.size() - 1).get());
    }

    @After
    public void closeOthers() {
        for (ActivityController<?> controller : others) controller.pause().stop().destroy();
    }

    /** Logged in, with a saved address chosen (so home stays), started from the launcher up to home. */
    protected void home(String mobile, String name) throws IOException {
        loginAs(mobile, name);
        uuid = AppRecord.get("instance.uuid", null);
        Matcher id = Pattern.compile("\"id\":(\\d+)").matcher(post("v1/locations", null,
                "instance_uuid=" + uuid + "&title=Home&latitude=36.2&longitude=44.01&location_type_id=1"));
        assertTrue(id.find());
        AppRecord.putInt("selected.loc.id", Integer.parseInt(id.group(1)));
        activity = startReturning(new Intent());
        await("home", () -> top(activity) instanceof HomeFragment && backend.registration(uuid) != null);
    }
}
