/*
 * Drives the delivery address screens end to end against the shared test backend. Setup grants
 * location access, opens the address list and feeds one GPS fix, so the list's first row is always
 * the device's own address and saved addresses follow it. addOnMap opens the map screen, moves the
 * camera, waits for the address text and saves with a title and a type; the backend's saved list
 * for this install's uuid is then compared with the rows on screen. Choosing, deleting and
 * validation are each checked in the record, on the backend and in the view.
 */
package app.weldenex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.addresses.AddAddressFragment;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.views.WorkaroundMapFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose the delivery location, add an address on the map, delete one. */
public class AddressesTest extends AppTestBase {

    /**
     * Exact texts the address field and the rows must show for the coordinates used below.
     */
    private static final String CITADEL = "Citadel, Erbil, Kurdistan Region, Iraq";
    private static final String ANKAWA = "Ankawa, Erbil, Kurdistan Region, Iraq";
    private static final String DREAM_CITY = "Dream City, Erbil, Kurdistan Region, Iraq";

    private ApplicationActivity activity;
    /**
     * Read after the start, so it holds the uuid this install uses; it keys every backend lookup
     * of saved locations.
     */
    private String uuid;

    /** The first-run target opens the list; the device is near the Citadel with location granted. */
    @Before
    public void openAddresses() {
        // Granted before the activity starts, so the list can ask for the location as soon as it
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The target extra names the first screen by the fragment's simple class name.
        activity = startReturning(new Intent().putExtra("target", AddressesFragment.class.getSimpleName()));
        uuid = AppRecord.get("instance.uuid", null);
        waitFor("the list", () -> top(activity) instanceof AddressesFragment);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.1915);
        fix.setLongitude(44.0090);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // Every test begins with the device address in the first row.
        waitFor("the device address", () -> row(0).contains(CITADEL));
    }

    private View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    private ViewGroup rows() {
        return (ViewGroup) view(R.id.addressesView);
    }

    private List<String> row(int index) {
        // A missing row gives an empty list, so a waitFor condition stays false instead of
        // throwing.
        return rows().getChildCount() > index ? visibleTexts(rows().getChildAt(index)) : java.util.Collections.<String>emptyList();
    }

    /** "Add" opens the map; waits until the map's first address is in and no geocoding waits. */
    private AddAddressFragment openMap() {
        click(view(R.id.addAddressRippleView));
        waitFor("the map screen", () -> top(activity) instanceof AddAddressFragment);
        waitFor("the map's first address", () -> text(R.id.addressEditText).length() > 0
                && waitingJobs() == 0);
        return (AddAddressFragment) top(activity);
    }

    /** Jobs queued but not running; JobManager answers this off the main thread only. */
    private static int waitingJobs() throws Exception {
        // supplyAsync runs the count on the common pool while get blocks here until it answers; a
        // failure there comes back through get as an ExecutionException.
        return CompletableFuture.supplyAsync(() -> AppData.getInstance().getAppComponent().jobManager().count()).get();
    }

    /** Drags the map (as a user would) so that the marker sits near the given point. */
    private void moveMap(AddAddressFragment add, double lat, double lon) {
        WorkaroundMapFragment map = (WorkaroundMapFragment) add.getChildFragmentManager().findFragmentById(R.id.map);
        // Runs once the map is ready and jumps the camera to the point at zoom 15.
        map.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 15)));
    }

    private String text(int id) {
        return ((EditText) view(id)).getText().toString();
    }

    private void addOnMap(String title, int typeButton, double lat, double lon, String address) {
        AddAddressFragment add = openMap();
        moveMap(add, lat, lon);
        // The text must equal the expected address exactly, not merely be filled.
        waitFor("the geocoded address", () -> text(R.id.addressEditText).equals(address));
        ((EditText) view(R.id.titleEditText)).setText(title);
        // The type button decides the stored type: the first test checks 1 for homeBtn and 2 for
        // officeBtn.
        click(view(typeButton));
        click(view(R.id.doneRippleView));
        waitFor("the list with " + title, () -> top(activity) instanceof AddressesFragment
                && rows().getChildCount() > 1 && visibleTexts(rows()).contains(title));
    }

    private int savedId(String title) {
        // Takes the first saved location with that title and fails the test if none has it.
        for (Map<String, Object> l : backend.savedLocations(uuid)) if (title.equals(l.get("title"))) return (Integer) l.get("id");
        throw new AssertionError("not saved: " + title);
    }

    @Test
    public void twoAddressesAddedOnTheMapAppearWithTheirGeocodedText() {
        addOnMap("Parents", R.id.homeBtn, 36.229, 43.993, ANKAWA);
        addOnMap("Work", R.id.officeBtn, 36.165, 43.97, DREAM_CITY);

        List<Map<String, Object>> saved = backend.savedLocations(uuid);
        // The backend keeps the addresses in the order they were added.
        assertEquals(2, saved.size());
        assertEquals(ANKAWA, saved.get(0).get("address"));
        assertEquals(1, saved.get(0).get("type"));
        assertEquals(DREAM_CITY, saved.get(1).get("address"));
        assertEquals(2, saved.get(1).get("type"));
        // Three rows: the device address first, then the two saved ones in order.
        assertEquals(3, rows().getChildCount());
        assertTrue(row(0).contains(CITADEL));
        assertTrue(row(1).containsAll(java.util.Arrays.asList("Parents", ANKAWA)));
        assertTrue(row(2).containsAll(java.util.Arrays.asList("Work", DREAM_CITY)));
    }

    @Test
    public void choosingASavedAddressStoresItAndReturnsToTheCaller() {
        click(view(R.id.doneRippleView));
        // With nothing chosen, done keeps the list on screen and shows a dialog instead.
        assertTrue("done without a choice is refused", top(activity) instanceof AddressesFragment);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.en_1043)));

        addOnMap("Gym", R.id.othersBtn, 36.229, 43.993, ANKAWA);
        click(rows().getChildAt(1).findViewById(R.id.btn));
        // The default of -2 tells a stored id apart from a missing key.
        assertEquals(savedId("Gym"), AppRecord.getInt("selected.loc.id", -2));
        // Home fades its support button in and out without end; frames wait for the clock from here.
        ShadowChoreographer.setPaused(true);
        click(view(R.id.doneRippleView));
        waitFor("home", () -> top(activity) instanceof HomeFragment);
        // The activity's delivery location is the chosen one once home has opened.
        assertEquals(savedId("Gym"), activity.getDeliveryLocation().getId());
    }

    private void deleteRow(int index) {
        // The row's button opens a confirmation dialog whose confirm button comes from the alert
        // library's own ids.
        click(rows().getChildAt(index).findViewById(R.id.refreshBtn));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void deletingTheChosenAddressRemovesItAndFallsBackToTheDeviceLocation() {
        addOnMap("Old flat", R.id.companyBtn, 36.165, 43.97, DREAM_CITY);
        click(rows().getChildAt(1).findViewById(R.id.btn));
        deleteRow(1);
        // Both the backend and the list are awaited: only the device row remains.
        waitFor("the removal", () -> backend.savedLocations(uuid).isEmpty() && rows().getChildCount() == 1);
        assertFalse(visibleTexts(rows()).contains("Old flat"));
        // With the chosen address gone, the stored choice becomes -1 rather than disappearing,
        // which the -2 default would show.
        assertEquals(-1, AppRecord.getInt("selected.loc.id", -2));
    }

    @Test
    public void deletingAnAddressAlreadyGoneStillRefreshesTheList() throws Exception {
        addOnMap("Shop", R.id.homeBtn, 36.229, 43.993, ANKAWA);
        // The address is deleted on the backend directly first, so the app's own delete then
        // targets an address that no longer exists.
        HttpURLConnection elsewhere = (HttpURLConnection) new URL(backend.baseUrl() + "v1/locations/"
                + savedId("Shop") + "?instance_uuid=" + uuid).openConnection();
        elsewhere.setRequestMethod("DELETE");
        // The direct delete must succeed for the case to hold.
        assertEquals(200, elsewhere.getResponseCode());
        deleteRow(1);
        // The list still refreshes down to the device row.
        waitFor("the refreshed list", () -> rows().getChildCount() == 1);
    }

    @Test
    public void leavingTheMapAtOnceLeavesNoMapSetUpToRunLater() throws Exception {
        click(view(R.id.addAddressRippleView));
        waitFor("the map screen", () -> top(activity) instanceof AddAddressFragment);
        click(view(R.id.backRippleView));
        assertTrue(top(activity) instanceof AddressesFragment);
        // Real time passes, so any map setup still pending after the fragment left can run; the
        // list must still be on top afterwards.
        Thread.sleep(700);
        waitFor("the list", () -> top(activity) instanceof AddressesFragment);
    }

    @Test
    public void doneWithAnEmptyTitleOrAddressShowsTheValidationMessage() {
        openMap();
        // The same message is used for an empty title and for an empty address.
        String message = activity.getString(R.string.en_100);
        click(view(R.id.doneRippleView));
        assertEquals(message, String.valueOf(((EditText) view(R.id.titleEditText)).getError()));

        ((EditText) view(R.id.titleEditText)).setText("Home");
        ((EditText) view(R.id.addressEditText)).setText(" ");
        click(view(R.id.doneRippleView));
        assertEquals(message, String.valueOf(((EditText) view(R.id.addressEditText)).getError()));
        idleFor(500);
        // Half a second later the map screen is still showing and the backend holds nothing, so
        // validation stopped the save.
        assertTrue(top(activity) instanceof AddAddressFragment);
        assertTrue(backend.savedLocations(uuid).isEmpty());
    }
}
