/*
 * Declares the application-wide Dagger component, built from ApplicationModule and ApiModule. Its
 * provision methods expose the context, the ApplicationPresenter and the JobManager to dependent
 * components such as ActivityComponent, which only see bindings listed here. The inject overloads
 * fill @Inject fields of objects the framework creates itself, so each screen calls its own
 * overload after it is created and before using those fields.
 */
package app.weldenex.injection.componentes;

import android.content.Context;

import app.weldenex.injection.modules.ApiModule;
import app.weldenex.injection.modules.ApplicationModule;
import app.weldenex.mvp.presenter.ApplicationPresenter;
import app.weldenex.ui.fragments.account.EditAccountFragment;
import app.weldenex.ui.fragments.account.LoginFragment;
import app.weldenex.ui.fragments.account.ProfileFragment;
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
import app.weldenex.ui.fragments.startup.NotificationSettingsFragment;
import app.weldenex.ui.fragments.startup.SplashFragment;
import app.weldenex.ui.fragments.wallet.WalletFragment;

import com.birbit.android.jobqueue.JobManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(modules = {ApplicationModule.class, ApiModule.class})
public interface AppComponent  {
    // Exposed to sub-graphs.
    Context appContext();
    // Exposing the presenter here lets dependent components obtain the same scoped instance
    // instead of building a new one.
    ApplicationPresenter app();

    // For singleton
    JobManager jobManager();

    // Fills @Inject fields of a presenter instance that was created outside the graph.
    void inject(ApplicationPresenter app);

    // Dagger chooses the overload by the static parameter type and injects only the fields that
    // type declares, so a subclass passed in gets no injection for its own fields.
    void inject(LoginFragment loginFragment);
    void inject(VerificationsFragment verificationsFragment);

    // Adding a new screen that needs injection requires its own overload here, since no general
    // fragment method exists.
    void inject(HomeFragment homeFragment);
    void inject(HomeMarketFragment homeMarketFragment);
    // Dialog fragments are injected the same way as full screens.
    void inject(BasketsDialog dialog);
    void inject(TimesDialog dialog);
    void inject(RatingDialog dialog);

    void inject(MainBasketFragment mainBasketFragment);
    void inject(BasketFormFragment basketFormFragment);
    void inject(ConfirmFragment confirmFragment);

    void inject(ProductDetailsFragment productDetailsFragment);
    void inject(OrderDetailsFragment orderDetailsFragment);

    void inject(OrdersFragment ordersFragment);

    void inject(ProfileFragment profileFragment);

    void inject(AddAddressFragment addAddressFragment);
    void inject(AddressesFragment addressesFragment);

	void inject(SettingsFragment settingsFragment);
    void inject(NotificationsFragment notificationsFragment);
    void inject(EditAccountFragment editAccountFragment);
    void inject(SplashFragment splashFragment);
    void inject(NotificationSettingsFragment notificationSettingsFragment);
    // Order editing and order details use separate injection entries.
    void inject(EditOrderFragment editOrderFragment);
    void inject(InformationFragment informationFragment);
    void inject(ContactsUsFragment contactsUsFragment);
    void inject(AdsFragment adsFragment);
    void inject(AdFragment adFragment);

    // The wallet screen reached from wallet notifications is injected through this entry.
    void inject(WalletFragment walletFragment);
    void inject(GiftsFragment giftsFragment);
}
