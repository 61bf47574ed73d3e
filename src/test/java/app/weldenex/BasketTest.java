/*
 * Drives basket and checkout through the launcher activity with frames paused, so every wait uses
 * await, which moves the main looper's clock 50 ms per poll. Setup writes state straight into the
 * backend replacement over its HTTP API (basket lines, a saved location) and into AppRecord, then
 * starts the app. The helpers take the fragment in the content placeholder, lay out its
 * RecyclerView so rows exist, find a row by its visible text and click it. Assertions compare what
 * screens show with what the backend holds in its basket maps and order list.
 */
package app.weldenex;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.backend.ShopBackend;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.account.LoginFragment;
import app.weldenex.ui.fragments.account.RegisterLoginFragment;
import app.weldenex.ui.fragments.account.VerificationsFragment;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.basket.BasketFormFragment;
import app.weldenex.ui.fragments.basket.ConfirmFragment;
import app.weldenex.ui.fragments.basket.MainBasketFragment;
import app.weldenex.ui.fragments.dialog.BasketsDialog;
import app.weldenex.ui.fragments.dialog.TimesDialog;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.fragments.market.HomeMarketFragment;
import app.weldenex.ui.fragments.market.products.ProductDetailsFragment;
import app.weldenex.ui.fragments.orders.OrdersFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Basket and checkout from the launcher, logged in, against the backend replacement.
 */
public class BasketTest extends AppTestBase {

    /**
     * Set only by home, so list, view, text and the flow helpers need home to have run first.
     */
    ApplicationActivity activity;
    /**
     * Read once before any activity starts in the test, then keys every seed, location, basket
     * lookup and order filter.
     */
    String uuid;

    /** Home's support button fades in and out for ever: frames run only when the clock moves on. */
    @Before
    public void pauseFrames() {
        // With frames paused, plain waitFor would not move the clock, so each wait below goes
        // through await.
        ShadowChoreographer.setPaused(true);
        uuid = AppRecord.get("instance.uuid", null);
    }

    /** A form POST to the backend's API, as another device of this instance would send it. */
    private static JsonObject post(String path, String body) throws Exception {
        // Unlike the base post, this sends no token and parses the answer as JSON; a status of 400
        // or more makes getInputStream throw, failing the test.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Puts product x quantity pairs into this instance's basket of a market. */
    private void seed(int marketId, int... productQuantity) throws Exception {
        // Steps two at a time through the varargs, so seed(1, 101, 1, 102, 1) posts two lines; the
        // last test posts quantity 0 to empty a line already there.
        for (int i = 0; i < productQuantity.length; i += 2)
            post("v1/basket-items", "instance_uuid=" + uuid + "&market_id=" + marketId + "&product_id=" + productQuantity[i]
                    + "&quantity=" + productQuantity[i + 1]);
    }

    /** Saves an Ankawa address for this instance (both Erbil markets deliver there), logs in and starts on home. */
    private void home(String mobile) throws Exception {
        // The answer's data.id is stored under selected.loc.id before the activity starts.
        JsonObject answer = post("v1/locations", "instance_uuid=" + uuid + "&title=Home&latitude=36.229&longitude=43.993&location_type_id=1");
        AppRecord.putInt("selected.loc.id", answer.getAsJsonObject("data").get("id").getAsInt());
        // With a null mobile no token is stored, which gives the logged-out flow.
        if (mobile != null) loginAs(mobile, "Basket Tester");
        activity = startReturning(new Intent());
        // Home counts as ready only once its grid shows the bakery row, not merely once the
        // fragment is on top.
        await("home's markets", () -> top(activity) instanceof HomeFragment && row(list(R.id.recyclerView), "Ankawa Bakery") != null);
    }

    private RecyclerView list(int id) {
        RecyclerView list = top(activity).getView().findViewById(id);
        // A RecyclerView has no child rows until it is measured and laid out; the 20000 px height
        // lets a long list lay out all its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // A null list gives null, and only laid-out children are searched.
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    private View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    private String text(int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) view(id)).getText().toString();
    }

    /** Opens a market from home's grid and waits for its first product. */
    private void market(String name, String firstProduct) {
        click(row(list(R.id.recyclerView), name));
        await(name, () -> top(activity) instanceof HomeMarketFragment && row(list(R.id.recyclerView), firstProduct) != null);
    }

    /** Home's basket badge, the baskets dialog, this market's basket, then "complete order" to the form. */
    private BasketFormFragment form(String market, int lines) {
        click(view(R.id.cartBtn));
        // The baskets dialog is ready only when it lists this market's row.
        await("the baskets", () -> top(activity) instanceof BasketsDialog && row(list(R.id.recyclerView), market) != null);
        click(row(list(R.id.recyclerView), market));
        // lines is the number of basket rows expected, so the form opens only after the whole
        // basket has loaded.
        await("the basket", () -> top(activity) instanceof MainBasketFragment && list(R.id.recyclerView).getChildCount() == lines);
        click(view(R.id.completeOrderRippleView));
        await("the form", () -> top(activity) instanceof BasketFormFragment);
        return (BasketFormFragment) top(activity);
    }

    /** On the addresses screen: the saved address, done, and back on the form. */
    private void chooseSavedAddress(BasketFormFragment form) {
        // Waits for at least two children, because the saved address's button is taken from the
        // second child (index 1).
        await("the addresses", () -> top(activity) instanceof AddressesFragment && ((ViewGroup) view(R.id.addressesView)).getChildCount() > 1);
        click(((ViewGroup) view(R.id.addressesView)).getChildAt(1).findViewById(R.id.btn));
        click(view(R.id.doneRippleView));
        // Identity, not type: the same form instance must be back on top with its choices kept.
        await("the form again", () -> top(activity) == form);
    }

    /** Taps a product card's add, plus or minus, then waits for the backend to hold the quantity (0: none). */
    private void tap(String product, int viewId, int marketId, int productId, int expected) {
        click(row(list(R.id.recyclerView), product).findViewById(viewId));
        // getOrDefault makes a removed line count as 0, so a minus that empties a line matches an
        // expected 0.
        await(product + " x " + expected, () -> backend.basket(uuid, marketId).getOrDefault(productId, 0) == expected);
        // The next tap waits until the latest dialog is closed, so one basket request has finished
        // before another starts.
        await("the basket's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void promo(String code) {
        click(view(R.id.promoCodeBtn));
        ((EditText) view(R.id.promoCodeEditText)).setText(code);
        click(view(R.id.savePromoCodeRippleView));
    }

    private static List<String> dialogTexts() {
        // Reads the texts of the latest dialog's whole window, for alerts shown over the fragment.
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void plusAndMinusFillTwoBasketsThatTheBasketsDialogLists() throws Exception {
        home("07501000901");
        market("Fresh Market", "Apples");
        // Apples go 1, 2, 3, then back to 2; bananas end at 1; oranges go to 1 and back to 0,
        // which removes their line.
        tap("Apples", R.id.addToCartRippleView, 1, 101, 1);
        tap("Apples", R.id.plusImageView, 1, 101, 2);
        tap("Apples", R.id.plusImageView, 1, 101, 3);
        tap("Apples", R.id.minusImageView, 1, 101, 2);
        tap("Bananas", R.id.addToCartRippleView, 1, 102, 1);
        tap("Oranges", R.id.addToCartRippleView, 1, 103, 1);
        tap("Oranges", R.id.minusImageView, 1, 103, 0);
        // Bananas cost 2,000 each (see the basket test), so the two apples make 4,500 and the
        // total 6,500.
        await("the market's total", () -> visibleTexts(top(activity).getView()).contains("Complete order 6,500 IQD"));
        // The badge counts lines, not units: apples and bananas give 2.
        assertEquals("2", text(R.id.itemsNumTextView));

        click(view(R.id.backRippleView));
        market("Ankawa Bakery", "Sourdough Loaf");
        tap("Sourdough Loaf", R.id.addToCartRippleView, 2, 201, 1);
        click(view(R.id.backRippleView));
        // On home the badge shows 2 for the two markets' baskets, not 3 for their lines.
        await("home's badge", () -> top(activity) instanceof HomeFragment && view(R.id.cartBtn).getVisibility() == View.VISIBLE
                && text(R.id.itemsNumTextView).equals("2"));

        click(view(R.id.cartBtn));
        await("the baskets", () -> top(activity) instanceof BasketsDialog && list(R.id.recyclerView).getChildCount() == 2);
        // Each basket row shows its total and its line count.
        assertTrue(visibleTexts(row(list(R.id.recyclerView), "Fresh Market")).containsAll(Arrays.asList("6,500 IQD", "2")));
        assertTrue(visibleTexts(row(list(R.id.recyclerView), "Ankawa Bakery")).containsAll(Arrays.asList("3,000 IQD", "1")));

        click(row(list(R.id.recyclerView), "Ankawa Bakery"));
        await("the bakery's basket", () -> top(activity) instanceof MainBasketFragment && row(list(R.id.recyclerView), "Sourdough Loaf") != null);
        assertTrue(visibleTexts(view(R.id.completeOrderRippleView)).contains("Complete order 3,000 IQD"));
    }

    @Test
    public void onProductDetailsAddPlusAndMinusSetTheBasket() throws Exception {
        // Bananas are already in the basket at 2 before the app starts.
        seed(1, 102, 2);
        home("07501000905");
        market("Fresh Market", "Apples");
        // A product in the basket opens with its count, and plus adds to it.
        click(row(list(R.id.recyclerView), "Bananas"));
        await("the details", () -> top(activity) instanceof ProductDetailsFragment);
        View bananas = view(R.id.footerView);
        // The cart control shows instead of add because the product is already in the basket.
        assertEquals(View.VISIBLE, bananas.findViewById(R.id.cartControlView).getVisibility());
        assertEquals("2", ((TextView) bananas.findViewById(R.id.quantityTextView)).getText().toString());
        click(bananas.findViewById(R.id.plusImageView));
        await("bananas x 3", () -> backend.basket(uuid, 1).get(102) == 3 && !ShadowDialog.getLatestDialog().isShowing());
        click(view(R.id.backRippleView));
        await("the grid", () -> top(activity) instanceof HomeMarketFragment
                && visibleTexts(row(list(R.id.recyclerView), "Bananas")).contains("3"));

        click(row(list(R.id.recyclerView), "Grapes"));
        await("the details", () -> top(activity) instanceof ProductDetailsFragment);
        View footer = view(R.id.footerView);
        // quantities[i] is the backend count expected after buttons[i]: add, plus, plus, minus.
        int[] quantities = {1, 2, 3, 2};
        int[] buttons = {R.id.addToCartRippleView, R.id.plusImageView, R.id.plusImageView, R.id.minusImageView};
        for (int i = 0; i < buttons.length; i++) {
            // Copied into a local that the lambda below can capture.
            int quantity = quantities[i];
            click(footer.findViewById(buttons[i]));
            await("grapes x " + quantity, () -> backend.basket(uuid, 1).getOrDefault(104, 0) == quantity
                    && !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("2", ((TextView) footer.findViewById(R.id.quantityTextView)).getText().toString());
        // Two grapes at 5,400 each make the footer's 10,800.
        assertEquals("10,800 IQD", ((TextView) footer.findViewById(R.id.totalPriceTextView)).getText().toString());
    }

    @Test
    public void inTheBasketQuantityChangesAndRemovalsUpdateTheTotalUntilItIsEmpty() throws Exception {
        // Apples 1, bananas 1 and tomatoes 3: 2,250 + 2,000 + 3 x 1,000 = 7,250.
        seed(1, 101, 1, 102, 1, 106, 3);
        home("07501000902");
        market("Fresh Market", "Apples");
        click(view(R.id.cartBtn));
        await("the basket", () -> top(activity) instanceof MainBasketFragment && list(R.id.recyclerView).getChildCount() == 3);
        assertTrue(visibleTexts(view(R.id.completeOrderRippleView)).contains("Complete order 7,250 IQD"));

        click(row(list(R.id.recyclerView), "Bananas").findViewById(R.id.plusImageView));
        // One more banana adds 2,000: 7,250 + 2,000 = 9,250.
        await("two bananas", () -> visibleTexts(view(R.id.completeOrderRippleView)).contains("Complete order 9,250 IQD"));
        assertEquals(2, (int) backend.basket(uuid, 1).get(102));
        assertTrue(visibleTexts(row(list(R.id.recyclerView), "Bananas")).containsAll(Arrays.asList("2 x 2000", "4,000 IQD")));

        click(row(list(R.id.recyclerView), "Tomatoes").findViewById(R.id.deleteButton));
        // Delete drops the whole tomato line of 3,000, not one unit: 9,250 − 3,000 = 6,250.
        await("no tomatoes", () -> visibleTexts(view(R.id.completeOrderRippleView)).contains("Complete order 6,250 IQD"));
        click(row(list(R.id.recyclerView), "Apples").findViewById(R.id.minusImageView));
        // Minus at quantity 1 removes the apple line: 6,250 − 2,250 = 4,000.
        await("no apples", () -> visibleTexts(view(R.id.completeOrderRippleView)).contains("Complete order 4,000 IQD"));
        assertEquals("{102=2}", backend.basket(uuid, 1).toString());
        assertEquals(1, list(R.id.recyclerView).getChildCount());

        click(row(list(R.id.recyclerView), "Bananas").findViewById(R.id.deleteButton));
        await("an empty basket", () -> list(R.id.recyclerView).getChildCount() == 0);
        // An empty basket hides the complete-order button.
        assertEquals(View.GONE, view(R.id.completeOrderRippleView).getVisibility());
        assertTrue(backend.basket(uuid, 1).isEmpty());

        click(view(R.id.backRippleView));
        // The market's cards follow the basket once it has closed (after its exit animation).
        await("the market's cards", () -> top(activity) instanceof HomeMarketFragment
                && row(list(R.id.recyclerView), "Bananas").findViewById(R.id.addToCartRippleView).getVisibility() == View.VISIBLE);
        // With no basket left, the market's cart button is gone.
        assertEquals(View.GONE, view(R.id.cartBtn).getVisibility());
    }

    @Test
    public void theFormAsksForAnAddressThenATimeThenPreviewsAndConfirmsTheOrder() throws Exception {
        // Two bakery lines, so the form helper waits for 2 rows.
        seed(2, 203, 1, 202, 4);
        home("07501000903");
        BasketFormFragment form = form("Ankawa Bakery", 2);

        // Submitting with no address shows an alert instead of moving on.
        click(view(R.id.submitRippleView));
        assertTrue(dialogTexts().contains(LanguageDictionary.getInstance().pleaseSelectAddress(activity)));
        // Closes the alert through the SweetAlert confirm button, which leads to the addresses
        // screen.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        chooseSavedAddress(form);
        assertEquals("Home", text(R.id.addressesTextView));

        // With an address chosen, the next missing field is the time.
        click(view(R.id.submitRippleView));
        assertTrue(dialogTexts().contains(LanguageDictionary.getInstance().pleaseSelectTime(activity)));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        await("the times", () -> top(activity) instanceof TimesDialog && ((ViewGroup) view(R.id.timesView)).getChildCount() > 0);
        // The second day card; its short date is kept for comparing with the order's delivery time
        // id.
        View secondDay = ((ViewGroup) view(R.id.dayView)).getChildAt(1);
        String day = ((TextView) secondDay.findViewById(R.id.dayTextView)).getText().toString();
        int date = Integer.parseInt(((TextView) secondDay.findViewById(R.id.shortDateTextView)).getText().toString());
        click(secondDay);
        // The first text of the first slot of the chosen day.
        String range = visibleTexts(((ViewGroup) view(R.id.timesView)).getChildAt(0)).get(0);
        assertEquals("09:00 - 12:00", range);
        click(((ViewGroup) view(R.id.timesView)).getChildAt(0));
        await("the form with a time", () -> top(activity) == form);
        assertEquals(range, text(R.id.timesTextView));

        // These two taps leave the order's alternative as call_alt (checked below).
        click(view(R.id.productAltBtn));
        click(view(R.id.callRippleView));
        promo("NOPE");
        click(view(R.id.submitRippleView));
        // A refused code keeps the form on top, and the alert must be closed before retrying.
        await("the refusal", () -> dialogTexts().contains("The promo code is not valid.\n"));
        assertTrue(top(activity) == form);
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        promo("WELCOME10");
        click(view(R.id.submitRippleView));
        await("the preview", () -> top(activity) instanceof ConfirmFragment);
        // 15,500 IQD of cake and simit, less 10 % with the code, plus 1,000 IQD shipping.
        List<String> preview = visibleTexts(top(activity).getView());
        // 17,000 less a 1,500 discount gives 15,500; 10 % of that is 1,550; with 1,000 shipping
        // the total is 14,950.
        assertTrue(preview.toString(), preview.containsAll(Arrays.asList(range + "\n" + day, "Home", "14,950 IQD")));
        // Tapping the card's first child expands it so the breakdown text views become readable.
        click(((ViewGroup) view(R.id.priceExpandableCardView)).getChildAt(0));
        assertEquals(Arrays.asList("17,000 IQD", "1,500 IQD", "10%", "1,550 IQD"), Arrays.asList(text(R.id.enOrderPriceBeforeDiscountTextView),
                text(R.id.enDiscountAmountTextView), text(R.id.enCoboneDiscountPercentTextView), text(R.id.enCoboneDiscountAmountTextView)));
        // The preview alone must not create an order.
        assertTrue(backend.orders().stream().noneMatch(o -> uuid.equals(o.instanceUuid)));

        click(view(R.id.submitRippleView));
        await("the order", () -> view(R.id.finishedView).getVisibility() == View.VISIBLE);
        ShopBackend.Order order = backend.orders().stream().filter(o -> uuid.equals(o.instanceUuid)).findFirst().get();
        assertEquals(2, order.marketId);
        // Dropping the last two digits and keeping the next two must give the day number shown on
        // the card, e.g. 12345601 → 123456 → 56.
        assertEquals(date, order.deliveryTimeId / 100 % 100);
        assertEquals("{203=1, 202=4}", order.lines.toString());
        assertEquals(Arrays.asList("cash", "call_alt", 10), Arrays.asList(order.paymentMethod, order.alternative, order.promoPercent));
        // Placing the order empties that market's basket on the backend.
        assertTrue(backend.basket(uuid, 2).isEmpty());
        click(view(R.id.finishRippleView));
        await("the orders", () -> top(activity) instanceof OrdersFragment);
    }

    @Test
    public void aLoggedOutOrderIsSentAgainAfterTheLoginAndAConfirmOfAnEmptiedBasketIsRefused() throws Exception {
        // Two units of one product, with no login.
        seed(1, 110, 2);
        home(null);
        BasketFormFragment form = form("Fresh Market", 1);
        click(view(R.id.addressesBtn));
        chooseSavedAddress(form);
        click(view(R.id.timesBtn));
        await("the times", () -> top(activity) instanceof TimesDialog && ((ViewGroup) view(R.id.timesView)).getChildCount() > 0);
        click(((ViewGroup) view(R.id.timesView)).getChildAt(0));
        await("the form with a time", () -> top(activity) == form);
        click(view(R.id.paymentMethodBtn));
        // A payment choice is made here; after the sign-up it pays from the wallet.
        click(view(R.id.badgeRippleView));

        click(view(R.id.submitRippleView));
        // Submitting while logged out leads to the login screens instead of the preview.
        await("the login", () -> top(activity) instanceof RegisterLoginFragment);
        click(view(R.id.createAccountRippleView));
        await("the login form", () -> top(activity) instanceof LoginFragment);
        ((EditText) view(R.id.mobileEditText)).setText("07501000904");
        ((EditText) view(R.id.nameEditText)).setText("Late Buyer");
        click(view(R.id.submitRippleView));
        await("the code screen", () -> top(activity) instanceof VerificationsFragment);
        ((EditText) view(R.id.codeEditText)).setText(backend.lastCode("07501000904"));
        click(view(R.id.submitRippleView));
        // After verification the pending order goes straight to the preview without another submit
        // on the form.
        await("the preview", () -> top(activity) instanceof ConfirmFragment);
        // The new account's sign-up credit pays from the wallet.
        assertEquals("5,000 IQD", text(R.id.enWalletPaymentTextView));

        // Quantity 0 posted behind the open preview empties the basket the preview was built from.
        seed(1, 110, 0);
        click(view(R.id.submitRippleView));
        await("the refusal", () -> dialogTexts().contains("The basket of this market is empty.\n"));
        // The refusal leaves the finished view hidden, and no order exists for this instance.
        assertEquals(View.GONE, view(R.id.finishedView).getVisibility());
        assertTrue(backend.orders().stream().noneMatch(o -> uuid.equals(o.instanceUuid)));
    }
}
