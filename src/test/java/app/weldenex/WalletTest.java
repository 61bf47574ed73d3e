/*
 * Tests the wallet and gifts screens end to end against the test backend. Each test signs in a
 * mobile of its own and reaches home through home(), then opens its screen from a profile card
 * with openFromProfile. It checks what the screen shows by reading views of the top fragment
 * through view() and text(), and checks what the backend recorded through the backend's own
 * accessors. Answers shown in dialogs are read from the visible texts of the latest dialog.
 */
package app.weldenex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.weldenex.ui.fragments.account.ProfileFragment;
import app.weldenex.ui.fragments.gifts.GiftsFragment;
import app.weldenex.ui.fragments.wallet.WalletFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet (balance, paged transactions, deposit request) and gifts (points, invite link, share). */
public class WalletTest extends ShopperTestBase {

    /** Through the account tab to the profile card's entry, once the profile's own loads are in. */
    private void openFromProfile(int card, Class<?> screen) {
        click(activity.findViewById(R.id.myAccountsRippleView));
        // The profile counts as loaded only when its scroll view is visible and its balance text
        // ends in IQD, so the card is never clicked while the profile is still filling in.
        await("the profile", () -> top(activity) instanceof ProfileFragment
                && view(R.id.scrollView).getVisibility() == View.VISIBLE && text(R.id.balanceTextView).endsWith("IQD"));
        click(view(card));
        await("the screen", () -> screen.isInstance(top(activity)));
        // The profile stays below, so the screen paints all of its own area.
        assertEquals(0xFF, ((ColorDrawable) top(activity).getView().getBackground()).getAlpha());
    }

    /**
     * Looks only inside the top fragment's view, so an id that the profile below also has, such as
     * balanceTextView, resolves to the screen on top.
     */
    private View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static List<String> dialogTexts() {
        // Only the most recently shown dialog is read, so after a second tap this gives the
        // refusal and not the first answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    @Test
    public void walletShowsBalanceAndBothPagesOfSeededTransactions() throws Exception {
        // Each test uses a different mobile, so the backend's records for one test do not satisfy
        // another test's checks.
        home("7509000029", "Hana Karim");
        openFromProfile(R.id.walletCardView, WalletFragment.class);
        await("the balance", () -> text(R.id.balanceTextView).equals("94,800 IQD"));
        RecyclerView list = (RecyclerView) view(R.id.recyclerView);
        // The first page holds 20 rows, and the full list has 23.
        assertEquals(20, list.getAdapter().getItemCount());
        // Frames run only when the clock moves (see ShopperTestBase), so the test idles before it
        // reads row views from the layout manager.
        idleFor(100);
        List<String> newest = visibleTexts(list.getLayoutManager().findViewByPosition(0));
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList(
                "Payment of order #9012", "Ankawa Bakery", "2024-04-14 11:34", "-4,200 IQD")));

        // Showing the last row of the first page makes the list load the next page, which brings
        // the count from 20 to 23.
        list.scrollToPosition(19);
        await("the second page", () -> list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(22);
        idleFor(100);
        List<String> oldest = visibleTexts(list.getLayoutManager().findViewByPosition(22));
        assertTrue(oldest.toString(), oldest.containsAll(Arrays.asList("Deposit at the office", "+25,000 IQD")));
    }

    @Test
    public void depositRequestIsRecordedOnceAndASecondIsRefused() throws Exception {
        home("7509000030", "Rebin Aziz");
        openFromProfile(R.id.walletCardView, WalletFragment.class);
        await("the balance", () -> text(R.id.balanceTextView).equals("0 IQD"));
        click(view(R.id.submitRippleView));
        // Filtering by this user's mobile keeps requests that other tests recorded out of the
        // check.
        await("the request", () -> backend.depositRequests().stream().anyMatch(d -> "7509000030".equals(d.get("mobile"))));
        await("the answer", () -> dialogTexts().contains("Your deposit request is sent; we will call you at 7509000030."));

        click(view(R.id.submitRippleView));
        await("the refusal", () -> dialogTexts().contains("A deposit request of yours is waiting already."));
        // the refusal also ends the wallet's progress dialog
        java.lang.reflect.Field progress = WalletFragment.class.getDeclaredField("dialog");
        progress.setAccessible(true);
        assertFalse(((Dialog) progress.get(top(activity))).isShowing());
        // Exactly one request exists for this mobile, which shows the second tap was refused and
        // not stored.
        assertEquals(1, backend.depositRequests().stream().filter(d -> "7509000030".equals(d.get("mobile"))).count());
    }

    @Test
    public void giftsShowPointsFromOrdersAndShareTheInviteLink() throws Exception {
        home("7509000031", "Dilan Omar");
        // The order is placed and set to delivered before the gifts screen opens, so the points
        // shown already count it.
        backend.setOrderStatus(placeOrder(uuid, 10, "cash"), "delivered");
        openFromProfile(R.id.giftsCardView, GiftsFragment.class);
        // The invite link has to point at the local backend's host, with any port and a numeric
        // id.
        await("the link", () -> text(R.id.linkTextView).matches("http://127\\.0\\.0\\.1:\\d+/invite/\\d+"));
        assertEquals("24", text(R.id.pointsTextView));

        String link = text(R.id.linkTextView);
        click(view(R.id.submitRippleView));
        // The share is started as a chooser, and the chooser's EXTRA_INTENT carries the SEND
        // intent whose text is the link shown on screen.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
