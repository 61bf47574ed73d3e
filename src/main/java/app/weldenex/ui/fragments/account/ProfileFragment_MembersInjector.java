/*
 * Supplies ProfileFragment's jobManager field from a Dagger Provider. injectMembers rejects a null
 * fragment with NullPointerException, then asks the provider for a JobManager each time it runs
 * and assigns it. The static injectJobManager makes the same assignment without the null check.
 */
package app.weldenex.ui.fragments.account;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public ProfileFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<JobManager> jobManagerProvider) {
    return new ProfileFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(ProfileFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
