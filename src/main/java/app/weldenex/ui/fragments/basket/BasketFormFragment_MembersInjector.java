/*
 * Injects the JobManager dependency into a BasketFormFragment. The provider handed to create or
 * the constructor is kept, and each call to injectMembers or to the static injectJobManager asks
 * it for a JobManager and stores the result in the fragment's jobManager field.
 */
package app.weldenex.ui.fragments.basket;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasketFormFragment_MembersInjector implements MembersInjector<BasketFormFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public BasketFormFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<BasketFormFragment> create(
      Provider<JobManager> jobManagerProvider) {
    return new BasketFormFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(BasketFormFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() runs on every injection, so whether two fragments end up sharing one
    // JobManager depends on how the provider was built.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      BasketFormFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
