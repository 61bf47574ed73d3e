/*
 * Fills HomeMarketFragment's jobManager field from a Provider, so the fragment gets its job queue
 * without a constructor argument.
 */
package app.weldenex.ui.fragments.market;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMarketFragment_MembersInjector implements MembersInjector<HomeMarketFragment> {
    private final Provider<JobManager> jobManagerProvider;

    public HomeMarketFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
        this.jobManagerProvider = jobManagerProvider;
    }

    public static MembersInjector<HomeMarketFragment> create(Provider<JobManager> jobManagerProvider) {
        return new HomeMarketFragment_MembersInjector(jobManagerProvider);
    }

    @Override
    public void injectMembers(HomeMarketFragment instance) {
        // Rejects a null fragment with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.jobManager = jobManagerProvider.get();
    }

    /**
     * Static variant that skips the null check and reads the provider once per call.
     */
    public static void injectJobManager(HomeMarketFragment instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }
}
