/*
 * ButterKnife binding for ApplicationActivity's main screen. The constructor looks up each
 * required view in the source view and assigns it to the matching activity field, and unbind sets
 * every one of those fields back to null. The views include the connection status view, side menu
 * entries with their ripple wrappers and labels, the divider lines, the content placeholder, the
 * drawer and navigation view, and the bottom bar with its icons and labels. No click listeners are
 * attached here, so unbinding only clears fields. Construction is marked for the UI thread, and
 * the binding may be unbound only once.
 */
package app.weldenex.ui.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vincent.bottomnavigationbar.BottomNavigationBar;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import iammert.com.library.ConnectionStatusView;

/**
 * The type parameter lets this binder fill the fields of any ApplicationActivity subclass; target
 * is the activity being filled and becomes null after unbind.
 */
public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id throws at once with the field's name, so the layout
   * passed as source must contain all of these views.
   */
  @UiThread
  public ApplicationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class and fails with the field name if the
    // layout holds a different type.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", ConnectionStatusView.class);
    // Each menu entry has a RippleView wrapper here and a TextView label further down, for example
    // productsMenuRippleView with productsTextView.
    target.productsMenuRippleView = Utils.findRequiredViewAsType(source, R.id.productsMenuRippleView, "field 'productsMenuRippleView'", RippleView.class);
    target.categoriesMenuRippleView = Utils.findRequiredViewAsType(source, R.id.categoriesMenuRippleView, "field 'categoriesMenuRippleView'", RippleView.class);
    target.cartsMenuRippleView = Utils.findRequiredViewAsType(source, R.id.cartsMenuRippleView, "field 'cartsMenuRippleView'", RippleView.class);
    target.ordersMenuRippleView = Utils.findRequiredViewAsType(source, R.id.ordersMenuRippleView, "field 'ordersMenuRippleView'", RippleView.class);
    target.accountMenuRippleView = Utils.findRequiredViewAsType(source, R.id.accountMenuRippleView, "field 'accountMenuRippleView'", RippleView.class);
    // The line views and blackView use findRequiredView without a cast, since their fields accept
    // a plain View.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.contentPlaceholder = Utils.findRequiredViewAsType(source, R.id.contentPlaceholder, "field 'contentPlaceholder'", FrameLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.blackView = Utils.findRequiredView(source, R.id.blackView, "field 'blackView'");
    target.menuPanel = Utils.findRequiredViewAsType(source, R.id.menuPanel, "field 'menuPanel'", PercentRelativeLayout.class);
    // Resource ids need not match field names: nav_view fills navView, and drawer_layout fills
    // drawerLayout.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomNavigationBar.class);
    target.notificationsIcon = Utils.findRequiredViewAsType(source, R.id.notificationsIcon, "field 'notificationsIcon'", ImageView.class);
    target.notificationsTextView = Utils.findRequiredViewAsType(source, R.id.notificationsTextView, "field 'notificationsTextView'", TextView.class);
    target.notificationsRippleView = Utils.findRequiredViewAsType(source, R.id.notificationsRippleView, "field 'notificationsRippleView'", RippleView.class);
    target.myAccountsIcon = Utils.findRequiredViewAsType(source, R.id.myAccountsIcon, "field 'myAccountsIcon'", ImageView.class);
    // myAccountsTextView is bound to the myAccountsBottomBarTextView id, not to an id of its own
    // name.
    target.myAccountsTextView = Utils.findRequiredViewAsType(source, R.id.myAccountsBottomBarTextView, "field 'myAccountsTextView'", TextView.class);
    target.myAccountsRippleView = Utils.findRequiredViewAsType(source, R.id.myAccountsRippleView, "field 'myAccountsRippleView'", RippleView.class);
    target.ordersIcon = Utils.findRequiredViewAsType(source, R.id.ordersIcon, "field 'ordersIcon'", ImageView.class);
    target.ordersRippleView = Utils.findRequiredViewAsType(source, R.id.ordersRippleView, "field 'ordersRippleView'", RippleView.class);
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.homeIcon, "field 'homeIcon'", ImageView.class);
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);
    target.homeRippleView = Utils.findRequiredViewAsType(source, R.id.homeRippleView, "field 'homeRippleView'", RippleView.class);
    // linesView is a PercentLinearLayout from an outside percent-layout library, as is menuPanel's
    // PercentRelativeLayout.
    target.linesView = Utils.findRequiredViewAsType(source, R.id.linesView, "field 'linesView'", PercentLinearLayout.class);
    target.searchMenuRippleView = Utils.findRequiredViewAsType(source, R.id.searchMenuRippleView, "field 'searchMenuRippleView'", RippleView.class);
    target.productsTextView = Utils.findRequiredViewAsType(source, R.id.productsTextView, "field 'productsTextView'", TextView.class);
    target.categoriesTextView = Utils.findRequiredViewAsType(source, R.id.categoriesTextView, "field 'categoriesTextView'", TextView.class);
    target.cartTextView = Utils.findRequiredViewAsType(source, R.id.cartTextView, "field 'cartTextView'", TextView.class);
    target.ordersTextView = Utils.findRequiredViewAsType(source, R.id.ordersTextView, "field 'ordersTextView'", TextView.class);
    // ordersTextView and ordersBottomBarTextView are two distinct orders labels from different
    // ids, and both must exist.
    target.ordersBottomBarTextView = Utils.findRequiredViewAsType(source, R.id.ordersBottomBarTextView, "field 'ordersBottomBarTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.searchTextView, "field 'searchTextView'", TextView.class);
    target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logoutTextView, "field 'logoutTextView'", TextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.logoutRippleView = Utils.findRequiredViewAsType(source, R.id.logoutRippleView, "field 'logoutRippleView'", RippleView.class);
    target.hiddenIcon = Utils.findRequiredViewAsType(source, R.id.hiddenIcon, "field 'hiddenIcon'", ImageView.class);
    target.contactUsRippleView = Utils.findRequiredViewAsType(source, R.id.contactUsRippleView, "field 'contactUsRippleView'", RippleView.class);
    target.aboutRippleView = Utils.findRequiredViewAsType(source, R.id.aboutRippleView, "field 'aboutRippleView'", RippleView.class);
    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutTextView'", TextView.class);
    // If any lookup throws, fields assigned before it stay set and the later ones stay unassigned.
    target.bottomBarCardView = Utils.findRequiredViewAsType(source, R.id.bottomBarCardView, "field 'bottomBarCardView'", CardView.class);
  }

  /**
   * Clears the activity's references to its views, so they can be collected with the layout once
   * nothing else holds them.
   */
  @Override
  public void unbind() {
    // Reading target into a local first lets the null check detect a repeated unbind, which throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling follows the same order as the lookups in the constructor; a field added there needs
    // a matching line here.
    target.statusView = null;
    target.productsMenuRippleView = null;
    target.categoriesMenuRippleView = null;
    target.cartsMenuRippleView = null;
    target.ordersMenuRippleView = null;
    target.accountMenuRippleView = null;
    target.line0 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.contentPlaceholder = null;
    target.logo = null;
    target.blackView = null;
    target.menuPanel = null;
    target.navView = null;
    target.bottomBar = null;
    target.notificationsIcon = null;
    target.notificationsTextView = null;
    target.notificationsRippleView = null;
    target.myAccountsIcon = null;
    target.myAccountsTextView = null;
    target.myAccountsRippleView = null;
    target.ordersIcon = null;
    target.ordersRippleView = null;
    target.homeIcon = null;
    target.homeTextView = null;
    target.homeRippleView = null;
    target.linesView = null;
    target.searchMenuRippleView = null;
    target.productsTextView = null;
    target.categoriesTextView = null;
    target.cartTextView = null;
    target.ordersTextView = null;
    target.ordersBottomBarTextView = null;
    target.accountTextView = null;
    target.searchTextView = null;
    target.logoutTextView = null;
    target.languageTextView = null;
    target.drawerLayout = null;
    target.logoutRippleView = null;
    target.hiddenIcon = null;
    target.contactUsRippleView = null;
    target.aboutRippleView = null;
    target.aboutTextView = null;
    target.bottomBarCardView = null;

    // Dropping target last marks the binding as cleared, so the next unbind call fails the check
    // above.
    this.target = null;
  }
}
