/*
 * Dagger injector that fills TimesDialog's jobManager field from a Provider; injectMembers rejects
 * a null instance with NullPointerException, while the static injectJobManager does no null check.
 */
package app.weldenex.ui.fragments.dialog;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimesDialog_MembersInjector implements MembersInjector<TimesDialog> {
  private final Provider<JobManager> jobManagerProvider;

  public TimesDialog_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<TimesDialog> create(Provider<JobManager> jobManagerProvider) {  
      return new TimesDialog_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(TimesDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether dialogs share one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(TimesDialog instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
