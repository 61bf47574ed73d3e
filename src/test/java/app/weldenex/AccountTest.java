/*
 * Drives the app's account screens end to end against the shared test backend. Each test starts
 * through home(), which saves a delivery location for this install straight on the backend, can
 * log in first, and opens the activity on home. The small helpers act on the top fragment's view,
 * so each id is looked up in whichever screen is showing at that moment. Codes are read back from
 * the backend and entered as a user would, and the outcome is checked both in the stored record
 * and on the backend itself.
 */
package app.weldenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.account.EditAccountFragment;
import app.weldenex.ui.fragments.account.LoginFragment;
import app.weldenex.ui.fragments.account.ProfileFragment;
import app.weldenex.ui.fragments.account.RegisterLoginFragment;
import app.weldenex.ui.fragments.account.VerificationsFragment;
import app.weldenex.ui.fragments.home.HomeFragment;

import net.alhazmy13.mediapicker.Image.ImagePicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up and login by mobile and code, resend, profile, edit, logout, expiry. */
public class AccountTest extends AppTestBase {

    /**
     * Set by home(), which every test calls first.
     */
    private ApplicationActivity activity;

    /**
     * Home's support button fades in and out for ever, so frames come only when the clock moves;
     * a pending frame holds back the main looper's plain messages, so waiting moves the clock too.
     */
    @Before
    public void framesFollowTheClock() {
        // Set in @Before, so it also holds while home() starts the activity.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts at home, with a saved delivery address so that home stays; logged in when a name is given. */
    private void home(String mobile, String name) throws Exception {
        // The location is created by a direct POST that bypasses the app, tied to this install's
        // instance uuid from the record.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "v1/locations").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("instance_uuid=" + AppRecord.get("instance.uuid", "") + "&title=Home&latitude=36.229"
                    + "&longitude=43.993&location_type_id=1").getBytes("UTF-8"));
        }
        // The reply is parsed as JSON and the id is read from data.id; if that path is missing the
        // chain throws, and the setup fails here.
        AppRecord.putInt("selected.loc.id", new com.google.gson.Gson().fromJson(new java.io.InputStreamReader(
                c.getInputStream(), "UTF-8"), com.google.gson.JsonObject.class).getAsJsonObject("data").get("id").getAsInt());
        // The login happens before the activity starts, so the screens already see a session when
        // they load; the mobile is used only together with a name.
        if (name != null) loginAs(mobile, name);
        // The target extra names the first screen by the fragment's simple class name.
        activity = startReturning(new Intent().putExtra("target", HomeFragment.class.getSimpleName()));
        await("home", () -> top(activity) instanceof HomeFragment);
    }

    /**
     * Resolved against the current top fragment, so an id that is absent from the showing screen
     * gives null, and text or type then fail on it.
     */
    private View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * The short idle lets the work that the click posts run before the next step.
     */
    private void tap(View v) {
        click(v);
        idleFor(50);
    }

    /**
     * Sets the text directly, without key events.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty list when there is no dialog or the latest one is already dismissed, so
        // awaits on contains keep trying instead of throwing; only the latest dialog is read.
        return dialog == null || !dialog.isShowing() ? new ArrayList<String>() : visibleTexts(dialog.getWindow().getDecorView());
    }

    private void accountTab() {
        // The tab lives in the activity, not in the fragment, so it is looked up there.
        tap(activity.findViewById(R.id.myAccountsRippleView));
    }

    /** From the account tab to the form, in register mode when a name is given, and sends it. */
    private void sendForm(String mobile, String name) {
        // The tab is skipped when the register/login screen is already showing, as it is after a
        // revoked token.
        if (!(top(activity) instanceof RegisterLoginFragment)) accountTab();
        assertTrue(top(activity) instanceof RegisterLoginFragment);
        // The first screen has one button per mode, and both lead to the same form; the name field
        // is filled only in register mode.
        tap(view(name == null ? R.id.submitRippleView : R.id.createAccountRippleView));
        assertTrue(top(activity) instanceof LoginFragment);
        type(R.id.mobileEditText, mobile);
        if (name != null) type(R.id.nameEditText, name);
        tap(view(R.id.submitRippleView));
    }

    private void askCode(String mobile, String name) {
        sendForm(mobile, name);
        await("the code screen", () -> top(activity) instanceof VerificationsFragment);
        // The code screen echoes the number the code was sent to.
        assertEquals(mobile, text(R.id.codeLabelEditText));
    }

    private void enterCode(String code) {
        type(R.id.codeEditText, code);
        tap(view(R.id.submitRippleView));
    }

    private void enterCodeAndWaitForLogin(String code) {
        enterCode(code);
        // The token is awaited first and the screen's exit second, so the check fails on a login
        // that never finished rather than on navigation alone.
        await("the token", () -> AppRecord.get("token", null) != null);
        await("the code screen to close", () -> !(top(activity) instanceof VerificationsFragment));
    }

    @Test
    public void registerNewNumberLogInWithTheIssuedCodeAndSeeTheProfile() throws Exception {
        home(null, null);
        askCode("7701000001", "Sara Ali");
        enterCodeAndWaitForLogin(backend.lastCode("7701000001"));
        assertTrue(top(activity) instanceof HomeFragment);
        assertEquals("Sara Ali", AppRecord.get("app.name", null));

        // the profile shows the server's name and balance (the welcome credit) and opens edit.
        accountTab();
        assertTrue(top(activity) instanceof ProfileFragment);
        // The text must match exactly, including the thousands separator and the currency suffix.
        await("the balance", () -> text(R.id.balanceTextView).equals("5,000 IQD"));
        await("the name", () -> text(R.id.usernameTextView).equals("Sara Ali"));
        tap(view(R.id.editAccountCardView));
        assertTrue(top(activity) instanceof EditAccountFragment);
    }

    @Test
    public void loginWithAWrongCodeShowsTheServersErrorThenTheRightCodeLogsIn() throws Exception {
        // The backend knows the number beforehand, which the login path needs; an unknown number
        // is refused in the form test below.
        backend.tokenFor("7701000002", "Omar Aziz");
        home(null, null);
        askCode("7701000002", null);
        // A blank code is refused on the device with a field error.
        enterCode(" ");
        assertEquals(activity.getString(R.string.en_1071), ((EditText) view(R.id.codeEditText)).getError().toString());
        String code = backend.lastCode("7701000002");
        // Only the first digit changes, so the code keeps its length and always differs: 4821
        // becomes 5821, and 9321 becomes 0321.
        enterCode((code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1));
        // The server's message is shown as it was sent, trailing newline included, so the match
        // must be exact.
        await("the error", () -> dialogTexts().contains("The verification code is wrong.\n"));
        assertNull(AppRecord.get("token", null));
        assertTrue(top(activity) instanceof VerificationsFragment);

        // The right code still logs in after a wrong attempt.
        enterCodeAndWaitForLogin(code);
        assertEquals("Omar Aziz", AppRecord.get("app.name", null));
    }

    @Test
    public void theFormWantsMobileAndNameAndTheServerRefusesAnUnknownNumber() throws Exception {
        home(null, null);
        sendForm("", "Lana");
        // An empty mobile in register mode brings a dialog and a field error with the same text.
        assertTrue(dialogTexts().contains(activity.getString(R.string.en_1071)));
        assertEquals(activity.getString(R.string.en_1071), ((EditText) view(R.id.mobileEditText)).getError().toString());

        type(R.id.mobileEditText, "7701000003");
        type(R.id.nameEditText, " ");
        tap(view(R.id.submitRippleView));
        assertEquals(activity.getString(R.string.en_1071), ((EditText) view(R.id.nameEditText)).getError().toString());
        // No code was issued, so the blank name stopped the request before it reached the backend.
        assertNull(backend.lastCode("7701000003"));

        // Switches to login mode on the same form; the number typed above is sent and refused
        // because it was never registered.
        tap(view(R.id.loginBtn));
        tap(view(R.id.submitRippleView));
        await("the server's refusal", () -> dialogTexts().contains("This mobile number is not registered.\n"));
        assertTrue(top(activity) instanceof LoginFragment);
    }

    @Test
    public void resendIssuesANewCodeOnceTheCountdownIsOver() throws Exception {
        backend.tokenFor("7701000004", "Dara Karim");
        home(null, null);
        askCode("7701000004", null);
        String first = backend.lastCode("7701000004");
        tap(view(R.id.reSendRippleView));
        // A tap while the countdown runs changes nothing: a second later the latest code is still
        // the first one.
        idleFor(1000);
        assertEquals(first, backend.lastCode("7701000004"));

        // The 60 s countdown runs on a timer thread; its end is what unlocks the button.
        java.lang.reflect.Field locked = VerificationsFragment.class.getDeclaredField("lockedReSend");
        // The reflection depends on the private field name lockedReSend and must follow any
        // rename.
        locked.setAccessible(true);
        locked.set(top(activity), false);
        tap(view(R.id.reSendRippleView));
        await("the new code", () -> dialogTexts().contains("A new verification code is sent to 7701000004."));
        // A successful resend locks the button again.
        assertTrue((Boolean) locked.get(top(activity)));
        // The newest code is the one that logs in.
        enterCodeAndWaitForLogin(backend.lastCode("7701000004"));
    }

    @Test
    public void editNameAndAvatarThenANewMobileIsVerified() throws Exception {
        home("7701000005", "Rawa Old");
        accountTab();
        tap(view(R.id.editAccountCardView));
        assertTrue(top(activity) instanceof EditAccountFragment);
        // The form is filled from the server, so the await covers the account load.
        await("the account", () -> text(R.id.mobileEditText).equals("7701000005"));
        assertEquals("Rawa Old", text(R.id.nameEditText));
        // A blank name is refused with a field error before anything is uploaded.
        type(R.id.nameEditText, " ");
        tap(view(R.id.submitRippleView));
        assertEquals(activity.getString(R.string.en_1071), ((EditText) view(R.id.nameEditText)).getError().toString());

        // The avatar: gallery, and the picker hands back a file, as the host delivers it.
        tap(view(R.id.profileImageView));
        // The positive button of the choice dialog leads to the picker launch checked next.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with the library's own request code, which its result
        // must carry back.
        assertEquals(ImagePicker.IMAGE_PICKER_REQUEST_CODE, picker.requestCode);
        File png = File.createTempFile("avatar", ".png");
        // Arbitrary content; the backend must end up holding exactly these bytes as the avatar.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(png.toPath(), bytes);
        // The result carries a list of paths under the picker's extra key, just as the library
        // returns it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH, new ArrayList<>(Arrays.asList(png.getPath()))));
        type(R.id.nameEditText, "Rawa New");
        tap(view(R.id.submitRippleView));
        // The name change is awaited on the backend, not on the screen.
        await("the update", () -> "Rawa New".equals(backend.accountOf("7701000005").get("name")));
        assertArrayEquals(bytes, (byte[]) backend.accountOf("7701000005").get("avatar"));
        await("the success", () -> dialogTexts().contains("Your account is updated."));

        // A new mobile number answers 202 and leads to its code.
        type(R.id.mobileEditText, "7701000006");
        tap(view(R.id.submitRippleView));
        await("the code screen", () -> top(activity) instanceof VerificationsFragment);
        // A code issued to the new number confirms the change.
        enterCode(backend.lastCode("7701000006"));
        await("the new number", () -> backend.accountOf("7701000006") != null);
        await("the code screen to close", () -> !(top(activity) instanceof VerificationsFragment));
        // The account has moved: the old number no longer has one.
        assertNull(backend.accountOf("7701000005"));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsHome() throws Exception {
        home("7701000007", "Zana Hama");
        // The token is kept so that the backend can be asked afterwards whether it still works.
        String token = AppRecord.get("token", null);
        accountTab();
        // the profile's own loads are in first: an answer after the logout would be refused (401)
        await("the profile", () -> text(R.id.usernameTextView).equals("Zana Hama") && text(R.id.balanceTextView).endsWith("IQD"));
        tap(view(R.id.logoutCardView));
        await("the logout", () -> AppRecord.get("token", null) == null);
        await("home", () -> top(activity) instanceof HomeFragment);
        // Exactly one fragment is left in the content area, so returning home did not stack a
        // second screen.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.contentPlaceholder).count());
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "v1/user/profile").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        // The old token is refused by the backend, so the session ended there and not only on the
        // device.
        assertEquals(401, c.getResponseCode());
    }

    @Test
    public void aRevokedTokenLandsOnTheLoginScreen() throws Exception {
        home("7701000008", "Soz Ahmed");
        // The token is revoked behind the app's back while the device still holds it.
        backend.revoke(AppRecord.get("token", null));
        accountTab();
        await("the login screen", () -> top(activity) instanceof RegisterLoginFragment);
        // Reaching the login screen cleared the stored token.
        assertNull(AppRecord.get("token", null));
        // Since the login screen is already showing, askCode skips the tab.
        askCode("7701000008", null);
        enterCodeAndWaitForLogin(backend.lastCode("7701000008"));
        assertEquals("Soz Ahmed", AppRecord.get("app.name", null));
    }
}
