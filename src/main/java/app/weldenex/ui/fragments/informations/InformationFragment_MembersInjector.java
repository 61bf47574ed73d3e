/*
 * Fills InformationFragment's jobManager field from a Provider, so the fragment gets its job queue
 * without a constructor argument.
 */
package app.weldenex.ui.fragments.informations;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
    private final Provider<JobManager> jobManagerProvider;

    public InformationFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
        this.jobManagerProvider = jobManagerProvider;
    }

    public static MembersInjector<InformationFragment> create(Provider<JobManager> jobManagerProvider) {
        return new InformationFragment_MembersInjector(jobManagerProvider);
    }

    @Override
    public void injectMembers(InformationFragment instance) {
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
    public static void injectJobManager(InformationFragment instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }
}
