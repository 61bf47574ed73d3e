/*
 * Dagger member injection for MainBasketFragment. Both injectMembers, on an instance built by
 * create, and the static injectJobManager take a value from the provider and write it to the
 * fragment's jobManager field. Only injectMembers checks for a null fragment.
 */
package app.weldenex.ui.fragments.basket;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes MainBasketFragment's jobManager field directly, so that field cannot be private.
 */
public final class MainBasketFragment_MembersInjector implements MembersInjector<MainBasketFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public MainBasketFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<MainBasketFragment> create(
      Provider<JobManager> jobManagerProvider) {
    return new MainBasketFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(MainBasketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether fragments share one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      MainBasketFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
