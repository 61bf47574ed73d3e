/*
 * Sets the jobManager field of a SplashFragment from a JobManager provider. create wraps the
 * provider in an injector whose injectMembers rejects a null fragment, while injectJobManager
 * assigns the field directly for a provider passed in.
 */
package app.weldenex.ui.fragments.startup;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public SplashFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<JobManager> jobManagerProvider) {
    return new SplashFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the fragment receives whatever the provider returns at
    // that moment.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(SplashFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
