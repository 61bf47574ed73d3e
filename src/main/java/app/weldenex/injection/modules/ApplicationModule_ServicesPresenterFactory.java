/*
 * Wraps an ApplicationModule as a Dagger Factory for ApplicationPresenter. Each get() calls
 * module.servicesPresenter() and returns the result without caching it. A null result fails at
 * once through Preconditions.checkNotNull with a NullPointerException, and create() is a static
 * shortcut for the constructor.
 */
package app.weldenex.injection.modules;

import app.weldenex.mvp.presenter.ApplicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ServicesPresenterFactory implements Factory<ApplicationPresenter> {
  private final ApplicationModule module;

  public ApplicationModule_ServicesPresenterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApplicationPresenter get() {  
    return Preconditions.checkNotNull(
        module.servicesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationPresenter> create(ApplicationModule module) {  
    return new ApplicationModule_ServicesPresenterFactory(module);
  }
}
