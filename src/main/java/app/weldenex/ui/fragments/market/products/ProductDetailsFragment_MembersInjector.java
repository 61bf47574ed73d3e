/*
 * Gives ProductDetailsFragment its JobManager: injectMembers rejects a null fragment, then asks
 * the provider for an instance and stores it in the fragment's jobManager field.
 */
package app.weldenex.ui.fragments.market.products;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public ProductDetailsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new ProductDetailsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * This static form skips the explicit null check, so a null instance throws a plain
   * NullPointerException, and only after the provider's get has already run.
   */
  public static void injectJobManager(ProductDetailsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
