/*
 * Fills the JobManager field of a NotificationSettingsFragment from a Provider, through the
 * MembersInjector interface or the static injectJobManager helper.
 */
package app.weldenex.ui.fragments.startup;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public NotificationSettingsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new NotificationSettingsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // A null instance fails at once with NullPointerException; the static helper skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(NotificationSettingsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
