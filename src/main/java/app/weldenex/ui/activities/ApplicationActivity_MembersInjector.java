/*
 * Dagger member injection for ApplicationActivity that fills its jobManager and presenter fields
 * from two Providers. injectMembers checks for a null activity and then sets both fields. The
 * static injectJobManager and injectPresenter each set one field without the null check.
 */
package app.weldenex.ui.activities;

import app.weldenex.mvp.presenter.ApplicationPresenter;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationActivity_MembersInjector implements MembersInjector<ApplicationActivity> {
  private final Provider<JobManager> jobManagerProvider;

  /**
   * Supplies the presenter. get() is called once per injection, so whether activities share an
   * instance depends on how the provider is bound.
   */
  private final Provider<ApplicationPresenter> presenterProvider;

  public ApplicationActivity_MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<ApplicationPresenter> presenterProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplicationActivity> create(Provider<JobManager> jobManagerProvider,
      Provider<ApplicationPresenter> presenterProvider) {
    return new ApplicationActivity_MembersInjector(jobManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApplicationActivity instance) {
    // A null activity fails here with a clear message before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectJobManager(ApplicationActivity instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectPresenter(ApplicationActivity instance,
      Provider<ApplicationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
