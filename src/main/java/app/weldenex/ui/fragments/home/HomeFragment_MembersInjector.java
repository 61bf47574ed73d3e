/*
 * Injects a JobManager into a HomeFragment's jobManager field by taking one from a Provider. It
 * works either through an injector instance that keeps the Provider or through a static helper
 * that is given a Provider on each call.
 */
package app.weldenex.ui.fragments.home;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector
  implements MembersInjector<HomeFragment>
{
  private final Provider<JobManager> jobManagerProvider;
  
  public HomeFragment_MembersInjector(Provider<JobManager> jobManagerProvider)
  {
    this.jobManagerProvider = jobManagerProvider;
  }
  
  public static MembersInjector<HomeFragment> create(Provider<JobManager> jobManagerProvider)
  {
    return new HomeFragment_MembersInjector(jobManagerProvider);
  }
  
  @Override
  public void injectMembers(HomeFragment fragment)
  {
    // Null is rejected before the provider is asked, so no JobManager is obtained for a missing
    // fragment.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.jobManager = this.jobManagerProvider.get();
  }
  
  public static void injectJobManager(HomeFragment fragment, Provider<JobManager> provider)
  {
    fragment.jobManager = provider.get();
  }
}
