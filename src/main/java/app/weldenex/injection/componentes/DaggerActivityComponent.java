/*
 * Builds a dependency-injection component on top of a parent AppComponent and fills the fields of
 * screens, dialogs, activities and the application presenter. The Builder collects the
 * AppComponent and then calls the private constructor, which runs initialize once. initialize
 * wraps three AppComponent accessors in providers and creates one members injector per target
 * type, each holding the job manager provider. The public accessors and inject overloads then only
 * delegate to those stored objects, so nothing is fetched from the AppComponent until a provider's
 * get runs.
 */
package app.weldenex.injection.componentes;

import android.content.Context;

import app.weldenex.mvp.presenter.ApplicationPresenter;
import app.weldenex.mvp.presenter.ApplicationPresenter_MembersInjector;
import app.weldenex.ui.activities.AdActivity;
import app.weldenex.ui.activities.AdActivity_MembersInjector;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.ApplicationActivity_MembersInjector;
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field below is assigned exactly once, inside initialize, and read afterwards only by the
 * accessor and inject methods. Instances are reachable only through Builder.build, so no method
 * can see a field before it is set.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wraps AppComponent.jobManager(). It is shared by every members injector created in initialize,
   * so it must be assigned before any of them.
   */
  private Provider<JobManager> jobManagerProvider;

  /**
   * Read only by appContext(). No members injector in this component is given it.
   */
  private Provider<Context> appContextProvider;

  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;

  /**
   * Wraps AppComponent.app(). Besides backing app(), it is the second dependency of the
   * ApplicationActivity injector, so it must exist before that injector is created.
   */
  private Provider<ApplicationPresenter> appProvider;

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

  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;

  /**
   * The only injector that takes two providers, the job manager and the application presenter.
   * Every other injector here takes only the job manager provider.
   */
  private MembersInjector<ApplicationActivity> applicationActivityMembersInjector;

  private MembersInjector<AdActivity> adActivityMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked that an AppComponent
   * was supplied. initialize therefore never sees a null parent.
   */
  private DaggerActivityComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no AppComponent set. build fails until appComponent is
   * called with a non-null value.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters. Injector factories read jobManagerProvider and appProvider
   * as plain field values at the moment create is called. An injector created before its provider
   * field was assigned would be handed null instead.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each call to get asks the AppComponent again, because this wrapper stores no result. Whether
    // the same JobManager comes back each time depends on the AppComponent, not on this class.
    this.jobManagerProvider =
        new Factory<JobManager>() {
          // Copied from the builder when this wrapper is built. A later appComponent call on the
          // same builder does not redirect an already built component.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public JobManager get() {  
            JobManager provided = appComponent.jobManager();
            // A null from the parent is turned into an immediate NullPointerException here. It
            // does not travel on into an injected field. For example, if AppComponent.jobManager()
            // returns null, both jobManager() and any injection that reads the provider fail with
            // this message.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
 
    // Same pattern as the job manager wrapper, applied to appContext(). It has its own copy of the
    // AppComponent reference and the same null check.
    this.appContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public Context get() {  
            Context provided = appComponent.appContext();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
 
    // Receives the provider itself rather than a JobManager instance. Creating this injector
    // therefore does not call AppComponent.jobManager().
    this.ordersFragmentMembersInjector = OrdersFragment_MembersInjector.create(jobManagerProvider);
 
    // Created after the orders injector but before the ApplicationActivity injector at the end of
    // this method. That is the only place appProvider is passed on.
    this.appProvider =
        new Factory<ApplicationPresenter>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ApplicationPresenter get() {  
            ApplicationPresenter provided = appComponent.app();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
 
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
 
    // The presenter handed out by app() comes from the AppComponent. This injector only fills the
    // members of a presenter passed to inject(ApplicationPresenter).
    this.applicationPresenterMembersInjector =
        ApplicationPresenter_MembersInjector.create(jobManagerProvider);
 
    this.notificationSettingsFragmentMembersInjector =
        NotificationSettingsFragment_MembersInjector.create(jobManagerProvider);
 
    // Both provider fields are already assigned at this point. Moving this line above the
    // appProvider assignment would give the injector a null second provider.
    this.applicationActivityMembersInjector =
        ApplicationActivity_MembersInjector.create(jobManagerProvider, appProvider);
 
    this.adActivityMembersInjector = AdActivity_MembersInjector.create(jobManagerProvider);
  }

  /**
   * Delegates to the wrapper on each call, so a null JobManager from the parent surfaces here as a
   * NullPointerException.
   */
  @Override
  public JobManager jobManager() {  
    return jobManagerProvider.get();
  }

  /**
   * Behaves like jobManager(). Each call reaches AppComponent.appContext() and rejects a null
   * result.
   */
  @Override
  public Context appContext() {  
    return appContextProvider.get();
  }

  /**
   * Goes through the same provider that the ApplicationActivity injector holds. Both callers see
   * whatever AppComponent.app() returns at the time of the call.
   */
  @Override
  public ApplicationPresenter app() {  
    return appProvider.get();
  }

  /**
   * Each inject overload forwards the caller's object to the injector made for that exact type in
   * initialize. The object is changed in place and nothing is returned. Java chooses the overload
   * from the argument's static type, so a subclass passed as its parent type is filled only as the
   * parent.
   */
  @Override
  public void inject(OrdersFragment fragment) {  
    ordersFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TimesDialog dialog) {  
    timesDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(OrderDetailsFragment fragment) {  
    orderDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConfirmFragment fragment) {  
    confirmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BasketFormFragment fragment) {  
    basketFormFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VerificationsFragment fragment) {  
    verificationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NotificationsFragment fragment) {  
    notificationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainBasketFragment fragment) {  
    mainBasketFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EditOrderFragment fragment) {  
    editOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AdsFragment fragment) {  
    adsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RatingDialog dialog) {  
    ratingDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(BasketsDialog dialog) {  
    basketsDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(GiftsFragment fragment) {  
    giftsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {  
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SplashFragment fragment) {  
    splashFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProductDetailsFragment fragment) {  
    productDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AdFragment fragment) {  
    adFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InformationFragment fragment) {  
    informationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContactsUsFragment fragment) {  
    contactsUsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {  
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {  
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WalletFragment fragment) {  
    walletFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EditAccountFragment fragment) {  
    editAccountFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeMarketFragment fragment) {  
    homeMarketFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddressesFragment fragment) {  
    addressesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddAddressFragment fragment) {  
    addAddressFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {  
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills the job manager dependency of an existing presenter. It does not create one; app() is
   * the way to obtain the presenter from the parent.
   */
  @Override
  public void inject(ApplicationPresenter app) {  
    applicationPresenterMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(NotificationSettingsFragment fragment) {  
    notificationSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The only overload whose injector can reach both the job manager and the application presenter
   * providers.
   */
  @Override
  public void inject(ApplicationActivity activity) {  
    applicationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses the job manager provider only, like most overloads here.
   */
  @Override
  public void inject(AdActivity activity) {  
    adActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the single required input, the parent AppComponent. The builder can be reused: calling
   * build twice gives two separate components over the same parent.
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    /**
     * Private, so builders come only from DaggerActivityComponent.builder().
     */
    private Builder() {  
    }
  
    /**
     * Returns the ActivityComponent interface, not this concrete class. For example,
     * builder().build() with no appComponent call throws IllegalStateException naming
     * AppComponent's canonical class name followed by "must be set".
     */
    public ActivityComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
  
    /**
     * Returns this builder so calls can be chained, for example
     * builder().appComponent(parent).build().
     */
    public Builder appComponent(AppComponent appComponent) {  
      // The null check runs before the assignment. A rejected null throws and leaves any
      // AppComponent set earlier in place.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
