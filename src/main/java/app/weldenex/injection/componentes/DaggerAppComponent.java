/*
 * Builds the app's object graph from one ApplicationModule and hands out its shared objects. A
 * Builder collects the module, and build() checks it before calling the private constructor, which
 * runs initialize once to wire every provider and members-injector field. The module supplies
 * three objects through DoubleCheck wrappers: a JobManager, a Context and an ApplicationPresenter.
 * Each is created on first request and reused for the life of this component. Each inject overload
 * forwards its screen, dialog or presenter to a members-injector whose only given dependency is
 * the JobManager provider.
 */
package app.weldenex.injection.componentes;

import android.content.Context;

import app.weldenex.injection.modules.ApiModule;
import app.weldenex.injection.modules.ApplicationModule;
import app.weldenex.injection.modules.ApplicationModule_AppContextFactory;
import app.weldenex.injection.modules.ApplicationModule_JobManagerFactory;
import app.weldenex.injection.modules.ApplicationModule_ServicesPresenterFactory;
import app.weldenex.mvp.presenter.ApplicationPresenter;
import app.weldenex.mvp.presenter.ApplicationPresenter_MembersInjector;
import app.weldenex.ui.fragments.account.EditAccountFragment;
import app.weldenex.ui.fragments.account.EditAccountFragment_MembersInjector;
import app.weldenex.ui.fragments.account.LoginFragment;
import app.weldenex.ui.fragments.account.LoginFragment_MembersInjector;
import app.weldenex.ui.fragments.account.ProfileFragment;
import app.weldenex.ui.fragments.account.ProfileFragment_MembersInjector;
import app.weldenex.ui.fragments.account.VerificationsFragment;
import app.weldenex.ui.fragments.account.VerificationsFragment_MembersInjector;
import app.weldenex.ui.fragments.addresses.AddAddressFragment;
import app.weldenex.ui.fragments.addresses.AddAddressFragment_MembersInjector;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.addresses.AddressesFragment_MembersInjector;
import app.weldenex.ui.fragments.basket.BasketFormFragment;
import app.weldenex.ui.fragments.basket.BasketFormFragment_MembersInjector;
import app.weldenex.ui.fragments.basket.ConfirmFragment;
import app.weldenex.ui.fragments.basket.ConfirmFragment_MembersInjector;
import app.weldenex.ui.fragments.basket.MainBasketFragment;
import app.weldenex.ui.fragments.basket.MainBasketFragment_MembersInjector;
import app.weldenex.ui.fragments.dialog.BasketsDialog;
import app.weldenex.ui.fragments.dialog.BasketsDialog_MembersInjector;
import app.weldenex.ui.fragments.dialog.RatingDialog;
import app.weldenex.ui.fragments.dialog.RatingDialog_MembersInjector;
import app.weldenex.ui.fragments.dialog.TimesDialog;
import app.weldenex.ui.fragments.dialog.TimesDialog_MembersInjector;
import app.weldenex.ui.fragments.gifts.GiftsFragment;
import app.weldenex.ui.fragments.gifts.GiftsFragment_MembersInjector;
import app.weldenex.ui.fragments.home.HomeFragment;
import app.weldenex.ui.fragments.home.HomeFragment_MembersInjector;
import app.weldenex.ui.fragments.informations.ContactsUsFragment;
import app.weldenex.ui.fragments.informations.ContactsUsFragment_MembersInjector;
import app.weldenex.ui.fragments.informations.InformationFragment;
import app.weldenex.ui.fragments.informations.InformationFragment_MembersInjector;
import app.weldenex.ui.fragments.market.HomeMarketFragment;
import app.weldenex.ui.fragments.market.HomeMarketFragment_MembersInjector;
import app.weldenex.ui.fragments.market.products.ProductDetailsFragment;
import app.weldenex.ui.fragments.market.products.ProductDetailsFragment_MembersInjector;
import app.weldenex.ui.fragments.notifications.AdFragment;
import app.weldenex.ui.fragments.notifications.AdFragment_MembersInjector;
import app.weldenex.ui.fragments.notifications.AdsFragment;
import app.weldenex.ui.fragments.notifications.AdsFragment_MembersInjector;
import app.weldenex.ui.fragments.notifications.NotificationsFragment;
import app.weldenex.ui.fragments.notifications.NotificationsFragment_MembersInjector;
import app.weldenex.ui.fragments.orders.EditOrderFragment;
import app.weldenex.ui.fragments.orders.EditOrderFragment_MembersInjector;
import app.weldenex.ui.fragments.orders.OrderDetailsFragment;
import app.weldenex.ui.fragments.orders.OrderDetailsFragment_MembersInjector;
import app.weldenex.ui.fragments.orders.OrdersFragment;
import app.weldenex.ui.fragments.orders.OrdersFragment_MembersInjector;
import app.weldenex.ui.fragments.settings.SettingsFragment;
import app.weldenex.ui.fragments.settings.SettingsFragment_MembersInjector;
import app.weldenex.ui.fragments.startup.NotificationSettingsFragment;
import app.weldenex.ui.fragments.startup.NotificationSettingsFragment_MembersInjector;
import app.weldenex.ui.fragments.startup.SplashFragment;
import app.weldenex.ui.fragments.startup.SplashFragment_MembersInjector;
import app.weldenex.ui.fragments.wallet.WalletFragment;
import app.weldenex.ui.fragments.wallet.WalletFragment_MembersInjector;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent by keeping one field per dependency source. Each field is assigned once
 * in initialize and never reassigned afterwards, so the wiring is fixed once construction
 * finishes.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached source of the single JobManager. It is also the only dependency handed to every
   * members-injector below, so changing how it is built changes what every injected target can
   * receive.
   */
  private Provider<JobManager> jobManagerProvider;
  /**
   * Cached source of the Context returned by appContext(); none of the injectors below is given
   * it.
   */
  private Provider<Context> appContextProvider;
  /**
   * Each MembersInjector field pairs with one inject overload. It fills an instance that already
   * exists rather than creating one.
   */
  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;
  /**
   * Cached source for app(). It is built by the module's services-presenter factory, not by
   * applicationPresenterMembersInjector, which only fills an ApplicationPresenter that is passed
   * to inject.
   */
  private Provider<ApplicationPresenter> servicesPresenterProvider;
  private MembersInjector<TimesDialog> timesDialogMembersInjector;
  private MembersInjector<OrderDetailsFragment> orderDetailsFragmentMembersInjector;
  private MembersInjector<ConfirmFragment> confirmFragmentMembersInjector;
  private MembersInjector<BasketFormFragment> basketFormFragmentMembersInjector;
  private MembersInjector<VerificationsFragment> verificationsFragmentMembersInjector;
  private MembersInjector<NotificationsFragment> notificationsFragmentMembersInjector;
  private MembersInjector<MainBasketFragment> mainBasketFragmentMembersInjector;
  private MembersInjector<EditOrderFragment> editOrderFragmentMembersInjector;
  private MembersInjector<AdsFragment> adsFragmentMembersInjector;
  private MembersInjector<RatingDialog> ratingDialogMembersInjector;
  private MembersInjector<BasketsDialog> basketsDialogMembersInjector;
  private MembersInjector<GiftsFragment> giftsFragmentMembersInjector;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private MembersInjector<SplashFragment> splashFragmentMembersInjector;
  private MembersInjector<ProductDetailsFragment> productDetailsFragmentMembersInjector;
  private MembersInjector<AdFragment> adFragmentMembersInjector;
  private MembersInjector<InformationFragment> informationFragmentMembersInjector;
  private MembersInjector<ContactsUsFragment> contactsUsFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
  private MembersInjector<WalletFragment> walletFragmentMembersInjector;
  private MembersInjector<EditAccountFragment> editAccountFragmentMembersInjector;
  private MembersInjector<HomeMarketFragment> homeMarketFragmentMembersInjector;
  private MembersInjector<AddressesFragment> addressesFragmentMembersInjector;
  private MembersInjector<AddAddressFragment> addAddressFragmentMembersInjector;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private MembersInjector<ApplicationPresenter> applicationPresenterMembersInjector;
  private MembersInjector<NotificationSettingsFragment>
      notificationSettingsFragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already verified applicationModule, so
   * initialize can read it without its own null check.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set applicationModule on the returned Builder before calling build(), or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires all fields in one pass, and the order matters for the injectors. Each injector captures
   * the current value of jobManagerProvider when create runs, so jobManagerProvider must be
   * assigned first. Moving its assignment below an injector line would hand that injector a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes get() call the module's factory at most once and return that same
    // JobManager afterwards, even when callers run concurrently. Without the wrapper, every get()
    // would reach the factory again.
    this.jobManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_JobManagerFactory.create(builder.applicationModule));

    // Same caching for the Context: repeated appContext() calls return the first object the module
    // produced.
    this.appContextProvider =
        DoubleCheck.provider(ApplicationModule_AppContextFactory.create(builder.applicationModule));

    // Comes after jobManagerProvider on purpose. The injector receives the cached provider itself
    // rather than a JobManager value.
    this.ordersFragmentMembersInjector = OrdersFragment_MembersInjector.create(jobManagerProvider);

    // The presenter provider can sit between injector lines because no injector depends on it. It
    // reads the same builder.applicationModule as the other two cached providers.
    this.servicesPresenterProvider =
        DoubleCheck.provider(
            ApplicationModule_ServicesPresenterFactory.create(builder.applicationModule));

    // Dialogs are wired exactly like fragments, with the same shared provider.
    this.timesDialogMembersInjector = TimesDialog_MembersInjector.create(jobManagerProvider);

    this.orderDetailsFragmentMembersInjector =
        OrderDetailsFragment_MembersInjector.create(jobManagerProvider);

    this.confirmFragmentMembersInjector = ConfirmFragment_MembersInjector.create(jobManagerProvider);

    this.basketFormFragmentMembersInjector =
        BasketFormFragment_MembersInjector.create(jobManagerProvider);

    this.verificationsFragmentMembersInjector =
        VerificationsFragment_MembersInjector.create(jobManagerProvider);

    this.notificationsFragmentMembersInjector =
        NotificationsFragment_MembersInjector.create(jobManagerProvider);

    this.mainBasketFragmentMembersInjector =
        MainBasketFragment_MembersInjector.create(jobManagerProvider);

    this.editOrderFragmentMembersInjector =
        EditOrderFragment_MembersInjector.create(jobManagerProvider);

    this.adsFragmentMembersInjector = AdsFragment_MembersInjector.create(jobManagerProvider);

    this.ratingDialogMembersInjector = RatingDialog_MembersInjector.create(jobManagerProvider);

    this.basketsDialogMembersInjector = BasketsDialog_MembersInjector.create(jobManagerProvider);

    this.giftsFragmentMembersInjector = GiftsFragment_MembersInjector.create(jobManagerProvider);

    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(jobManagerProvider);

    this.splashFragmentMembersInjector = SplashFragment_MembersInjector.create(jobManagerProvider);

    this.productDetailsFragmentMembersInjector =
        ProductDetailsFragment_MembersInjector.create(jobManagerProvider);

    this.adFragmentMembersInjector = AdFragment_MembersInjector.create(jobManagerProvider);

    this.informationFragmentMembersInjector =
        InformationFragment_MembersInjector.create(jobManagerProvider);

    this.contactsUsFragmentMembersInjector =
        ContactsUsFragment_MembersInjector.create(jobManagerProvider);

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(jobManagerProvider);

    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(jobManagerProvider);

    this.walletFragmentMembersInjector = WalletFragment_MembersInjector.create(jobManagerProvider);

    this.editAccountFragmentMembersInjector =
        EditAccountFragment_MembersInjector.create(jobManagerProvider);

    this.homeMarketFragmentMembersInjector =
        HomeMarketFragment_MembersInjector.create(jobManagerProvider);

    this.addressesFragmentMembersInjector =
        AddressesFragment_MembersInjector.create(jobManagerProvider);

    this.addAddressFragmentMembersInjector =
        AddAddressFragment_MembersInjector.create(jobManagerProvider);

    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(jobManagerProvider);

    // ApplicationPresenter gets a members-injector like the screens do, and it too is given only
    // jobManagerProvider.
    this.applicationPresenterMembersInjector =
        ApplicationPresenter_MembersInjector.create(jobManagerProvider);

    // Last assignment. A new inject target needs its injector created in this method after
    // jobManagerProvider, plus a field and an overload.
    this.notificationSettingsFragmentMembersInjector =
        NotificationSettingsFragment_MembersInjector.create(jobManagerProvider);
  }

  @Override
  public JobManager jobManager() {
    // Returns the cached JobManager. The first get() on this provider triggers its creation, and
    // later calls return the same object.
    return jobManagerProvider.get();
  }

  @Override
  public Context appContext() {
    // Returns the same Context object on every call for this component.
    return appContextProvider.get();
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    // Delegates to the fragment's injector. The fragment must already exist, and calling this
    // twice runs injection again on the same object.
    ordersFragmentMembersInjector.injectMembers(ordersFragment);
  }

  @Override
  public ApplicationPresenter app() {
    // The method name differs from the provider field, but both refer to the same cached
    // presenter, so every call returns the first instance created.
    return servicesPresenterProvider.get();
  }

  @Override
  public void inject(TimesDialog timesDialog) {
    // Uses the same path as the fragment overloads, drawing on the shared JobManager source.
    timesDialogMembersInjector.injectMembers(timesDialog);
  }

  @Override
  public void inject(OrderDetailsFragment orderDetailsFragment) {
    orderDetailsFragmentMembersInjector.injectMembers(orderDetailsFragment);
  }

  @Override
  public void inject(ConfirmFragment confirmFragment) {
    confirmFragmentMembersInjector.injectMembers(confirmFragment);
  }

  @Override
  public void inject(BasketFormFragment basketFormFragment) {
    basketFormFragmentMembersInjector.injectMembers(basketFormFragment);
  }

  @Override
  public void inject(VerificationsFragment verificationsFragment) {
    verificationsFragmentMembersInjector.injectMembers(verificationsFragment);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    notificationsFragmentMembersInjector.injectMembers(notificationsFragment);
  }

  @Override
  public void inject(MainBasketFragment mainBasketFragment) {
    mainBasketFragmentMembersInjector.injectMembers(mainBasketFragment);
  }

  @Override
  public void inject(EditOrderFragment editOrderFragment) {
    editOrderFragmentMembersInjector.injectMembers(editOrderFragment);
  }

  @Override
  public void inject(AdsFragment adsFragment) {
    adsFragmentMembersInjector.injectMembers(adsFragment);
  }

  @Override
  public void inject(RatingDialog ratingDialog) {
    ratingDialogMembersInjector.injectMembers(ratingDialog);
  }

  @Override
  public void inject(BasketsDialog basketsDialog) {
    basketsDialogMembersInjector.injectMembers(basketsDialog);
  }

  @Override
  public void inject(GiftsFragment giftsFragment) {
    giftsFragmentMembersInjector.injectMembers(giftsFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(SplashFragment splashFragment) {
    splashFragmentMembersInjector.injectMembers(splashFragment);
  }

  @Override
  public void inject(ProductDetailsFragment productDetailsFragment) {
    // Like every overload here, it returns nothing; the target is changed in place.
    productDetailsFragmentMembersInjector.injectMembers(productDetailsFragment);
  }

  @Override
  public void inject(AdFragment adFragment) {
    adFragmentMembersInjector.injectMembers(adFragment);
  }

  @Override
  public void inject(InformationFragment informationFragment) {
    informationFragmentMembersInjector.injectMembers(informationFragment);
  }

  @Override
  public void inject(ContactsUsFragment contactsUsFragment) {
    contactsUsFragmentMembersInjector.injectMembers(contactsUsFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    profileFragmentMembersInjector.injectMembers(profileFragment);
  }

  @Override
  public void inject(WalletFragment walletFragment) {
    walletFragmentMembersInjector.injectMembers(walletFragment);
  }

  @Override
  public void inject(EditAccountFragment editAccountFragment) {
    editAccountFragmentMembersInjector.injectMembers(editAccountFragment);
  }

  @Override
  public void inject(HomeMarketFragment homeMarketFragment) {
    homeMarketFragmentMembersInjector.injectMembers(homeMarketFragment);
  }

  @Override
  public void inject(AddressesFragment addressesFragment) {
    addressesFragmentMembersInjector.injectMembers(addressesFragment);
  }

  @Override
  public void inject(AddAddressFragment addAddressFragment) {
    addAddressFragmentMembersInjector.injectMembers(addAddressFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(ApplicationPresenter applicationPresenter) {
    // Fills an ApplicationPresenter that was created elsewhere; app() does not route its result
    // through this method.
    applicationPresenterMembersInjector.injectMembers(applicationPresenter);
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {
    // Last overload. Like the rest, it only forwards to its injector.
    notificationSettingsFragmentMembersInjector.injectMembers(notificationSettingsFragment);
  }

  /**
   * Collects the module before construction and holds no other state. One Builder can therefore be
   * built more than once, and each build produces a separate component with its own cached
   * JobManager, Context and presenter.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; build() depends on that to detect a
     * missing module.
     */
    private ApplicationModule applicationModule;

    /**
     * Private so that callers must go through DaggerAppComponent.builder().
     */
    private Builder() {}

    public AppComponent build() {
      // A missing module is reported here, before construction, instead of surfacing later as a
      // failure inside initialize.
      if (applicationModule == null) {
        // The message is derived from the class's canonical name, for example
        // "app.weldenex.injection.modules.ApplicationModule must be set".
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Passes the whole Builder so initialize can read the module from it. The Builder itself is
      // not stored by the component.
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects null right away with a NullPointerException, so a null module never
      // reaches build(). Calling this again replaces the earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The argument is checked and then discarded, so passing null still throws even though
      // nothing is kept.
      Preconditions.checkNotNull(apiModule);
      // Returns the same Builder so the call can be chained with applicationModule(...) and
      // build().
      return this;
    }
  }
}
