/*
 * Fetches the about data on a job-queue thread and posts it to the default EventBus as an About
 * whose code gives the outcome. The code is 200 with the server body, the HTTP status on an empty
 * object otherwise, or -1 when the job is cancelled, including after retries run out. While
 * running, the job subscribes itself so a JobStopRequest carrying its tag can cancel the in-flight
 * call from the main thread. Failures rerun when BaseJob.shouldRetry allows, up to four runs in
 * total.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.about.About;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AboutJob extends BaseJob {

    public static final String TAG = "AboutJob";
    Call<About> request;

    /**
     * Group and single-instance id both use TAG, so about requests run one at a time and at most
     * one waits in the queue.
     */
    public AboutJob(int priority) {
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
        request = NetworkService.getInstance().getAPI().about();
        Response<About> response = request.execute();
        try {
            if (response.code() == 200) {
                response.body().setCode(200);
                EventBus.getDefault().post(response.body());
            } else EventBus.getDefault().post(new About(response.code()));
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }
        EventBus.getDefault().unregister(this);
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
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new About(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff starts at 1000 ms and doubles per run, so runs 1, 2 and 3 wait 1000, 2000 and
        // 4000 ms before rerunning.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
