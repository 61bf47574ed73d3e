/*
 * Supplies a ContactsUsFragment with its JobManager by taking one from a Provider. It works either
 * through an injector that keeps the Provider or through a static call that receives it each time.
 * Each injection calls get() anew, so whether fragments share one JobManager depends on the
 * Provider.
 */
package app.weldenex.ui.fragments.informations;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsUsFragment_MembersInjector
  implements MembersInjector<ContactsUsFragment>
{
  private final Provider<JobManager> jobManagerProvider;
  
  public ContactsUsFragment_MembersInjector(Provider<JobManager> jobManagerProvider)
  {
    this.jobManagerProvider = jobManagerProvider;
  }
  
  public static MembersInjector<ContactsUsFragment> create(Provider<JobManager> jobManagerProvider)
  {
    return new ContactsUsFragment_MembersInjector(jobManagerProvider);
  }
  
  @Override
  public void injectMembers(ContactsUsFragment fragment)
  {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.jobManager = this.jobManagerProvider.get();
  }
  
  public static void injectJobManager(ContactsUsFragment fragment, Provider<JobManager> provider)
  {
    fragment.jobManager = provider.get();
  }
}
