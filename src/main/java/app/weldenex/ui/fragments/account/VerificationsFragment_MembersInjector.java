/*
 * Fills the fragment's jobManager field from a JobManager provider. injectMembers rejects a null
 * fragment with a NullPointerException and then assigns one value taken from the provider.
 * injectJobManager makes the same assignment without the null check.
 */
package app.weldenex.ui.fragments.account;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationsFragment_MembersInjector
    implements MembersInjector<VerificationsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public VerificationsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<VerificationsFragment> create(
      Provider<JobManager> jobManagerProvider) {
    return new VerificationsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(VerificationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether fragments share one manager depends on that
    // provider.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      VerificationsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
