/*
 * Gives a ConfirmFragment its JobManager. The injector made by create holds a provider, and
 * injectMembers checks that the fragment is non-null before assigning provider.get() to its
 * jobManager field. The static injectJobManager makes the same assignment from whatever provider
 * is passed in, without that check.
 */
package app.weldenex.ui.fragments.basket;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmFragment_MembersInjector implements MembersInjector<ConfirmFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public ConfirmFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ConfirmFragment> create(Provider<JobManager> jobManagerProvider) {
    return new ConfirmFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Usable without an injector instance; it calls get() on the given provider each time it runs.
   */
  public static void injectJobManager(
      ConfirmFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
