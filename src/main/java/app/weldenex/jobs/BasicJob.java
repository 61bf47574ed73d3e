/*
 * Loads the app's basic settings on a job-queue thread, saves the three enquiry contact values
 * into AppRecord and posts the response to the default EventBus. A successful body is posted
 * sticky, while a failure or a cancellation posts an empty BasicsResponse as a normal event. While
 * running, the job subscribes itself so a JobStopRequest with its tag can cancel the call.
 * Failures rerun with exponential backoff from 1000 ms when BaseJob.shouldRetry allows, up to four
 * runs.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.basics.BasicsResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BasicJob extends BaseJob {

    public static final String TAG = "BasicJob";
    Call<BasicsResponse> request;

    public BasicJob(int priority) {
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
        if (isCancelled()) return;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        request = NetworkService.getInstance().getAPI().basic();
        try {
            Response<BasicsResponse> response = request.execute();
            try {
                if (response.code() == 200) {
                    // The contact values are stored before the post, so subscribers handling the
                    // event can already read them from AppRecord.
                    AppRecord.put("enquiry.phone", response.body().getAbout_app().getEnquiry_phone());
                    AppRecord.put("enquiry.email", response.body().getAbout_app().getEnquiry_email());
                    AppRecord.put("enquiry.whats", response.body().getAbout_app().getEnquiry_whats());
                    // A sticky post keeps this last successful response on the bus, so a
                    // subscriber that registers later still receives it when it registers.
                    EventBus.getDefault().postSticky(response.body());
                } else EventBus.getDefault().post(new BasicsResponse());
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
        } finally {
            // The finally unregisters even when execute() throws, so a failed attempt leaves no
            // subscription behind before the next run.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {
        Log.d(this.getClass().getName(), request.getJobTag());
        if (request.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
            }
            if (this.request != null) {
                this.request.cancel();
                this.request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new BasicsResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
