/*
 * Dagger injector that fills RatingDialog's jobManager field from a Provider; injectMembers
 * rejects a null instance with NullPointerException, while the static injectJobManager does no
 * null check.
 */
package app.weldenex.ui.fragments.dialog;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingDialog_MembersInjector implements MembersInjector<RatingDialog> {
  private final Provider<JobManager> jobManagerProvider;

  public RatingDialog_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<RatingDialog> create(Provider<JobManager> jobManagerProvider) {  
      return new RatingDialog_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(RatingDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether dialogs share one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(RatingDialog instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
