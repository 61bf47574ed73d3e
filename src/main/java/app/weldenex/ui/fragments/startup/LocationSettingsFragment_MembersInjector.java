/*
 * Fills the JobManager field of a LocationSettingsFragment from a Provider, through the
 * MembersInjector interface or the static injectJobManager helper.
 */
package app.weldenex.ui.fragments.startup;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSettingsFragment_MembersInjector implements MembersInjector<LocationSettingsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public LocationSettingsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<LocationSettingsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new LocationSettingsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(LocationSettingsFragment instance) {
    // A null instance fails at once with NullPointerException; the static helper has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(LocationSettingsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
