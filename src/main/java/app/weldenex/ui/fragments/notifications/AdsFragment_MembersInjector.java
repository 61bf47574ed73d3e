/*
 * Sets the fragment's jobManager field from a Provider that is kept by create or the constructor;
 * each injection takes one value from it.
 */
package app.weldenex.ui.fragments.notifications;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdsFragment_MembersInjector implements MembersInjector<AdsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public AdsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AdsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new AdsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AdsFragment instance) {
    // A null target is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Static form that assigns the field without the null check.
   */
  public static void injectJobManager(AdsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
