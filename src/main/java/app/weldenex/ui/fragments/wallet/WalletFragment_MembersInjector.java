/*
 * Sets the jobManager field of a WalletFragment from a JobManager provider. create wraps the
 * provider in an injector whose injectMembers rejects a null fragment, while injectJobManager
 * assigns the field directly for a provider passed in.
 */
package app.weldenex.ui.fragments.wallet;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public WalletFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<WalletFragment> create(Provider<JobManager> jobManagerProvider) {
    return new WalletFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // WalletFragment calls this from onCreate, so jobManager is set before its view queues any
    // job.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(WalletFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
