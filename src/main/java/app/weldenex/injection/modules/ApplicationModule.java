/*
 * Supplies application-wide objects from the AppData passed in. AppData itself serves as the
 * injected Context, and the Singleton scope keeps one ApplicationPresenter and one JobManager per
 * component. The JobManager gets a debug logger and an injector that hands each BaseJob the
 * component obtained from the same AppData, so queued jobs draw their dependencies from the graph
 * that created the queue.
 */
package app.weldenex.injection.modules;

import android.content.Context;
import android.util.Log;

import app.weldenex.config.AppData;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.mvp.presenter.ApplicationPresenter;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.di.DependencyInjector;
import com.birbit.android.jobqueue.log.CustomLogger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private final AppData appData;

    public ApplicationModule(AppData appData) {
        this.appData = appData;
    }

    @Provides
    @Singleton
    public Context appContext() {
        return appData;
    }

    @Provides
    @Singleton
    public ApplicationPresenter servicesPresenter() {
        return new ApplicationPresenter();
    }

    @Provides
    @Singleton
    public JobManager jobManager() {
        // Between one and three consumer threads run jobs. A consumer is added when ready jobs per
        // consumer exceed the load factor of 3, so 7 ready jobs with 2 consumers (2 × 3 = 6 < 7)
        // start a third. An idle consumer exits after 120 seconds.
        Configuration configuration = new Configuration.Builder(appData)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .customLogger(new CustomLogger() {
                    private static final String TAG = "myTasks";

                    @Override
                    public boolean isDebugEnabled() {
                        // Returning true makes the queue route its debug messages to d() instead
                        // of skipping them.
                        return true;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        Log.d(TAG, String.format(text, args));
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        Log.e(TAG, String.format(text, args), t);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        Log.e(TAG, String.format(text, args));
                    }

                    // Verbose messages are dropped.
                    @Override
                    public void v(String text, Object... args) {

                    }
                })
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(Job job) {
                        // Jobs that do not extend BaseJob are left uninjected.
                        if (job instanceof BaseJob) {
                            ((BaseJob) job).inject(appData.getAppComponent());
                        }
                    }
                })
                .build();
        return new JobManager(configuration);
    }
}
