/*
 * Robolectric tests that drive the orders screens against the test backend, from placing orders
 * through changing, canceling, re-ordering and rating them. Each test first calls home, which
 * registers a delivery location over HTTP, logs in and waits on home. Orders are then placed by
 * tapping through the checkout screens, or through the API in the paging test. The backend then
 * moves an order's status, and the test checks what the list, details, edit and rating screens
 * show and what the backend recorded. The helpers share the activity, uuid and rotateAtPreview
 * fields, and they wait with await on predicates about the fragment on top.
 */
package app.weldenex;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.backend.ShopBackend;
import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.basket.BasketFormFragment;
import app.weldenex.ui.fragments.basket.ConfirmFragment;
import app.weldenex.ui.fragments.basket.MainBasketFragment;
import app.weldenex.ui.fragments.dialog.RatingDialog;
import app.weldenex.ui.fragments.dialog.TimesDialog;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.fragments.market.HomeMarketFragment;
import app.weldenex.ui.fragments.orders.EditOrderFragment;
import app.weldenex.ui.fragments.orders.OrderDetailsFragment;
import app.weldenex.ui.fragments.orders.OrdersFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The orders list and its filter, details, changing a pending order, re-order, rating. */
public class OrdersTest extends AppTestBase {

    /**
     * Reassigned after each rotate or start, so the helpers always read views from the current
     * instance.
     */
    ApplicationActivity activity;
    /**
     * Set in home and used for the location form and for basket lookups in the backend.
     */
    String uuid;
    /**
     * Read by checkout, so a test must set it before calling checkout; it is false unless set.
     */
    boolean rotateAtPreview;

    /** Home's support button fades in and out for ever: frames come only when the clock moves. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Logs in as a new user with a saved Ankawa address and starts from the launcher to home. */
    private void home(String mobile) throws Exception {
        // Read before the POST because the form body ties the new location to this instance.
        uuid = AppRecord.get("instance.uuid", null);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "v1/locations").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("instance_uuid=" + uuid + "&title=Home&latitude=36.229&longitude=43.993&location_type_id=1").getBytes("UTF-8"));
        }
        // The location's id is taken from data.id of the JSON answer and saved as the selected
        // location before login and start.
        AppRecord.putInt("selected.loc.id", new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class)
                .getAsJsonObject("data").get("id").getAsInt());
        loginAs(mobile, "Orders Tester");
        activity = startReturning(new Intent());
        // Both conditions are needed: checkout's first tap and the markets list come after the
        // basics response has arrived.
        await("home and the basics", () -> top(activity) instanceof HomeFragment && activity.getBasicsResponse() != null);
    }

    /**
     * Places an order through the checkout screens, from home: the market's add buttons, its
     * basket, the form (the saved address, the first slot of the last day), the preview and confirm.
     */
    private ShopBackend.Order checkout(int marketId, String market, String... products) {
        // The order placed here is read back at this index once checkout finishes.
        int before = backend.orders().size();
        click(activity.findViewById(R.id.homeRippleView));
        await("home's markets", () -> top(activity) instanceof HomeFragment && row(list(top(activity).getView()), market) != null);
        click(row(list(top(activity).getView()), market));
        for (int i = 0; i < products.length; i++) {
            String product = products[i];
            // Copied into an effectively final local for the lambda. The n-th product waits for n
            // basket lines, so the products must be distinct; for example, the second waits for 2.
            int lines = i + 1;
            await(product, () -> top(activity) instanceof HomeMarketFragment && row(list(top(activity).getView()), product) != null);
            click(row(list(top(activity).getView()), product).findViewById(R.id.addToCartRippleView));
            await(product + " in the basket", () -> backend.basket(uuid, marketId).size() == lines);
        }
        // The same button id serves the market screen here and the basket screen two lines below,
        // so it is clicked twice with a wait between.
        click(view(R.id.completeOrderRippleView));
        await("the basket", () -> top(activity) instanceof MainBasketFragment && list(top(activity).getView()).getChildCount() == products.length);
        click(view(R.id.completeOrderRippleView));
        await("the form", () -> top(activity) instanceof BasketFormFragment);
        click(view(R.id.addressesBtn));
        // The wait asks for more than one child because child 1 is the address that gets picked.
        await("the addresses", () -> top(activity) instanceof AddressesFragment && ((ViewGroup) view(R.id.addressesView)).getChildCount() > 1);
        click(((ViewGroup) view(R.id.addressesView)).getChildAt(1).findViewById(R.id.btn));
        click(view(R.id.doneRippleView));
        await("the form", () -> top(activity) instanceof BasketFormFragment);
        click(view(R.id.timesBtn));
        await("the days", () -> top(activity) instanceof TimesDialog && ((ViewGroup) view(R.id.dayView)).getChildCount() > 0);
        ViewGroup days = (ViewGroup) view(R.id.dayView);
        // Picks the last day; the next line picks that day's first time slot.
        click(days.getChildAt(days.getChildCount() - 1));
        click(((ViewGroup) view(R.id.timesView)).getChildAt(0));
        await("the form", () -> top(activity) instanceof BasketFormFragment);
        click(view(R.id.submitRippleView));
        await("the preview", () -> top(activity) instanceof ConfirmFragment);
        // The rotation happens on the preview, before confirm, so the test also checks that
        // confirm still submits after a recreate.
        if (rotateAtPreview) {
            activity = rotate(activity);
            await("the preview again", () -> top(activity) instanceof ConfirmFragment);
        }
        click(view(R.id.submitRippleView));
        // Confirm succeeded once the finished panel is visible; its finish button then lands on
        // the orders list.
        await("the order", () -> view(R.id.finishedView).getVisibility() == View.VISIBLE);
        click(view(R.id.finishRippleView));
        await("the orders", () -> top(activity) instanceof OrdersFragment);
        return backend.orders().get(before);
    }

    /**
     * The list is laid out on every call because rows only exist as children after a layout.
     */
    private RecyclerView list(View root) {
        return laidOut(root.findViewById(R.id.recyclerView));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout into a 1000 by 20000 box then
        // makes the RecyclerView bind enough rows for every list these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Matches a whole visible text through List.contains, not a substring. Callers await a
        // non-null result before clicking it.
        for (int i = 0; i < list.getChildCount(); i++)
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    private List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // One list of texts per child, in screen order, so tests can compare row order and pick a
        // dialog row by its label.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(visibleTexts(list.getChildAt(i)));
        return rows;
    }

    /** Opens the orders tab afresh (after confirm's finish has listed one order) and waits for its row. */
    private OrdersFragment ordersTab() {
        // The fragment confirm's finish landed on is captured so the wait can tell when the tab
        // has replaced it. Both waits expect exactly one order.
        Fragment landed = orders(1);
        click(activity.findViewById(R.id.ordersRippleView));
        await("the orders tab", () -> top(activity) != landed);
        return orders(1);
    }

    /** The orders screen on top (where confirm's finish lands) once it lists this many orders. */
    private OrdersFragment orders(int count) {
        // The count must match exactly, so a list still loading or holding extra rows keeps the
        // wait going.
        await("the orders list", () -> top(activity) instanceof OrdersFragment && list(top(activity).getView()).getChildCount() == count);
        return (OrdersFragment) top(activity);
    }

    private View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    /** Taps a row of the orders list and waits for the details to show the order. */
    private OrderDetailsFragment details(int row) {
        // The row index is a child index of the laid-out list; row 0 is the top row.
        click(list(top(activity).getView()).getChildAt(row));
        // The scroll view becoming visible marks the details as loaded.
        await("the details", () -> top(activity) instanceof OrderDetailsFragment
                && view(R.id.scrollView).getVisibility() == View.VISIBLE);
        return (OrderDetailsFragment) top(activity);
    }

    private static void confirmAlert() {
        // Clicks the confirm button of the SweetAlert dialog shown last, without waiting, so the
        // dialog must already be showing.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    private static List<String> alertTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty list when no dialog exists yet, so an await polling this never fails on
        // null.
        return d == null ? new ArrayList<>() : visibleTexts(d.getWindow().getDecorView());
    }

    /** Stars by a touch on the bar, the chip with this text, and a comment. */
    private void rate(int stars, String chip, String comment) {
        View bar = view(R.id.ratingBar);
        await("the rating step", () -> bar.getWidth() > 0);
        // Touches the middle of the chosen star, taking five equal stars across the bar. For a 500
        // px bar and 4 stars, x = 500 * 3.5 / 5 = 350, inside the fourth fifth (300 to 400).
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        ViewGroup chips = (ViewGroup) view(R.id.flowLayout);
        // A null chip skips the loop; any chip whose text equals it is clicked.
        for (int i = 0; chip != null && i < chips.getChildCount(); i++)
            if (chip.equals(((TextView) chips.getChildAt(i)).getText().toString())) click(chips.getChildAt(i));
        ((EditText) view(R.id.commentEditText)).setText(comment);
        // Tests call this twice per rating: the first call's values reach rate, comments and
        // comment, the second's the product_ fields, as the review assertions show.
        click(view(R.id.submitRippleView));
    }

    @Test
    public void listShowsBothOrdersAndAStatusFilterNarrowsIt() throws Exception {
        home("07501001601");
        ShopBackend.Order bread = checkout(2, "Ankawa Bakery", "Sourdough Loaf");
        checkout(1, "Fresh Market", "Apples", "Bananas");
        // The status changes only after both orders exist, so the filter below has exactly one
        // accepted order to find.
        backend.setOrderStatus(bread.id, "accepted");
        OrdersFragment orders = orders(2);
        List<List<String>> rows = rows(list(orders.getView()));
        assertEquals(2, rows.size());
        // The order placed second is on top, so the list runs newest first.
        assertEquals("Fresh Market", rows.get(0).get(0));
        assertEquals("Ankawa Bakery", rows.get(1).get(0));

        click(orders.getView().findViewById(R.id.filterRippleView));
        MaterialDialog filter = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The filter is a MaterialDialog whose own RecyclerView needs the same forced layout to
        // have rows.
        RecyclerView states = laidOut(filter.getRecyclerView());
        List<List<String>> labels = rows(states);
        // Picks the row whose only text is the Accepted label, wherever the dialog puts it.
        click(states.getChildAt(labels.indexOf(Collections.singletonList("Accepted"))));
        click(filter.getActionButton(DialogAction.POSITIVE));
        // Only the accepted bakery order should remain after the positive button.
        await("the filtered list", () -> rows(list(orders.getView())).size() == 1);
        assertEquals("Ankawa Bakery", rows(list(orders.getView())).get(0).get(0));
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsShowsTheFirstPageAlone() throws Exception {
        home("07501002601");
        // 21 orders through the API, as the basket screens would place them: two pages
        for (int kilos = 1; kilos <= 21; kilos++) placeOrder(uuid, kilos, "cash");
        // the list is laid out at the window's height here, so its end doesn't ask for page two
        click(activity.findViewById(R.id.ordersRippleView));
        // firstPage is non-null only once the adapter holds exactly 20 items. With 21 orders, this
        // is the first page without the single order of page two.
        await("the first page", () -> top(activity) instanceof OrdersFragment && firstPage((OrdersFragment) top(activity)) != null);
        OrdersFragment orders = (OrdersFragment) top(activity);
        List<String> newest = firstPage(orders);
        SwipeRefreshLayout swipe = orders.getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its refresh listener in the private mListener field; calling it
        // directly acts like a swipe without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);

        // page two is asked for, as the end of the list does, and a refresh comes before its answer
        orders.fetchDataFromServer();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh must leave the same newest row and exactly 20 items. If page two's late
        // answer were appended, the count would be 21 and firstPage would return null.
        await("the first page again", () -> newest.equals(firstPage(orders)));
        // Gives any late answer for page two time to arrive, and the check is repeated after it.
        idleFor(1000);
        assertEquals(newest, firstPage(orders));
    }

    /** The first row of the orders list once it holds exactly one page, else null. */
    private static List<String> firstPage(OrdersFragment orders) {
        RecyclerView list = orders.getView().findViewById(R.id.recyclerView);
        // 20 is the page size these tests expect. Any other item count, or no bound rows yet,
        // gives null.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0
                ? visibleTexts(list.getChildAt(0)) : null;
    }

    @Test
    public void detailsShowAPendingOrderAndItsTimeProductAndCancelChanges() throws Exception {
        home("07501002201");
        // Set before checkout so this order is also confirmed after a rotation on the preview.
        rotateAtPreview = true;
        ShopBackend.Order o = checkout(1, "Fresh Market", "Apples");
        orders(1);
        List<String> texts = visibleTexts(details(0).getView());
        // The time shown is the first slot that checkout picked on the last day.
        assertTrue(texts.containsAll(Arrays.asList("Fresh Market", "Apples", "2500 * 1", "2,250 IQD", "4,250 IQD", "09:00 - 12:00")));

        // (a) another delivery time
        click(view(R.id.editRippleView));
        await("the edit screen", () -> top(activity) instanceof EditOrderFragment);
        click(view(R.id.timesBtn));
        await("the time slots", () -> top(activity) instanceof TimesDialog && ((ViewGroup) view(R.id.timesView)).getChildCount() > 0);
        // a rotation keeps the market of the slots and the order below; the new dialog has no
        // listener, so the slot is picked in one opened afresh
        activity = rotate(activity);
        await("the slots again", () -> top(activity) instanceof TimesDialog && ((ViewGroup) view(R.id.timesView)).getChildCount() > 0);
        click(view(R.id.closeBtn));
        await("the edit screen", () -> top(activity) instanceof EditOrderFragment);
        click(view(R.id.timesBtn));
        await("the time slots", () -> top(activity) instanceof TimesDialog && ((ViewGroup) view(R.id.timesView)).getChildCount() > 0);
        ViewGroup slots = (ViewGroup) view(R.id.timesView);
        // Text of the last slot, kept so the canceled order's details can be checked for it.
        String range = visibleTexts(slots.getChildAt(slots.getChildCount() - 1)).get(0);
        int oldTime = o.deliveryTimeId;
        click(slots.getChildAt(slots.getChildCount() - 1));
        // Polls the same Order object that checkout returned, so it sees the backend change the
        // time of this order.
        await("the new time", () -> o.deliveryTimeId != oldTime);

        // (b) one more product, from the market in edit mode
        await("the edit screen", () -> top(activity) instanceof EditOrderFragment);
        click(view(R.id.addProductsRippleView));
        await("the market", () -> top(activity) instanceof HomeMarketFragment && row(list(top(activity).getView()), "Bananas") != null);
        click(row(list(top(activity).getView()), "Bananas").findViewById(R.id.addToCartRippleView));
        // Integer.valueOf(1).equals handles a missing key without unboxing a null, so the wait
        // keeps polling until the line appears.
        await("the added product", () -> Integer.valueOf(1).equals(o.lines.get(102)));
        // The cart button leaves the market and returns to the edit screen, which the next wait
        // expects.
        click(view(R.id.cartBtn));

        // (c) cancel; the details of the canceled order show the new time and product
        await("the edit screen", () -> top(activity) instanceof EditOrderFragment);
        click(view(R.id.cancelOrderRippleView));
        confirmAlert();
        // Waits for the backend status and for the list with its one row, so details(0) below
        // opens this order.
        await("the orders list", () -> "canceled".equals(o.status) && top(activity) instanceof OrdersFragment
                && list(top(activity).getView()).getChildCount() == 1);
        texts = visibleTexts(details(0).getView());
        // The canceled order keeps both changes: the later slot picked in (a) and the product
        // added in (b).
        assertTrue(texts.containsAll(Arrays.asList("Canceled", range, "Bananas", "Apples")));
    }

    @Test
    public void cancelAfterTheShopAcceptedShowsTheRefusalAndKeepsTheOrder() throws Exception {
        home("07501002301");
        ShopBackend.Order o = checkout(1, "Fresh Market", "Tomatoes");
        // ordersTab reopens the list through its tab, so the row is tapped in a freshly loaded
        // list.
        ordersTab();
        details(0);
        click(view(R.id.editRippleView));
        await("the edit screen", () -> top(activity) instanceof EditOrderFragment);
        // The status changes after the edit screen is open, so the screen still offers cancel and
        // the refusal must come from the backend's answer.
        backend.setOrderStatus(o.id, "accepted");
        click(view(R.id.cancelOrderRippleView));
        confirmAlert();
        // The message is matched exactly, trailing newline included.
        await("the refusal", () -> alertTexts().contains("Only a pending order can be changed.\n"));
        // The refusal must leave the order accepted and the user on the edit screen.
        assertEquals("accepted", o.status);
        assertTrue(top(activity) instanceof EditOrderFragment);
    }

    @Test
    public void reOrderFillsTheBasketAgainAndOpensIt() throws Exception {
        home("07501002401");
        ShopBackend.Order o = checkout(2, "Ankawa Bakery", "Sourdough Loaf", "Cheesecake Slice");
        // Only after delivery does the row offer Re-order, as the next assertions check.
        backend.setOrderStatus(o.id, "delivered");
        View row = list(ordersTab().getView()).getChildAt(0);
        assertTrue(visibleTexts(row).contains("Re-order"));
        click(row.findViewById(R.id.reOrderRippleView));
        confirmAlert();
        await("the basket", () -> top(activity) instanceof MainBasketFragment
                && row(list(top(activity).getView()), "Cheesecake Slice") != null);
        // The basket of market 2 must equal the order's lines, both products and their quantities.
        assertEquals(o.lines, backend.basket(uuid, 2));
        assertNotNull(row(list(top(activity).getView()), "Sourdough Loaf"));
    }

    @Test
    public void aDeliveredOrderIsRatedWithStarsChipsAndComments() throws Exception {
        home("07501002501");
        ShopBackend.Order o = checkout(2, "Ankawa Bakery", "Sesame Simit");
        backend.setOrderStatus(o.id, "delivered");
        RecyclerView orders = list(ordersTab().getView());
        assertTrue(visibleTexts(orders.getChildAt(0)).contains("Rate"));
        click(orders.getChildAt(0).findViewById(R.id.rateRippleView));
        await("the rating", () -> top(activity) instanceof RatingDialog);
        // The first call fills the driver step and the second the product step. Each step's chip,
        // stars and comment show up in different review fields below.
        rate(4, "Friendly driver", "On time");
        rate(5, "Fresh products", "Still warm");
        await("the review", () -> backend.review(o.id) != null);
        Map<String, String> review = backend.review(o.id);
        // The backend records form values as strings, so they are compared as strings.
        assertEquals("4", review.get("rate"));
        assertEquals("2", review.get("comments"));
        assertEquals("On time", review.get("comment"));
        assertEquals("5", review.get("product_rate"));
        assertEquals("4", review.get("product_comments"));
        assertEquals("Still warm", review.get("product_comment"));
        await("the list again", () -> top(activity) instanceof OrdersFragment);
    }

    @Test
    public void theDeliveredPushOpensTheRatingWhichAsksForStarsFirst() throws Exception {
        home("07501002502");
        ShopBackend.Order o = checkout(1, "Fresh Market", "Bananas");
        backend.setOrderStatus(o.id, "delivered");
        // Starts the activity with the extras a delivered push carries: the target screen, the
        // order id as a string and the status.
        activity = start(new Intent().putExtra("target", OrderDetailsFragment.class.getSimpleName())
                .putExtra("id", "" + o.id).putExtra("status", "delivered"));
        await("the rating", () -> top(activity) instanceof RatingDialog);
        // a rotation keeps the order to rate
        activity = rotate(activity);
        await("the rating again", () -> top(activity) instanceof RatingDialog);
        // Submitting with no stars set must only show the toast, so the step does not advance.
        click(view(R.id.submitRippleView));
        assertEquals(activity.getString(R.string.en_0191), ShadowToast.getTextOfLatestToast());
        // No chip and an empty comment: stars alone are enough for both steps.
        rate(3, null, "");
        rate(2, null, "");
        await("the review", () -> backend.review(o.id) != null);
        assertEquals("3", backend.review(o.id).get("rate"));
        assertEquals("2", backend.review(o.id).get("product_rate"));
    }
}
