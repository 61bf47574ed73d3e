/*
 * Requests the favorites list and reports it on the default EventBus as a DevicesResponseEvent.
 * The event is empty for a non-200 status or cancellation, and a ResponseCodeEvent follows with
 * the status code. onRun registers the job on the bus before the blocking call, and stopRequest,
 * on the main thread, can cancel that call when a JobStopRequest names this TAG. After a throw,
 * shouldReRunOnThrowable picks an exponential retry or cancellation, and cancellation runs
 * onCancel.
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

public class FavoritesJob extends BaseJob {
    public static final String TAG = "FavoritesJob";
    Call<List<DevicesResponse>> request;

    public FavoritesJob(int priority) {
        // The TAG sets the queue group, the single-instance key and the cancel tag.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // Without the isRegistered check, a rerun that follows a throw would try to register
            // the same subscriber again.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            request = NetworkService.getInstance().getAPI().favorites();
            Response<List<DevicesResponse>> response = request.execute();
            try {
                if (response.code() == 200) {
                    // A null body on a 200 response still produces an event, built from that null
                    // list.
                    EventBus.getDefault().post(new DevicesResponseEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new DevicesResponseEvent());
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            // This runs even when the try above caught an exception.
            EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final JobStopRequest request) {
        Log.d(getClass().getName(), request.getJobTag());
        // Only the matching TAG triggers the stop.
        if (request.getJobTag().equals(this.TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (this.request != null) {
                // Cancelling makes execute in onRun throw, which leads to the retry decision.
                this.request.cancel();
                this.request = null;
            }
        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Any remaining registration is removed before listeners get the empty event.
        EventBus.getDefault().post(new DevicesResponseEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The waits are 1000 ms times 2 to the power of runCount minus 1.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Up to four runs in total.
        return 4;
    }
}
