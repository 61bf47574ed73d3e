/*
 * Requests the brand list on a job-queue thread and reports only the outcome. A ResponseCodeEvent
 * with the HTTP status is posted to the default EventBus, and the returned list is neither posted
 * nor stored here. The job registers on the bus while running so a JobStopRequest carrying its tag
 * can cancel the call from the main thread. Cancelling the job only unregisters and posts nothing,
 * and failures rerun with exponential backoff from 1000 ms when BaseJob.shouldRetry allows, up to
 * four runs.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.brands.Brand;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BrandsJob extends BaseJob {

    public static final String TAG = "BrandsJob";
    Call<List<Brand>> request;

    public BrandsJob(int priority) {
        // TAG serves as group, single-instance id and tag, so brand requests never run in parallel
        // and at most one waits in the queue.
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
        request = NetworkService.getInstance().getAPI().brands();
        Response<List<Brand>> response = request.execute();
        EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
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
            // Cancelling the call makes the execute() blocked in onRun throw, and that throwable
            // then passes through shouldReRunOnThrowable.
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
