/*
 * Exercises home, the markets and product screens from the launcher against the backend
 * replacement. Addresses and basket items are created by posting to the backend's API with this
 * install's uuid, the way the app's own screens would, and the saved address id is set before the
 * launcher starts so home loads that location's markets. Screens are read through their views, and
 * lists are measured and laid out at phone size, because a RecyclerView has no rows until it is
 * laid out. All waits go through await, which also moves the clock on, so every asynchronous load
 * and screen change is polled rather than assumed.
 */
package app.weldenex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.adapters.ProductsAdapter;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.fragments.market.HomeMarketFragment;
import app.weldenex.ui.fragments.market.products.ProductDetailsFragment;
import app.weldenex.ui.fragments.notifications.AdsFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and markets (markets near the delivery location, a market's products, barcode, product
 * details, promotions) from the launcher against the backend replacement.
 */
public class MarketsTest extends AppTestBase {

    /**
     * The activity started by home(), or by a test itself; rotate() replaces it, and every helper
     * reads the current value of this field.
     */
    ApplicationActivity activity;

    /**
     * Home's support button fades in and out without end; with frames that move the clock on by
     * themselves, idling would never finish. Frames here come only when the clock moves, so
     * waiting (await) moves it on (a pending layout pass holds the looper's other messages).
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Posts a form for this instance to the backend's API, as the app's own screens would. */
    private static JsonObject post(String path, String form) throws Exception {
        // The backend's base URL is joined with the path, so path must not begin with a slash if
        // the base ends with one.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The install's uuid is appended to every form so the backend ties the record to this
            // install; with no uuid stored, an empty value is sent.
            out.write((form + "&instance_uuid=" + AppRecord.get("instance.uuid", "")).getBytes(StandardCharsets.UTF_8));
        }
        // Only the success body is read; an error status makes getInputStream throw, which fails
        // the calling test.
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Saves an address, as the add-address screen would; returns its id. */
    private static int addLocation(String title, double lat, double lon) throws Exception {
        // The new address's id is read from data.id of the response; location_type_id is always
        // sent as 1.
        return post("v1/locations", "title=" + URLEncoder.encode(title, "UTF-8") + "&latitude=" + lat + "&longitude=" + lon
                + "&location_type_id=1").getAsJsonObject("data").get("id").getAsInt();
    }

    /** Starts the app with this saved address as the delivery location; returns once home shows markets. */
    private HomeFragment home(int locationId) {
        // Stored before the launcher starts, so home picks this address as the delivery location
        // when it first loads.
        AppRecord.putInt("selected.loc.id", locationId);
        activity = startReturning(new Intent());
        // Home may show before its grid is filled, so the wait needs both the fragment on top and
        // at least one market.
        await("home's markets", () -> top(activity) instanceof HomeFragment && !markets().isEmpty());
        return (HomeFragment) top(activity);
    }

    /** Home in Ankawa, where Fresh Market and Ankawa Bakery deliver. */
    private HomeFragment homeInErbil() throws Exception {
        return home(addLocation("Ankawa home", 36.2290, 43.9930));
    }

    /** The list of the top screen, laid out at a phone's size. */
    private RecyclerView list(int id) {
        RecyclerView list = top(activity).getView().findViewById(id);
        // A RecyclerView binds rows only during layout, and under Robolectric nothing lays it out,
        // so a fixed 1080 by 1600 pass is forced before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    private List<String> markets() {
        RecyclerView list = list(R.id.recyclerView);
        // Until the first load answers, the grid has no adapter, so an empty list is returned and
        // await keeps polling.
        return list.getAdapter() == null ? Collections.<String>emptyList() : visibleTexts(list);
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only rows that were laid out can match; a row beyond the 1600-pixel area is never found
        // and the method throws.
        for (int i = 0; i < list.getChildCount(); i++)
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + visibleTexts(list));
    }

    /** The chip (filter or sub-filter button) that shows this text. */
    private View chip(int rowId, String text) {
        ViewGroup chips = top(activity).getView().findViewById(rowId);
        for (int i = 0; i < chips.getChildCount(); i++)
            if (visibleTexts(chips.getChildAt(i)).contains(text)) return chips.getChildAt(i).findViewById(R.id.filterBtn);
        throw new AssertionError("no chip " + text + " in " + visibleTexts(chips));
    }

    /** The product titles the market's list holds. */
    private List<String> products() {
        RecyclerView list = top(activity).getView().findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() != null)
            for (ProductsResponseData p : ((ProductsAdapter) list.getAdapter()).getItems()) titles.add(p.getTitle());
        return titles;
    }

    /** Waits until the market's spinner (beside its list, not a card's) is gone and the list holds this many. */
    private void waitForProducts(String what, int count) {
        await(what, () -> {
            // Product cards carry their own progressBar, so only the direct children of the list's
            // parent are checked for the market's spinner.
            ViewGroup frame = (ViewGroup) top(activity).getView().findViewById(R.id.recyclerView).getParent();
            for (int i = 0; i < frame.getChildCount(); i++)
                if (frame.getChildAt(i).getId() == R.id.progressBar && frame.getChildAt(i).getVisibility() != View.GONE) return false;
            return products().size() == count;
        });
    }

    /** Opens a market from home's grid and waits for its details and first page. */
    private HomeMarketFragment market(String name) {
        click(row(list(R.id.recyclerView), name).findViewById(R.id.rippleView));
        await(name, () -> top(activity) instanceof HomeMarketFragment
                && ((ViewGroup) top(activity).getView().findViewById(R.id.filterView)).getChildCount() > 0 && products().size() > 0);
        return (HomeMarketFragment) top(activity);
    }

    private static String text(android.support.v4.app.Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return visibleTexts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void homeListsTheMarketsOfTheChosenLocation() throws Exception {
        // Added first so the Baghdad address is among the saved ones when the addresses screen is
        // opened later.
        addLocation("Karrada office", 33.3050, 44.4200);
        HomeFragment home = homeInErbil();
        assertEquals(Arrays.asList("Ankawa Bakery", "Fresh Market"), markets());
        // Home's banner flipper is expected to hold one banner for this location.
        assertEquals(1, ((ViewGroup) home.getView().findViewById(R.id.bannerViewFlipper)).getChildCount());

        // Pulling down reloads the grid. The layout calls its listener when the spinner's settle
        // animation ends, which needs drawn frames (none here), so the test calls it as the layout would.
        RecyclerView.Adapter<?> grid = list(R.id.recyclerView).getAdapter();
        SwipeRefreshLayout pull = home.getView().findViewById(R.id.swipeRefreshLayout);
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection and
        // called the way the layout would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // A reload must install a new adapter, end the refreshing state and show the same two
        // markets; comparing adapter identity proves the grid was rebuilt.
        await("the reload", () -> list(R.id.recyclerView).getAdapter() != null && list(R.id.recyclerView).getAdapter() != grid
                && !pull.isRefreshing() && markets().size() == 2);

        // The location button opens the addresses; choosing the Baghdad one reloads home for it.
        click(home.getView().findViewById(R.id.locationTypeBtn));
        await("the addresses", () -> top(activity) instanceof AddressesFragment
                && visibleTexts(top(activity).getView()).contains("Karrada office"));
        ViewGroup rows = top(activity).getView().findViewById(R.id.addressesView);
        // The row's btn selects that address; done then applies it as the delivery location.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (visibleTexts(rows.getChildAt(i)).contains("Karrada office")) click(rows.getChildAt(i).findViewById(R.id.btn));
        click(top(activity).getView().findViewById(R.id.doneRippleView));
        // Home is expected to come back as the same fragment instance, now listing the single
        // Baghdad market.
        await("Baghdad's markets", () -> top(activity) == home && markets().equals(Collections.singletonList("Tigris Grocery")));

        // A closed market only warns.
        click(row(list(R.id.recyclerView), "Tigris Grocery").findViewById(R.id.rippleView));
        // A closed market opens a dialog with the closed-market text instead of opening its
        // screen.
        assertTrue(latestDialogText().contains(LanguageDictionary.getInstance().closedMarket(activity)));
        assertSame(home, top(activity));
    }

    @Test
    public void theDeviceLocationFindsItsMarketsByCoordinates() {
        // With the permission, the GPS provider enabled and a recent last known fix at the Karrada
        // coordinates, home can locate the device without any saved address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location karrada = new Location(LocationManager.GPS_PROVIDER);
        karrada.setLatitude(33.3050);
        karrada.setLongitude(44.4200);
        karrada.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, karrada);
        // With -1 as the stored id, the markets are expected to come from the GPS fix: the one
        // Baghdad market also found for the Karrada address.
        home(-1);
        assertEquals(Collections.singletonList("Tigris Grocery"), markets());
    }

    @Test
    public void aLocationWithoutMarketsSendsToTheAddresses() throws Exception {
        // These coordinates have no markets nearby, so home is expected to show the empty-market
        // alert instead of a grid.
        AppRecord.putInt("selected.loc.id", addLocation("Desert camp", 31.0, 40.0));
        activity = startReturning(new Intent());
        await("the empty-market alert", () -> ShadowDialog.getLatestDialog() != null
                && latestDialogText().contains(LanguageDictionary.getInstance().emptyMarket(activity)));
        // After that alert the stored address id is expected to be -2.
        assertEquals(-2, AppRecord.getInt("selected.loc.id", 0));
        // The confirm button belongs to the SweetAlert dialog library, hence the library's own R
        // class.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        await("the addresses", () -> top(activity) instanceof AddressesFragment);
    }

    @Test
    public void aMarketShowsCategoriesPagesChipsAndSearch() throws Exception {
        // Posted before the app starts, so the market's basket bar shows this line when it first
        // loads.
        post("v1/basket-items", "market_id=1&product_id=110&quantity=2");
        homeInErbil();
        HomeMarketFragment market = market("Fresh Market");
        assertEquals("Fresh Market", text(market, R.id.nameTextView));
        // The basket bar counts lines, so one line of quantity 2 shows "1".
        await("the basket", () -> "1".equals(text(market, R.id.itemsNumTextView)));
        assertEquals(LanguageDictionary.getInstance().completeOrder(activity) + " 3,000 IQD", text(market, R.id.totalPriceTextView));
        // The four categories come first, followed by the favourites, offers and all chips.
        assertEquals(Arrays.asList("Fruits & Vegetables", "Dairy & Eggs", "Bakery", "Beverages",
                LanguageDictionary.getInstance().favorites(activity), LanguageDictionary.getInstance().offers(activity),
                LanguageDictionary.getInstance().all(activity)), visibleTexts(market.getView().findViewById(R.id.filterView)));
        waitForProducts("the first page", 20);

        // Scrolling to the end loads the next page after the first.
        RecyclerView list = list(R.id.recyclerView);
        // Scrolling well beyond the end makes the list reach its last row, which asks for the next
        // page.
        list.scrollBy(0, 100000);
        // The second page adds 4 products to the first 20, so the last one is at index 23.
        waitForProducts("the second page", 24);
        assertEquals("Apple Juice 1L", products().get(23));

        click(chip(R.id.filterView, "Dairy & Eggs"));
        waitForProducts("the category", 6);
        // Choosing a category fills the second chip row with its sub-categories.
        assertEquals(Arrays.asList("Milk & Yogurt", "Cheese", "Eggs"), visibleTexts(market.getView().findViewById(R.id.filterChildView)));
        click(chip(R.id.filterChildView, "Cheese"));
        waitForProducts("the sub-category", 2);
        assertEquals(Arrays.asList("White Cheese", "Kashkaval Cheese"), products());

        click(chip(R.id.filterView, LanguageDictionary.getInstance().offers(activity)));
        waitForProducts("the offers", 6);
        assertTrue(products().containsAll(Arrays.asList("Apples", "Grapes", "White Cheese")));

        ((EditText) market.getView().findViewById(R.id.searchEditText)).setText("juice");
        click(market.getView().findViewById(R.id.searchBtn));
        waitForProducts("the search", 3);
        assertEquals(Arrays.asList("Orange Juice 1L", "Pomegranate Juice 1L", "Apple Juice 1L"), products());
        // The term is looked for in the titles' texts, not in their languages' keys.
        ((EditText) market.getView().findViewById(R.id.searchEditText)).setText("en");
        click(market.getView().findViewById(R.id.searchBtn));
        waitForProducts("the second search", 1);
        assertEquals(Collections.singletonList("Red Lentils 1kg"), products());
    }

    @Test
    public void aScannedSkuOpensThatProductAndAnUnknownOneNothing() throws Exception {
        homeInErbil();
        HomeMarketFragment market = market("Fresh Market");
        waitForProducts("the first page", 20);
        List<String> before = products();

        click(market.getView().findViewById(R.id.qrCodeRippleView));
        // The scan button starts the barcode scanner for a result with the integrator's request
        // code; the result is then fed back through that same intent.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);

        // The scanner reports the code and its format in these extras; the backend knows no
        // product with this code.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "4000000000000").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        // An unknown code leaves the market on top with the same products once the spinner is
        // gone.
        waitForProducts("the unknown sku's answer", 20);
        assertSame(market, top(activity));
        assertEquals(before, products());

        // This code belongs to a product the backend knows, so its details screen opens.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "6260001000115").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        await("the scanned product", () -> top(activity) instanceof ProductDetailsFragment);
        assertTrue(visibleTexts(top(activity).getView()).contains("Eggs 30 pack"));
    }

    @Test
    public void productDetailsShowSimilarProductsAndStoreAFavourite() throws Exception {
        homeInErbil();
        HomeMarketFragment market = market("Fresh Market");
        waitForProducts("the first page", 20);
        // Tapping the row anywhere opens the product's details.
        click(row(list(R.id.recyclerView), "Apples"));
        await("the details", () -> top(activity) instanceof ProductDetailsFragment);
        ProductDetailsFragment details = (ProductDetailsFragment) top(activity);
        // The similar products are loaded after the details, so the wait needs the section shown
        // and filled.
        await("similar products", () -> details.getView().findViewById(R.id.similarView).isShown()
                && ((ViewGroup) details.getView().findViewById(R.id.similarView)).getChildCount() > 0);
        assertEquals(Arrays.asList("Bananas", "Oranges", "Grapes", "Pomegranates"),
                titles(details.getView().findViewById(R.id.similarView)));
        assertTrue(visibleTexts(details.getView()).containsAll(Arrays.asList("Red apples from Duhok.", "Origin", "Duhok")));
        // The first similar card (Bananas) opens a second details screen on top of the first.
        click(((ViewGroup) details.getView().findViewById(R.id.similarView)).getChildAt(0));
        await("the similar product", () -> top(activity) != details && visibleTexts(top(activity).getView()).contains("Bananas"));
        click(top(activity).getView().findViewById(R.id.backRippleView));
        // Back returns to the same details instance that was open before.
        await("the first details", () -> top(activity) == details);

        click(details.getView().findViewById(R.id.shareRippleView));
        // Share starts a chooser; the ACTION_SEND intent it offers is held in its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/products/101"));

        // The heart stores the favourite; the market's favourites chip then lists it.
        click(details.getView().findViewById(R.id.favoriteRippleView));
        // Saving the favourite shows a dialog while the request runs; the wait ends once that
        // dialog has been dismissed.
        await("the favourite", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(details.getView().findViewById(R.id.backRippleView));
        await("the market", () -> top(activity) == market);
        click(chip(R.id.filterView, LanguageDictionary.getInstance().favorites(activity)));
        // Apples is the only favourite stored, so the favourites chip lists exactly one product.
        waitForProducts("the favourites", 1);
        assertEquals(Collections.singletonList("Apples"), products());
    }

    @Test
    public void aRotationKeepsTheProductAndTheMarketBelowIt() throws Exception {
        homeInErbil();
        market("Fresh Market");
        waitForProducts("the first page", 20);
        click(row(list(R.id.recyclerView), "Apples"));
        await("the details", () -> top(activity) instanceof ProductDetailsFragment);
        // rotate returns a new activity, and the field is replaced so every helper reads the
        // recreated screens.
        activity = rotate(activity);
        await("the details again", () -> top(activity) instanceof ProductDetailsFragment
                && visibleTexts(top(activity).getView()).contains("Red apples from Duhok."));
        click(top(activity).getView().findViewById(R.id.backRippleView));
        // Back after the rotation still reaches the market, and its first page of 20 is loaded
        // again.
        await("the market", () -> top(activity) instanceof HomeMarketFragment && products().size() == 20);
    }

    /**
     * Reads each card's name in child order; every direct child must hold a nameTextView.
     */
    private static List<String> titles(ViewGroup cards) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++)
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString());
        return titles;
    }

    @Test
    public void thePromotionsListOpensAMarketSlide() throws Exception {
        HomeFragment home = homeInErbil();
        click(home.getView().findViewById(R.id.moreRippleView));
        // The promotions list is expected to hold two entries.
        await("the promotions", () -> top(activity) instanceof AdsFragment && list(R.id.recyclerView).getChildCount() == 2);
        click(list(R.id.recyclerView).getChildAt(1));
        // The second entry opens a link: the started intent's data is the offer's URL.
        assertEquals("https://weldenex.example/offers", shadowOf(activity).getNextStartedActivity().getDataString());
        click(list(R.id.recyclerView).getChildAt(0));
        // The first entry opens its market's screen inside the app, with that market's first page.
        await("the slide's market", () -> top(activity) instanceof HomeMarketFragment && products().size() == 20
                && visibleTexts(top(activity).getView()).contains("Fresh Market"));
    }
}
