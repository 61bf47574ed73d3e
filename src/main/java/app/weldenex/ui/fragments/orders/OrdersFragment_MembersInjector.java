/*
 * Sets the JobManager field of an OrdersFragment from a Provider supplied at construction, either
 * on an injector instance or through the static helper.
 */
package app.weldenex.ui.fragments.orders;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public OrdersFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<JobManager> jobManagerProvider) {
    return new OrdersFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // A null fragment fails at once rather than later on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Does the same assignment without building an injector.
   */
  public static void injectJobManager(
      OrdersFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
