/*
 * Shared base for the network jobs: it defines two priority levels and the retry rule that each
 * job in this set consults from shouldReRunOnThrowable.
 */
package app.weldenex.jobs.base;

import app.weldenex.injection.componentes.AppComponent;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseJob extends Job {

    public static final int UI_HIGH = 10;
    public static final int BACKGROUND = 1;

    public BaseJob(Params params) {
        super(params);
    }

    /**
     * Every throwable is retried except a NetworkException that declines; for example a 404 gives
     * false, while a 503 or an IOException gives true.
     */
    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            return ((NetworkException) throwable).shouldRetry();
        }
        return true;
    }

    public void inject(AppComponent component) {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }

}
