/*
 * Loads the favorite devices through the favorites endpoint and posts them as a
 * DevicesResponseEvent, followed by a ResponseCodeEvent with the HTTP status. Non-200 responses
 * and cancellation post an empty DevicesResponseEvent. The job subscribes to the bus for the
 * length of its run, so a JobStopRequest with this TAG can cancel the in-flight call on the main
 * thread. Throws from execute are passed to shouldReRunOnThrowable for a retry or cancellation.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.DevicesResponseEvent;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.devices.DevicesResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class FavoritesDevicesJob extends BaseJob {
    public static final String TAG = "FavoritesDevicesJob";
    Call<List<DevicesResponse>> request;

    public FavoritesDevicesJob(int priority) {
        // The TAG is this job's own queue group, separate from any other job's.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // isRegistered guards against a duplicate registration when a rerun follows an earlier
            // throw.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            request = NetworkService.getInstance().getAPI().favorites();
            Response<List<DevicesResponse>> response = request.execute();
            try {
                if (response.code() == 200) {
                    // The catch logs a failure while the event is built or posted, without
                    // stopping the status post.
                    EventBus.getDefault().post(new DevicesResponseEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new DevicesResponseEvent());
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            // The status is reported whether or not a list event was posted.
            EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final JobStopRequest request) {
        Log.d(getClass().getName(), request.getJobTag());
        // Stop requests for other tags are ignored here.
        if (request.getJobTag().equals(this.TAG)) {
            try {
                // A failure to unregister is swallowed so that the call is still cancelled.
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
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Unregistering first keeps a finished job from getting stop requests. The empty event
        // ends any wait for data.
        EventBus.getDefault().post(new DevicesResponseEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // Backoff starts at 1000 ms and doubles, for example 1 s, 2 s, 4 s.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Four runs at most.
        return 4;
    }
}
