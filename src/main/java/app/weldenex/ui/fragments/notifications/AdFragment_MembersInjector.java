/*
 * Gives AdFragment its JobManager: injectMembers refuses a null fragment with an explicit message,
 * then stores the provider's instance in the jobManager field.
 */
package app.weldenex.ui.fragments.notifications;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdFragment_MembersInjector implements MembersInjector<AdFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public AdFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AdFragment> create(Provider<JobManager> jobManagerProvider) {
    return new AdFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * This static form has no null check, so a null instance throws a plain NullPointerException
   * after the provider has already been called.
   */
  public static void injectJobManager(AdFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
