/*
 * Injects AddAddressFragment's dependency. It holds a JobManager provider, and injectMembers
 * assigns the provider's get() result to the fragment's package-visible jobManager field, throwing
 * NullPointerException for a null fragment. The static injectJobManager makes the same assignment
 * from a given provider without that null check.
 */
package app.weldenex.ui.fragments.addresses;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressFragment_MembersInjector
    implements MembersInjector<AddAddressFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public AddAddressFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AddAddressFragment> create(
      Provider<JobManager> jobManagerProvider) {
    return new AddAddressFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AddAddressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      AddAddressFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
