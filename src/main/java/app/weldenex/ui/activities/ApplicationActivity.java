package app.weldenex.ui.activities;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.config.DataStorage;
import app.weldenex.config.DeviceUtils;
import app.weldenex.config.Info;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.NetworkStateEvent;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.events.main.LogoutEvent;
import app.weldenex.events.main.UpdateBadgeEvent;
import app.weldenex.jobs.BasicJob;
import app.weldenex.jobs.post.RegistrationsJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.addresses.Location;
import app.weldenex.models.api.basics.BasicsResponse;
import app.weldenex.models.api.basket.orders.request.CompleteOrderResponse;
import app.weldenex.models.api.markets.MarketResponseData;
import app.weldenex.models.api.orders.OrdersResponseData;
import app.weldenex.models.api.orders.OrdersResponseDataItems;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.mvp.presenter.ApplicationPresenter;
import app.weldenex.mvp.views.ApplicationView;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.account.EditAccountFragment;
import app.weldenex.ui.fragments.account.LoginFragment;
import app.weldenex.ui.fragments.account.ProfileFragment;
import app.weldenex.ui.fragments.account.RegisterLoginFragment;
import app.weldenex.ui.fragments.account.VerificationsFragment;
import app.weldenex.ui.fragments.addresses.AddAddressFragment;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.basket.BasketFormFragment;
import app.weldenex.ui.fragments.basket.ConfirmFragment;
import app.weldenex.ui.fragments.basket.MainBasketFragment;
import app.weldenex.ui.fragments.dialog.BasketsDialog;
import app.weldenex.ui.fragments.dialog.RatingDialog;
import app.weldenex.ui.fragments.dialog.TimesDialog;
import app.weldenex.ui.fragments.gifts.GiftsFragment;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.fragments.informations.ContactsUsFragment;
import app.weldenex.ui.fragments.informations.InformationFragment;
import app.weldenex.ui.fragments.market.HomeMarketFragment;
import app.weldenex.ui.fragments.market.products.ProductDetailsFragment;
import app.weldenex.ui.fragments.notifications.AdFragment;
import app.weldenex.ui.fragments.notifications.AdsFragment;
import app.weldenex.ui.fragments.notifications.NotificationsFragment;
import app.weldenex.ui.fragments.orders.EditOrderFragment;
import app.weldenex.ui.fragments.orders.OrderDetailsFragment;
import app.weldenex.ui.fragments.orders.OrdersFragment;
import app.weldenex.ui.fragments.settings.SettingsFragment;
import app.weldenex.ui.fragments.startup.LocationSettingsFragment;
import app.weldenex.ui.fragments.startup.NotificationSettingsFragment;
import app.weldenex.ui.fragments.startup.SplashFragment;
import app.weldenex.ui.fragments.wallet.WalletFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.birbit.android.jobqueue.JobManager;
import com.github.pwittchen.networkevents.library.BusWrapper;
import com.github.pwittchen.networkevents.library.ConnectivityStatus;
import com.github.pwittchen.networkevents.library.NetworkEvents;
import com.github.pwittchen.networkevents.library.NetworkHelper;
import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.github.pwittchen.networkevents.library.event.WifiSignalStrengthChanged;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.vincent.bottomnavigationbar.BottomNavigationBar;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import iammert.com.library.ConnectionStatusView;
import iammert.com.library.Status;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Implements ApplicationView for the presenter and OnRippleCompleteListener for the drawer rows,
 * which all share onComplete and are told apart there by view id.
 */
public class ApplicationActivity extends BaseActivity implements ApplicationView, RippleView.OnRippleCompleteListener {

    /**
     * Permissions checked in onCreate; each one not yet granted is requested together with the
     * others in a single system request under REQUEST_CODE.
     */
    private static final List<String> REQUIRED_DANGEROUS_PERMISSIONS = new ArrayList<>();
    /**
     * Request code for that permission request; onRequestPermissionsResult passes it unchanged to
     * every fragment, so a fragment handling the result has to compare against this value itself.
     */
    private static final int REQUEST_CODE = 22;
    /**
     * Request code given to the Play services error dialog in checkPlayServices; any result that
     * dialog produces goes through onActivityResult to every fragment.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    int fragmentsNum = 0;

    /**
     * Filled by getComponent().inject in onCreate and attached to this view right after, so it is
     * null before that call.
     */
    @Inject
    ApplicationPresenter presenter;

    /**
     * Also injected in onCreate; onCreate and the Firebase token callback queue BasicJob and
     * RegistrationsJob on it in the background.
     */
    @Inject
    JobManager jobManager;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.bottomNavigationBar)
    BottomNavigationBar bottomBar;

    @BindView(R.id.navView)
    NavigationView navView;

    //Home
    @BindView(R.id.homeRippleView)
    RippleView homeRippleView;

    @BindView(R.id.homeTextView)
    TextView homeTextView;

    /**
     * Anchor view for the notification badge: initBadge builds the badge only when this view is
     * bound, and updateBadge binds the badge to it.
     */
    @BindView(R.id.hiddenIcon)
    ImageView hiddenIcon;

    //my accounts
    @BindView(R.id.myAccountsRippleView)
    RippleView myAccountsRippleView;

    @BindView(R.id.myAccountsTextView)
    TextView myAccountsTextView;

    //orders
    @BindView(R.id.ordersRippleView)
    RippleView ordersRippleView;

    @BindView(R.id.ordersBottomBarTextView)
    TextView ordersBottomBarTextView;

    @BindView(R.id.ordersIcon)
    ImageView ordersIcon;

    @BindView(R.id.notificationsIcon)
    ImageView notificationsIcon;

    //notifications
    @BindView(R.id.notificationsRippleView)
    RippleView notificationsRippleView;

    @BindView(R.id.notificationsTextView)
    TextView notificationsTextView;

    @BindView(R.id.homeIcon)
    ImageView homeIcon;

    @BindView(R.id.myAccountsIcon)
    ImageView myAccountsIcon;

    /**
     * Underlines of the four bottom-bar tabs: line0 notifications, line1 account, line2 orders,
     * line3 home, matching the indexes onSelect takes.
     */
    @BindView(R.id.line0)
    View line0;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.menuPanel)
    PercentRelativeLayout menuPanel;

    @BindView(R.id.accountMenuRippleView)
    RippleView accountMenuRippleView;

    @BindView(R.id.accountTextView)
    TextView accountTextView;

    @BindView(R.id.aboutRippleView)
    RippleView aboutRippleView;

    @BindView(R.id.aboutTextView)
    TextView aboutTextView;

    @BindView(R.id.searchMenuRippleView)
    RippleView searchMenuRippleView;

    @BindView(R.id.searchTextView)
    TextView searchTextView;

    @BindView(R.id.productsMenuRippleView)
    RippleView productsMenuRippleView;

    @BindView(R.id.productsTextView)
    TextView productsTextView;

    @BindView(R.id.categoriesMenuRippleView)
    RippleView categoriesMenuRippleView;

    @BindView(R.id.categoriesTextView)
    TextView categoriesTextView;

    @BindView(R.id.cartsMenuRippleView)
    RippleView cartsMenuRippleView;

    @BindView(R.id.cartTextView)
    TextView cartTextView;

    @BindView(R.id.ordersMenuRippleView)
    RippleView ordersMenuRippleView;

    @BindView(R.id.ordersTextView)
    TextView ordersTextView;

    @BindView(R.id.contactUsRippleView)
    RippleView contactUsRippleView;

    /**
     * The single container that every open method adds to or replaces into; findFragmentById on
     * its id gives the screen currently on top.
     */
    @BindView(R.id.contentPlaceholder)
    FrameLayout contentPlaceholder;

    @BindView(R.id.fbLogo)
    ImageView logo;

    @BindView(R.id.linesView)
    PercentLinearLayout linesView;

    @BindView(R.id.blackView)
    View blackView;

    /**
     * Shows the connection state set by the NetworkStateEvent and ConnectivityChanged subscribers.
     */
    @BindView(R.id.statusView)
    ConnectionStatusView statusView;

    @BindView(R.id.languageTextView)
    TextView languageTextView;

    @BindView(R.id.logoutRippleView)
    RippleView logoutRippleView;

    @BindView(R.id.logoutTextView)
    TextView logoutTextView;

    /**
     * Public and also returned by getBottomBarCardView, so fragments can reach the bottom bar
     * card.
     */
    @BindView(R.id.bottomBarCardView)
    public CardView bottomBarCardView;

    /**
     * Set by the sticky BasicsResponse subscriber; while it is null, getOrdersStates and
     * getOrdersStatesValues hold only their first entry.
     */
    private BasicsResponse basicsResponse;
    /**
     * Written to the saved state as JSON and read back in onCreate, so it survives recreation;
     * getSelectedMarket and getMarketDetailsData both return it.
     */
    private MarketResponseData selectedMarket;
    private long cartItemsNum;
    private List<Location> deliveryLocations;
    /**
     * Mirrors the id stored under selected.loc.id in AppRecord, because setDeliveryLocation writes
     * that id before it sets this field.
     */
    private Location deliveryLocation;
    /**
     * Result of the single location reading requested in onCreate; null until that reading
     * arrives.
     */
    private android.location.Location deviceLocation;
    /**
     * Set from the error when a 401 reaches onMessageEvent(ErrorParser), and kept so it can be
     * read through getMarketId after the register/login screen opens.
     */
    private String marketId;
    /**
     * Last status shown in statusView; it starts null, so the first network-state event always
     * differs from it and updates the view.
     */
    private Status currentStatus;

    @Override
    protected int getContentViewId() {
        // Layout that must contain every view bound above, since onCreate uses them without null
        // checks.
        return R.layout.application_layout;
    }


    /*Open Fragments Section*/

    public void openSplashFragment(boolean emptySplash) {

        // Replace, unlike most open methods here, removes the fragments currently in the container
        // before the splash appears; the transaction still goes on the back stack, so popping it
        // brings them back.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.contentPlaceholder, SplashFragment.newInstance(emptySplash));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openAdsFragment() {

        // Add keeps the current screen alive underneath, and addToBackStack(null) lets one back
        // press pop just this fragment; the other add-based open methods follow the same pattern.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, AdsFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openAdFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, AdFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openLocationSettingsFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, LocationSettingsFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openAddressesFragment(AddressesFragment.Listener listener) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, AddressesFragment.newInstance(listener));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Two-argument form that passes the startup flag to the fragment; onStartApplication calls it
     * with true.
     */
    public void openAddressesFragment(AddressesFragment.Listener listener, boolean startup) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, AddressesFragment.newInstance(listener, startup));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Added into the content container with a back stack entry, so a back press removes it like
     * any other screen.
     */
    public void openBasketsDialog(BasketsDialog.Listener listener) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, BasketsDialog.newInstance(listener));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openCartFragment() {
    }

    public void openEditOrderFragment(OrdersResponseData order) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, EditOrderFragment.newInstance(order));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openOrderDetailsFragment(OrdersResponseData order) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, OrderDetailsFragment.newInstance(order));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Opens the screen by order id rather than by an order object; onStartApplication derives
     * shouldRate from the intent's status extra.
     */
    public void openOrderDetailsFragment(String orderId, boolean shouldRate) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, OrderDetailsFragment.newInstance(orderId, shouldRate));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openVerificationsFragment(String userId) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Enter and exit animations for this push, then the pop-enter and pop-exit pair that play
        // in reverse when back removes it.
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, VerificationsFragment.newInstance(userId));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openProfileFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, ProfileFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Hands the request parameters and the response from completing the order to the confirmation
     * screen's factory.
     */
    public void openConfirmFragment(Map<String, String> params, CompleteOrderResponse completeOrderResponse) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, ConfirmFragment.newInstance(params, completeOrderResponse));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openInformationFragment(Info info) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, InformationFragment.newInstance(info));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openSettingsFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, SettingsFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openNotificationsFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, NotificationsFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openHomeMarketFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, HomeMarketFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Overload that passes an order id and that order's items to the market screen's factory.
     */
    public void openHomeMarketFragment(String orderId, List<OrdersResponseDataItems> orderItems) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, HomeMarketFragment.newInstance(orderId, orderItems));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openRatingDialog(RatingDialog.Listener listener, OrdersResponseData orderResponseData) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, RatingDialog.newInstance(orderResponseData, listener));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openTimesDialog(TimesDialog.Listener listener, String marketId) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, TimesDialog.newInstance(marketId, listener));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openBasketFormFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, BasketFormFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openMainBasketFragment(List<ProductsResponseData> products, String marketId) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, MainBasketFragment.newInstance(products, marketId));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Checks only the fragment currently on top of the container: when the register/login screen
     * is already showing, repeated unauthenticated errors don't stack more copies, but a copy
     * lower in the stack doesn't block a new one.
     */
    public void openUnauthenticatedFragment() {

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
        if(!(currentFragment instanceof RegisterLoginFragment)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            fragmentTransaction.add(R.id.contentPlaceholder, RegisterLoginFragment.newInstance());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    public void openProductDetailsFragment(String marketId, String productId, ProductsResponseData product) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, ProductDetailsFragment.newInstance(marketId, productId, product));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openAddAddressFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, AddAddressFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openGiftsFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, GiftsFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openWalletFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, WalletFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openContactsUsFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, ContactsUsFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openEditAccountFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, EditAccountFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openOrdersFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        fragmentTransaction.add(R.id.contentPlaceholder, OrdersFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openNotificationSettingsFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, NotificationSettingsFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Unlike openUnauthenticatedFragment, this adds the register/login screen without checking
     * what is on top and without animations.
     */
    public void openRegisterLoginFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, RegisterLoginFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * The login flag goes to the fragment's factory; each caller in this class passes true.
     */
    public void openLoginFragment(boolean login) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentPlaceholder, LoginFragment.newInstance(login));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openHomeFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace removes every fragment the container holds before home is shown, and the
        // transaction still goes on the back stack.
        fragmentTransaction.replace(R.id.contentPlaceholder, HomeFragment.newInstance());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    /**
     * Opens the drawer on the end side, which is the right in left-to-right layouts and the left
     * in right-to-left ones; the closed lock set in onCreate stops only user swipes, not this
     * call.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }
    public void closerDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }
    /**
     * Resets all four tabs to the unselected look before onSelect highlights one: hides every
     * underline, sets the unselected text colour and the unselected icon.
     */
    public void hiddenAll(){
        line0.setVisibility(View.INVISIBLE);
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        line3.setVisibility(View.INVISIBLE);
        notificationsTextView.setTextColor(Color.parseColor("#7f7f7f"));
        myAccountsTextView.setTextColor(Color.parseColor("#7f7f7f"));
        ordersBottomBarTextView.setTextColor(Color.parseColor("#7f7f7f"));
        homeTextView.setTextColor(Color.parseColor("#7f7f7f"));

        notificationsIcon.setImageResource(R.drawable.un_selcted_notifications_icon);
        ordersIcon.setImageResource(R.drawable.un_selected_orders_icon);
        homeIcon.setImageResource(R.drawable.un_selected_home_icon);
        myAccountsIcon.setImageResource(R.drawable.un_selected_account_icon);
    }

    /**
     * Index 0 is notifications, 1 account, 2 orders, and any other value, 3 from the home tab, is
     * home. A stored "token" in AppRecord counts as signed in: account then opens the profile and
     * orders opens the order list; without a token, account opens register/login and orders opens
     * the unauthenticated screen. Home first removes every non-null fragment the manager holds,
     * each with its own back stack pop, then adds a fresh home screen.
     */
    public void onSelect(int index) {
        hiddenAll();
        if(index==1){
            line1.setVisibility(View.VISIBLE);
            if(AppRecord.get("token",null)==null)
                openRegisterLoginFragment();
            else
                openProfileFragment();
            myAccountsTextView.setTextColor(Color.parseColor("#41558a"));
            myAccountsIcon.setImageResource(R.drawable.selected_account_icon);

        }else if (index==2){
            line2.setVisibility(View.VISIBLE);
            ordersBottomBarTextView.setTextColor(Color.parseColor("#41558a"));
            ordersIcon.setImageResource(R.drawable.selected_orders_icon);
            if(AppRecord.get("token",null)!=null)
                openOrdersFragment();
            else
                openUnauthenticatedFragment();

        }else if (index==0){
            line0.setVisibility(View.VISIBLE);
            notificationsTextView.setTextColor(Color.parseColor("#41558a"));
            notificationsIcon.setImageResource(R.drawable.selcted_notifications_icon);
            openNotificationsFragment();
        }else{
            line3.setVisibility(View.VISIBLE);
            homeTextView.setTextColor(Color.parseColor("#41558a"));
            homeIcon.setImageResource(R.drawable.selected_home_icon);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if(fragment != null){
                    removeFragment(fragment);
                }
            }
            openHomeFragment();
        }
    }



    /*Override Methods*/

    @Override
    public void onStartApplication() {
        // Picks the first screen from the "target" extra, which must equal a fragment's simple
        // class name. Any other value, or no extra, opens the splash screen with emptySplash false.
        if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(HomeFragment.class.getSimpleName())) {
            openHomeFragment();
            return;
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(AddressesFragment.class.getSimpleName())) {
            // The address list opens in startup mode, without a back button, and choosing a location
            // continues to the home screen.
            openAddressesFragment(new AddressesFragment.Listener() {
                @Override
                public void onLocationSelect(Activity activity) {

                    ((ApplicationActivity) activity).openHomeFragment();
                }
            }, true);
            return;
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(AdFragment.class.getSimpleName())) {
            openAdFragment();
            return;
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(LocationSettingsFragment.class.getSimpleName())) {
            openLocationSettingsFragment();
            return;
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(OrderDetailsFragment.class.getSimpleName())) {
            // shouldRate is true only when the "status" extra is exactly "delivered"; a
            // missing status counts as false.
            openOrderDetailsFragment(getIntent().getStringExtra("id"), getIntent().getStringExtra("status") == null || !getIntent().getStringExtra("status").equals("delivered") ? false : true);
            return;
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(WalletFragment.class.getSimpleName())) {
            openWalletFragment();
            return;
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(LoginFragment.class.getSimpleName())) {
            // This is the target stopRequest(ResponseCodeEvent) puts on the restart intent after a
            // 401 or 403, so the new instance starts on the login screen.
            openLoginFragment(true);
            return;
        } else {
            openSplashFragment(false);
        }
    }
    /**
     * Commits a removal that is not itself put on the back stack, then asks for one back stack
     * pop; both run asynchronously. Any exception thrown here, for example from committing after
     * the state is saved, is printed and ignored, and the fragment then stays.
     */
    public void removeFragment(Fragment fragment) {
        try{
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragmentManager.popBackStack();
        }catch (Exception e){e.printStackTrace();}
    }

    public void initBadge(ImageView imageView) {
    }
    /**
     * Created by initBadge; it stays null when hiddenIcon wasn't bound.
     */
    BadgeView badgeView;

    /**
     * Reads the count stored under noti.num.flag, default 0: a non-zero count is set and the badge
     * shown on hiddenIcon, and zero unbinds the badge. Example: a stored 3 shows a badge reading
     * 3; a stored 0 hides it. When badgeView is null the call throws and the catch prints the
     * exception.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBadge(UpdateBadgeEvent updateBadgeEvent) {
        try{
            badgeView.setBadgeCount(AppRecord.getInt("noti.num.flag",0));
            if(AppRecord.getInt("noti.num.flag",0) != 0)
                badgeView.bind(hiddenIcon);
            else
                badgeView.unbind();
        }catch (Exception e){e.printStackTrace();}

    }

    public void updateBadge() {
    }


    /**
     * Forwards each result to every fragment in the manager, not only to the one that started the
     * request, so each fragment has to check requestCode itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {

            if(fragment != null){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Same forwarding for permission results, including the REQUEST_CODE request made in onCreate;
     * each fragment receives the full arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {

            if(fragment != null){
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void initApp() {
    }

    @Override
    public void onArabic() {


    }

    @Override
    public void onEnglish() {


    }

    @Override
    public void onKurdish() {


    }

    /**
     * A set ApplicationListener takes every back press and the back stack is left alone.
     * Otherwise, with exactly one entry the activity finishes instead of popping, so back never
     * empties the container; with two or more, the top entry is popped at once. Example: splash
     * then home gives two entries, and one back press pops home's transaction, bringing the splash
     * back. With zero entries the pop finds nothing and returns false.
     */
    @Override
    public void onBackPressed() {

        if (applicationListener != null) {

            applicationListener.onBackPressed();

        } else if(getSupportFragmentManager().getBackStackEntryCount() == 1){

            this.finish();

        }else {

            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Lets the screen on top intercept back presses and react to connectivity: onShouldStop is
     * called when the connection drops or has no internet, and onShouldRestart when mobile data or
     * Wi-Fi with internet returns.
     */
    public interface ApplicationListener {

        void onBackPressed();
        void onShouldStop();
        void onShouldRestart();
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null returns back
     * handling to the back stack logic in onBackPressed.
     */
    private ApplicationListener applicationListener;

    public void setApplicationListener(ApplicationListener applicationListener) {
        this.applicationListener = applicationListener;
    }

    /**
     * Handles the drawer rows registered in onCreate. Cart and orders close the drawer and open
     * their screen, contact us opens the phone dialer, categories and search only close the
     * drawer, and rows without a case here are ignored.
     */
    @Override
    public void onComplete(RippleView rippleView) {

        switch (rippleView.getId()) {

            case R.id.cartsMenuRippleView:
                closerDrawer();
                openCartFragment();
                break;

            case R.id.ordersMenuRippleView:
                closerDrawer();
                openOrdersFragment();
                break;

            case R.id.contactUsRippleView:
                closerDrawer();
                // ACTION_DIAL only fills the dialer with the number and leaves placing the call to
                // the user, so no call permission is needed.
                Uri number = Uri.parse("tel:5550100");
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
                break;

            case R.id.categoriesMenuRippleView:
                closerDrawer();
                break;
            case R.id.searchMenuRippleView:
                closerDrawer();
                break;
        }
    }

    private UsbDevice device;

    public UsbDevice getDevice() {
        return device;
    }

    public void setDevice(UsbDevice device) {
        this.device = device;
    }

    public List<Location> getDeliveryLocations() {
        return deliveryLocations;
    }

    /**
     * Looks for the location whose id equals the one stored under selected.loc.id, which reads as
     * -2 when nothing is stored, and makes the first match the delivery location before storing
     * the list. Example: stored id 7 and a list with ids 3, 7 and 9 selects 7 and stops; with no
     * match the previous delivery location stays. A null list throws before anything is stored.
     */
    public void setDeliveryLocations(List<Location> deliveryLocations) {
        for (Location loc : deliveryLocations) {
            if(loc.getId() == AppRecord.getInt("selected.loc.id", -2)) {
                setDeliveryLocation(loc);
                break;
            }
        }
        this.deliveryLocations = deliveryLocations;
    }

    public Location getDeliveryLocation() {
        return deliveryLocation;
    }

    /**
     * Persists the id first so a later setDeliveryLocations can pick the same location again, even
     * after a restart; a null argument throws before the field changes.
     */
    public void setDeliveryLocation(Location deliveryLocation) {
        AppRecord.putInt("selected.loc.id", deliveryLocation.getId());
        this.deliveryLocation = deliveryLocation;
    }

    public MarketResponseData getSelectedMarket() {
        return selectedMarket;
    }

    public void setSelectedMarket(MarketResponseData selectedMarket) {
        this.selectedMarket = selectedMarket;
    }

    /**
     * Gson writes a null market as the text null, which reads back as null in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selected_market", new Gson().toJson(selectedMarket));
    }

    public long getCartItemsNum() {
        return cartItemsNum;
    }

    public void setCartItemsNum(long cartItemsNum) {
        this.cartItemsNum = cartItemsNum;
    }

    public MarketResponseData getMarketDetailsData() {
        return selectedMarket;
    }

    private List<String> supports;

    /**
     * Built once, on the first call, in the language AppFactory reports at that moment; each
     * language adds its three strings in the same order. Later calls return the same list even if
     * the language has changed since.
     */
    public List<String> getSupports() {
        if(supports == null) {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    supports = new ArrayList<>();
                    supports.add(getResources().getString(R.string.ar_1901));
                    supports.add(getResources().getString(R.string.ar_1911));
                    supports.add(getResources().getString(R.string.ar_1921));
                }

                @Override
                public void onEnglish() {
                    supports = new ArrayList<>();
                    supports.add(getResources().getString(R.string.en_1901));
                    supports.add(getResources().getString(R.string.en_1911));
                    supports.add(getResources().getString(R.string.en_1921));
                }
                @Override
                public void onKurdish() {
                    supports = new ArrayList<>();
                    supports.add(getResources().getString(R.string.ku_1901));
                    supports.add(getResources().getString(R.string.ku_1911));
                    supports.add(getResources().getString(R.string.ku_1921));
                }
            });
        }

        return supports;
    }

    private List<String> languages;

    /**
     * Display names in the same order as getLanguagesValue, so index i of one matches index i of
     * the other; created once on first call and replaceable through setLanguages.
     */
    public List<String> getLanguages() {
        if(languages == null) {
            languages = new ArrayList<>();
            languages.add("\u0639\u0631\u0628\u064a");
            languages.add("English");
            languages.add("\u0643\u0648\u0631\u062f\u0649");
        }
        return languages;
    }



    /**
     * Builds a new list on each call; these codes are the values onCreate compares the language
     * preference with.
     */
    public List<String> getLanguagesValue() {
        List<String> languages = new ArrayList<>();
        languages.add("ar");
        languages.add("en");
        languages.add("ku");
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public BasicsResponse getBasicsResponse() {
        return basicsResponse;
    }

    /**
     * Index 0 is the localized all label, followed by one label per order status from the basics
     * response. Index i here pairs with index i of getOrdersStatesValues, since both walk the same
     * map's key set, which holds while the map is unchanged between the two calls. Before the
     * basics response arrives, or when its enums are missing, the exception is swallowed and only
     * the first entry is returned. Example: statuses {1: Pending, 2: Delivered} give labels all,
     * Pending, Delivered against values -1, 1, 2.
     */
    public List<String> getOrdersStates() {
        List<String>states = new ArrayList<>();
        states.add(LanguageDictionary.getInstance().all(this));
        try{
            for(String key : basicsResponse.getEnums().getOrder_status().keySet()) {
                states.add(basicsResponse.getEnums().getOrder_status().get(key));
            }
        }catch (Exception e) {}
        return states;
    }

    /**
     * -1 sits at index 0 to pair with the all label of getOrdersStates; the status keys follow in
     * the same order as their labels.
     */
    public List<String> getOrdersStatesValues() {
        List<String>values = new ArrayList<>();
        values.add("-1");
        try{
            for(String key : basicsResponse.getEnums().getOrder_status().keySet()) {
                values.add(key);
            }
        }catch (Exception e) {}
        return values;
    }

    public void setBasicsResponse(BasicsResponse basicsResponse) {
        this.basicsResponse = basicsResponse;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public android.location.Location getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(android.location.Location deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public CardView getBottomBarCardView() {
        return bottomBarCardView;
    }

    /**
     * Needed on Android 8.0 and later, where a notification posted without a registered channel
     * isn't shown. The id comes from a resource and must equal the channel id used when
     * notifications are posted; recreating an existing channel on a later onCreate keeps the
     * importance and settings the user already has.
     */
    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelName = getString(R.string.app_name);
            String channelDescription = getString(R.string.app_name) + " Push Notifications.";
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            NotificationChannel notificationChannel = new NotificationChannel(
                    getString(R.string.default_notification_channel_id),
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs first; the views bound above are used below without null checks, so
        // they must be bound by the time it returns.
        super.onCreate(savedInstanceState);
        // The market the restored screens read, kept by onSaveInstanceState.
        if (savedInstanceState != null)
            selectedMarket = new Gson().fromJson(savedInstanceState.getString("selected_market"), MarketResponseData.class);

        // Users can't swipe the drawer open; openDrawer remains the way to show it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Sets the default font for views inflated afterwards: Arabic and English share one font
        // file, while Kurdish uses another.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {

                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Tahoma Regular font.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());

            }

            @Override
            public void onEnglish() {

                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Tahoma Regular font.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());

            }
            @Override
            public void onKurdish() {

                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/KGoran_0.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());

            }
        });
        // The four tab labels follow the language preference, read as ar when none is stored; any
        // other value keeps the layout's own text.
        if(Prefs.getString("language", "ar").equals("ar")){
            notificationsTextView.setText(getResources().getString(R.string.ar_106));
            myAccountsTextView.setText(getResources().getString(R.string.ar_105));
            ordersBottomBarTextView.setText(getResources().getString(R.string.ar_104));
            homeTextView.setText(getResources().getString(R.string.ar_103));
        }else if(Prefs.getString("language", "ar").equals("en")){
            notificationsTextView.setText(getResources().getString(R.string.en_106));
            myAccountsTextView.setText(getResources().getString(R.string.en_105));
            ordersBottomBarTextView.setText(getResources().getString(R.string.en_104));
            homeTextView.setText(getResources().getString(R.string.en_103));
        }else if(Prefs.getString("language", "ar").equals("ku")){
            notificationsTextView.setText(getResources().getString(R.string.ku_106));
            myAccountsTextView.setText(getResources().getString(R.string.ku_105));
            ordersBottomBarTextView.setText(getResources().getString(R.string.ku_104));
            homeTextView.setText(getResources().getString(R.string.ku_103));
        }

        // Each tab passes its own index to onSelect: notifications 0, account 1, orders 2, home 3.
        notificationsRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onSelect(0);
            }
        });
        myAccountsRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onSelect(1);
            }
        });
        ordersRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onSelect(2);
            }
        });
        homeRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onSelect(3);
            }
        });

        // Injection has to come before attachView, the job queueing and the Firebase callback,
        // which all use the injected fields.
        getComponent().inject(this);
        presenter.attachView(this);

        // Asks for one location reading; the result is stored asynchronously, so getDeviceLocation
        // returns null until it arrives, and a failure while storing is printed and ignored.
        SmartLocation.with(this).location()
                .oneFix()
                .start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(android.location.Location location) {
                        try {
                            setDeviceLocation(location);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                });

        // The logout row opens the login screen with login true and closes the drawer; this
        // handler doesn't clear the stored account itself.
        logoutRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                openLoginFragment(true);
                closerDrawer();
            }
        });

        // These rows share the activity's onComplete, which tells them apart by view id.
        accountMenuRippleView.setOnRippleCompleteListener(this);
        aboutRippleView.setOnRippleCompleteListener(this);
        searchMenuRippleView.setOnRippleCompleteListener(this);
        productsMenuRippleView.setOnRippleCompleteListener(this);
        categoriesMenuRippleView.setOnRippleCompleteListener(this);
        cartsMenuRippleView.setOnRippleCompleteListener(this);
        ordersMenuRippleView.setOnRippleCompleteListener(this);
        contactUsRippleView.setOnRippleCompleteListener(this);

        // When the token request fails, the callback returns without storing anything. On success
        // the token is stored under gcm.id and RegistrationsJob is queued once more, in addition
        // to the unconditional queueing below, so that run has the token available.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        AppRecord.put("gcm.id", task.getResult().getToken());
                        jobManager.addJobInBackground(new RegistrationsJob(getPriority()));
                    }
                });

        // After recreation the fragment manager restores the previous screens itself, so init runs
        // only on a fresh start.
        if (savedInstanceState == null) {
            presenter.init();
        }

        // Built here but registered in onResume, so both objects must exist before the first
        // onResume. enableWifiScan produces the WifiSignalStrengthChanged events, and
        // enableInternetCheck lets ConnectivityChanged report whether Wi-Fi actually has internet.
        busWrapper = getEventBusWrapper(EventBus.getDefault());
        networkEvents = new NetworkEvents(this, busWrapper).enableWifiScan().enableInternetCheck();
        // Only permissions not yet granted are collected; when all are granted, no request is
        // made.
        List<String> permissions = new ArrayList<>();
        for(String permission : REQUIRED_DANGEROUS_PERMISSIONS) {
            if(!DeviceUtils.isPermissionGranted(this, permission))
                permissions.add(permission);
        }

        // Both jobs run in the background at the activity's priority; the basics job's answer
        // comes back through the sticky BasicsResponse subscriber.
        jobManager.addJobInBackground(new BasicJob(getPriority()));
        jobManager.addJobInBackground(new RegistrationsJob(getPriority()));
        if(!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_CODE);
        }
        // The channel is set up here, then the badge is built and filled from the stored count.
        createNotificationChannel();
        initBadge();
    }

    /**
     * Badge styling is 20 by 20 with size-10 white text on red at the top right. The badge is
     * built only when hiddenIcon is bound, which leaves badgeView null otherwise, and the update
     * right after shows the count already stored.
     */
    public void initBadge() {
        try{
            if(hiddenIcon != null) {
                badgeView = BadgeFactory.create(this).setTextColor(Color.WHITE).setWidthAndHeight(20, 20)
                        .setBadgeBackground(Color.RED)
                        .setTextSize(10)
                        .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                        .setShape(1)
                        .setSpace(1, 1);
                updateBadge(new UpdateBadgeEvent());
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Returns true only when Play services report success. A problem the user can resolve shows
     * the library's error dialog under PLAY_SERVICES_RESOLUTION_REQUEST; any other problem
     * finishes the activity; both cases return false.
     */
    private boolean checkPlayServices() {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }else {
                finish();
            }
            return false;
        }
        return true;
    }


    private NetworkEvents networkEvents;
    private BusWrapper busWrapper;


    /**
     * Adapts the default EventBus to the BusWrapper that NetworkEvents expects, so the library
     * posts its ConnectivityChanged and WifiSignalStrengthChanged events on the same bus this
     * activity subscribes to.
     */
    private BusWrapper getEventBusWrapper(final EventBus eventBus) {
        return new BusWrapper() {
            @Override public void register(Object object) {
                eventBus.register(object);
            }

            @Override public void unregister(Object object) {
                eventBus.unregister(object);
            }

            @Override public void post(Object event) {
                eventBus.post(event);
            }
        };
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Balanced with the unregister in onPause: EventBus throws when the same subscriber
        // registers twice, and the pair keeps exactly one registration while the activity is
        // resumed.
        busWrapper.register(this);
        networkEvents.register();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // While paused, non-sticky events such as response codes, API errors and badge updates are
        // not delivered to this activity.
        busWrapper.unregister(this);
        networkEvents.unregister();
    }

    /**
     * Stores the response that getOrdersStates and getOrdersStatesValues read. Sticky, as the
     * answer to onCreate's BasicJob may come before onResume registers this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BasicsResponse basicsResponse) {

        setBasicsResponse(basicsResponse);
    }
    /**
     * A successful logout removes every fragment, each with one back stack pop, and opens a fresh
     * home screen; a failed logout changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(LogoutEvent logoutEvent) {

        if(logoutEvent.isSuccess()) {

            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if(fragment != null){
                    removeFragment(fragment);
                }
            }
            openHomeFragment();

        }
    }

    /**
     * Ignored while the login screen is on top of the container, so failures from that screen
     * don't restart the activity. Otherwise a 401 or 403 clears the stored account, starts a new
     * instance of this activity with target LoginFragment, which onStartApplication turns into the
     * login screen, and finishes this one. Other codes do nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(ResponseCodeEvent responseCodeEvent) {

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
        if(!(currentFragment instanceof LoginFragment)) {

            if(responseCodeEvent.getCode() == 401 || responseCodeEvent.getCode() == 403) {
                DataStorage.getInstance().clearAccount();
                Intent intent = new Intent(this, ApplicationActivity.class);
                intent.putExtra("target", LoginFragment.class.getSimpleName());
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * Three states, each applied only when it differs from currentStatus so the view isn't set
     * again: online gives COMPLETE, a Wi-Fi or mobile connection without online state gives
     * LOADING, and no such connection gives ERROR.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(NetworkStateEvent stopNetworkEvent) {

        if(stopNetworkEvent.isOnLine()) {
            if(currentStatus != Status.COMPLETE) {
                currentStatus = Status.COMPLETE;
                statusView.setStatus(currentStatus);
            }

        }else if(NetworkHelper.isConnectedToWiFiOrMobileNetwork(this)) {
            if(currentStatus != Status.LOADING) {
                statusView.setStatus(Status.LOADING);
                currentStatus = Status.LOADING;
            }
        }else if(!NetworkHelper.isConnectedToWiFiOrMobileNetwork(this)){
            if(currentStatus != Status.ERROR) {
                statusView.setStatus(Status.ERROR);
                currentStatus = Status.ERROR;
            }
        }
    }

    /**
     * Enables remote debugging of WebView contents from API 19 on, where that call exists; the
     * setting applies to every WebView in the process.
     */
    private static void setWebDebugging() {

        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    /**
     * This method receives the event posted by
     * the NetworkEvents library when the device's connectivity status changes.
     */
    @Subscribe
    public void onEvent(ConnectivityChanged event) {

        // Offline shows ERROR and tells the listener to stop; mobile data or Wi-Fi with internet
        // show COMPLETE and tell it to restart; every other status, such as Wi-Fi without
        // internet, shows LOADING and tells it to stop. Unlike the NetworkStateEvent handler, the
        // view is set even when the status hasn't changed.
        ConnectivityStatus status = event.getConnectivityStatus();
        if (status == ConnectivityStatus.OFFLINE) {
            currentStatus = Status.ERROR;
            statusView.setStatus(Status.ERROR);
            if(applicationListener != null) applicationListener.onShouldStop();
        }else if (status == ConnectivityStatus.MOBILE_CONNECTED) {
            currentStatus = Status.COMPLETE;
            statusView.setStatus(Status.COMPLETE);
            if(applicationListener != null) applicationListener.onShouldRestart();
        }else if (status == ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET) {
            currentStatus = Status.COMPLETE;
            statusView.setStatus(Status.COMPLETE);
            if(applicationListener != null) applicationListener.onShouldRestart();
        }else{
            statusView.setStatus(Status.LOADING);
            currentStatus = Status.LOADING;
            if(applicationListener != null) applicationListener.onShouldStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorParser errorParser) {


        // A 401 clears the stored account, keeps the market id for later use and shows the
        // register/login screen on top of the current one.
        if(errorParser.getCode() == 401) {

            DataStorage.getInstance().clearAccount();
            setMarketId(errorParser.getMarketId());
            openUnauthenticatedFragment();

        }else {

            // Builds the message from the first source present: the per-field errors map, else
            // message, else error. Each field error ends with a newline and fields come in key-set
            // order. Example: errors {phone: [taken], name: [required]} gives taken, newline,
            // required, newline. When all three sources are null the text stays empty and no
            // dialog is shown.
            StringBuilder errors = new StringBuilder("");

            if(errorParser.getErrors() != null) {

                for(String key : errorParser.getErrors().keySet()) {

                    for(String error : errorParser.getErrors().get(key)) {

                        errors.append(error);
                        errors.append("\n");
                    }
                }

            }else if(errorParser.getMessage() != null) {

                errors.append(errorParser.getMessage());
            }else if(errorParser.getError() != null) {

                errors.append(errorParser.getError());
            }

            if(errors.length() > 0) {

                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().error(this))
                        .setContentText(errors.toString())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(this))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // Dismissing is wrapped so any exception it throws is ignored and
                                // the click handler still returns normally.
                                try {

                                    sweetAlertDialog.dismiss();
                                } catch (Exception ex) { }
                            }
                        })
                        .show();
            }
        }
    }

    @Subscribe
    public void onEvent(WifiSignalStrengthChanged event) {
        // Wi-Fi scan results come from enableWifiScan in onCreate; this collects the SSID of each
        // result into a local list.
        List<String> networks = new ArrayList<>();
        for(ScanResult result : event.getWifiScanResults()) {
            networks.add(result.SSID);
        }
    }
}
