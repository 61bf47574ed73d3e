/*
 * Dagger members injector that sets EditAccountFragment's jobManager field from a JobManager
 * provider. injectMembers rejects a null fragment, while the static injectJobManager makes the
 * same assignment without that check.
 */
package app.weldenex.ui.fragments.account;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAccountFragment_MembersInjector implements MembersInjector<EditAccountFragment> {
    private final Provider<JobManager> jobManagerProvider;

    public EditAccountFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
        this.jobManagerProvider = jobManagerProvider;
    }

    public static MembersInjector<EditAccountFragment> create(Provider<JobManager> jobManagerProvider) {
        return new EditAccountFragment_MembersInjector(jobManagerProvider);
    }

    @Override
    public void injectMembers(EditAccountFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so whether fragments share one JobManager depends
        // on how the provider is scoped.
        instance.jobManager = jobManagerProvider.get();
    }

    public static void injectJobManager(EditAccountFragment instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }
}
