/*
 * Sends the stored latitude and longitude to the server and posts the resulting HTTP status as a
 * ResponseCodeEvent on the default EventBus. The response body is not inspected. The call is
 * stored in a field and the job subscribes to the bus for the length of the run, so that a
 * JobStopRequest tagged UploadLocationJob, delivered on the main thread, can cancel it.
 * Cancellation of the job itself posts nothing.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UploadLocationJob extends BaseJob {
    public static final String TAG = "UploadLocationJob";
    String code;
    /**
     * Points to the running call so stopRequest can cancel it. stopRequest clears it afterwards.
     */
    Call<BaseResponse> request;

    public UploadLocationJob(int priority) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            // Registering twice throws, so registration is checked first.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            // Coordinates are read as strings at run time, with "0" passed as the default for
            // each.
            Call<BaseResponse> call = NetworkService.getInstance().getAPI().updatelocation(AppRecord.get("latitude", "0"), AppRecord.get("longitude", "0"));
            // Stored before execute blocks, so a stop request during the call has something to
            // cancel.
            this.request = call;

            try {
                Response<BaseResponse> response = call.execute();

                // Any returned code is posted, error codes included. Only a thrown exception skips
                // the event.
                EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
            } finally {
                // Runs whether execute returns or throws, so no subscription outlives the run.
                EventBus.getDefault().unregister(this);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        // Stop requests reach every subscribed job, so the tag selects this one.
        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            if (this.request != null) {
                // The cancel makes the blocked execute throw. That throwable then goes through
                // shouldReRunOnThrowable.
                this.request.cancel();
                this.request = null;
            }

        }
    }

    /**
     * Empty: a dropped location upload posts neither a code event nor a failure event.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // Backoff from a 1000 ms base: 1000 ms after the first run, 2000 ms after the second,
            // 4000 ms after the third.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Four runs are allowed before the queue cancels the upload.
        return 4;
    }
}
