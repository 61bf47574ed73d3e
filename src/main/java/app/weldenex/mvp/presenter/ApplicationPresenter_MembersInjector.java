/*
 * Fills the presenter's package-visible jobManager field from a JobManager provider. It does this
 * either through an instance made by create() or through the static injectJobManager.
 */
package app.weldenex.mvp.presenter;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ApplicationPresenter.jobManager from the provider. Each injection calls get() again.
 */
public final class ApplicationPresenter_MembersInjector implements MembersInjector<ApplicationPresenter> {
  private final Provider<JobManager> jobManagerProvider;

  public ApplicationPresenter_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ApplicationPresenter> create(Provider<JobManager> jobManagerProvider) {
    return new ApplicationPresenter_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationPresenter instance) {
    // A null presenter fails at once with a message, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * This path has no null check, so a null instance fails only with a plain NullPointerException
   * at the field write.
   */
  public static void injectJobManager(ApplicationPresenter instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
