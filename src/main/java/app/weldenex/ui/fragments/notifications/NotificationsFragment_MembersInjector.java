/*
 * Fills the jobManager field of NotificationsFragment from a Provider kept by create or the
 * constructor, taking one value per injection.
 */
package app.weldenex.ui.fragments.notifications;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public NotificationsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<NotificationsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new NotificationsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // A null target gets a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Static variant that sets the field without checking the instance for null.
   */
  public static void injectJobManager(NotificationsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
