/*
 * Sends the stored instance id and language to the server as a fire-and-forget queue job. The
 * response is executed but never read, and nothing is posted on the bus, not even when the job is
 * cancelled. The job is subscribed to the default EventBus only for the duration of the call, so
 * that a JobStopRequest tagged UpdateLanguageJob can cancel it from the main thread. Thrown
 * failures are retried with backoff when shouldRetry accepts them.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UpdateLanguageJob extends BaseJob {
    public static final String TAG = "UpdateLanguageJob";
    Call<BaseResponse> request;
    String language;


    public UpdateLanguageJob(int priority) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        language = language;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            // Both values are read when the job runs, not when it is queued, so the language
            // stored at run time is the one sent.
            request = NetworkService.getInstance().getAPI().updateLanguage(AppRecord.get("instance.uuid", ""), AppRecord.get("language",""));

            try {
                // Only a thrown exception affects the job. An HTTP error code returns normally and
                // ends the job as done, while an IOException goes to shouldReRunOnThrowable.
                request.execute();
            } finally {
                // The finally block removes the subscription even when execute throws, so a
                // retried run starts unregistered.
                EventBus.getDefault().unregister(this);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        // The tag check keeps stop requests meant for other jobs from cancelling this call.
        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            if (this.request != null) {
                // This runs on the main thread while onRun is blocked in execute. The cancel makes
                // that execute throw.
                this.request.cancel();
                this.request = null;
            }

        }
    }

    /**
     * Empty, so a cancelled language update ends without notifying anyone.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The first retry waits 1000 ms, and each later one waits twice as long as the
            // previous.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Up to four runs are allowed before the queue drops the update.
        return 4;
    }
}
