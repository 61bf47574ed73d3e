/*
 * Supplies a GiftsFragment's JobManager by taking one from a Provider and writing it into the
 * package-visible field. injectMembers rejects a null fragment, while the static injectJobManager
 * does the same assignment without that check.
 */
package app.weldenex.ui.fragments.gifts;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftsFragment_MembersInjector implements MembersInjector<GiftsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public GiftsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<GiftsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new GiftsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(GiftsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get call is made per injection, so whether fragments share a manager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(GiftsFragment instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
