/*
 * Supplies SettingsFragment's jobManager field from a Dagger Provider. injectMembers throws
 * NullPointerException for a null fragment, then assigns a value from the provider.
 * injectJobManager makes the same assignment without that check. create wraps a provider in a new
 * injector.
 */
package app.weldenex.ui.fragments.settings;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public SettingsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new SettingsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on every injection.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(SettingsFragment instance, 
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
