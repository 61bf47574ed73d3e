/*
 * Supplies an AddressesFragment with its JobManager through Dagger's MembersInjector. create or
 * the constructor keeps a provider, and injectMembers, or the static injectJobManager when no
 * injector instance is at hand, writes provider.get() into the fragment's jobManager field.
 */
package app.weldenex.ui.fragments.addresses;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressesFragment_MembersInjector implements MembersInjector<AddressesFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public AddressesFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AddressesFragment> create(
      Provider<JobManager> jobManagerProvider) {
    return new AddressesFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AddressesFragment instance) {
    // A null instance is rejected up front with an explicit message; the static injectJobManager
    // below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      AddressesFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
