/*
 * Defines a queue job that waits for a network connection, runs one at a time within its group and
 * keeps at most one waiting instance. Its add, run and cancel hooks are all empty. A throwable is
 * retried with backoff from a 1000 ms base only when shouldRetry accepts it.
 */
package app.weldenex.jobs;

import app.weldenex.jobs.base.BaseJob;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class LogoutJob extends BaseJob {

    public LogoutJob(int priority) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy("LogoutJob")
                .singleInstanceBy("LogoutJob"));
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Allows three runs, one fewer than the other jobs. After the third failed run the queue
        // cancels the job.
        return 3;
    }

}
