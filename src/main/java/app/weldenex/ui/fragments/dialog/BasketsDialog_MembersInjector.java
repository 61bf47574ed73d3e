/*
 * Dagger injector that fills BasketsDialog's jobManager field from a Provider; injectMembers
 * rejects a null instance with NullPointerException, while the static injectJobManager does no
 * null check.
 */
package app.weldenex.ui.fragments.dialog;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasketsDialog_MembersInjector implements MembersInjector<BasketsDialog> {
  private final Provider<JobManager> jobManagerProvider;

  public BasketsDialog_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<BasketsDialog> create(Provider<JobManager> jobManagerProvider) {  
      return new BasketsDialog_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(BasketsDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether dialogs share one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(BasketsDialog instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
