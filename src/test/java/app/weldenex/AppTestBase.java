package app.weldenex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.backend.ShopBackend;
import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher activity against one backend replacement per test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final ShopBackend backend = ShopBackend.start();

    static {
        System.setProperty("weldenex.server.url", backend.baseUrl());
        System.setProperty("weldenex.geocoder.url", backend.geocoderUrl());
        System.setProperty("networkevents.ping.url", backend.baseUrl() + "v1/basics");
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * A fresh default EventBus, as a new process would have. Robolectric empties the main looper
     * between tests; a main-thread delivery left there makes the old bus wait for it for ever.
     */
    @Before
    public void freshEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /** Starts the launcher activity as a returning user: first run and intro already done. */
    protected ApplicationActivity startReturning(Intent intent) {
        AppRecord.putBoolean("first.run.flag", false);
        AppRecord.putBoolean("introducation.run.flag", false);
        AppRecord.put("language", "en");
        return start(intent);
    }

    /** Stores a token that the backend issued for this mobile, as a verification would. */
    protected static void loginAs(String mobile, String name) {
        AppRecord.put("token", backend.tokenFor(mobile, name));
        AppRecord.put("app.name", name);
    }

    /** Posts a form to the backend, as the app's jobs do, and returns the answer's body. */
    protected static String post(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            for (int b; (b = in.read()) >= 0; ) body.write(b);
        }
        return body.toString("UTF-8");
    }

    /** Places an order of apples, paid in cash or from the wallet, for the logged-in user and this instance; returns its id. */
    protected static int placeOrder(String uuid, int kilos, String payment) throws IOException {
        post("v1/basket-items", null, "instance_uuid=" + uuid + "&market_id=1&product_id=101&quantity=" + kilos);
        int slot = Integer.parseInt(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyMMdd"))) * 100 + 1;
        String answer = post("v1/orders", AppRecord.get("token", null), "instance_uuid=" + uuid + "&market_id=1"
                + "&shipping_address_id=36.2,44.01&delivery_time_id=" + slot + "&payment_method_id=" + payment + "&confirm=1");
        Matcher id = Pattern.compile("\"order_id\":(\\d+)").matcher(answer);
        assertTrue(answer, id.find());
        return Integer.parseInt(id.group(1));
    }

    /** Destroys the activity as a rotation does and starts it again from the state it saved. */
    @SuppressWarnings("unchecked")
    protected ApplicationActivity rotate(ApplicationActivity old) {
        ActivityController<ApplicationActivity> controller = null;
        for (ActivityController<?> c : controllers) if (c.get() == old) controller = (ActivityController<ApplicationActivity>) c;
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        controllers.remove(controller);
        controller = Robolectric.buildActivity(ApplicationActivity.class, old.getIntent()).setup(state);
        controllers.add(controller);
        return controller.get();
    }

    protected ApplicationActivity start(Intent intent) {
        ActivityController<ApplicationActivity> controller =
                Robolectric.buildActivity(ApplicationActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Lets the main looper and the job threads run until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * waitFor for the classes that pause frames (home's support button fades in and out for ever):
     * a pending frame holds back the main looper's plain messages, so waiting moves the clock too.
     */
    protected static void await(String what, Callable<Boolean> condition) {
        waitFor(what, () -> {
            idleFor(50);
            return condition.call();
        });
    }

    /** Moves the main looper's clock on, running what was posted for that time. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static Fragment top(ApplicationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under the given view, in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
