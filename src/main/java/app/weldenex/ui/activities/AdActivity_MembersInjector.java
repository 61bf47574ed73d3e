/*
 * Dagger member injection for AdActivity that fills its jobManager field from a Provider.
 * injectMembers rejects a null activity, while the static injectJobManager sets the field with no
 * such check; both call get() on the provider each time they run.
 */
package app.weldenex.ui.activities;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdActivity_MembersInjector implements MembersInjector<AdActivity> {
  private final Provider<JobManager> jobManagerProvider;

  public AdActivity_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AdActivity> create(Provider<JobManager> jobManagerProvider) {
    return new AdActivity_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(AdActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
