/*
 * Sets LoginFragment's jobManager from a JobManager provider, either through an instance made by
 * create and called through injectMembers, or through the static injectJobManager.
 */
package app.weldenex.ui.fragments.account;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public LoginFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<JobManager> jobManagerProvider) {
    return new LoginFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // injectMembers throws NullPointerException for a null target, while injectJobManager has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(LoginFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
