/*
 * Dagger member injection for EditOrderFragment: it fills the jobManager field from a provider.
 * Each call takes a fresh get() from the provider, so whether fragments share one JobManager
 * depends on how that provider is scoped.
 */
package app.weldenex.ui.fragments.orders;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditOrderFragment_MembersInjector
    implements MembersInjector<EditOrderFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public EditOrderFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<EditOrderFragment> create(
      Provider<JobManager> jobManagerProvider) {
    return new EditOrderFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(EditOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs from the inject(this) call in onCreate, before any job is queued.
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Static form for a single field, without the null check, so a null instance fails on the field
   * write.
   */
  public static void injectJobManager(EditOrderFragment instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
