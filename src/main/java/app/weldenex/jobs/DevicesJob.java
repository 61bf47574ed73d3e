/*
 * Fetches the device list for a brand, or searches within that brand when a search string is
 * given, and posts the list on the default EventBus as a DevicesResponseEvent. An empty
 * DevicesResponseEvent signals a non-200 status or cancellation. A separate ResponseCodeEvent
 * carries the raw HTTP status. While the call runs, the job stays subscribed, so a JobStopRequest
 * with this TAG can cancel it from the main thread. A thrown error, including the one from a
 * cancelled call, goes to shouldReRunOnThrowable.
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

public class DevicesJob extends BaseJob {
    public static final String TAG = "DevicesJob";
    Call<List<DevicesResponse>> request;
    String brandId;
    String search;

    public DevicesJob(int priority, String brandId, String search) {
        // The TAG is used for the group, for single-instance matching and for cancel-by-tag, so
        // only one device query runs at a time.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.brandId = brandId;
        this.search = search;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // Registering before the call is what makes stopRequest reachable while execute
            // blocks.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            // A null search selects the plain brand listing. Any non-null value, even an empty
            // one, selects the search endpoint.
            if (search == null)
                request = NetworkService.getInstance().getAPI().devices(brandId);
            else
                request = NetworkService.getInstance().getAPI().searchDevices(search, brandId);
            Response<List<DevicesResponse>> response = request.execute();
            try {
                if (response.code() == 200) {
                    // If building or posting the event throws, the catch logs it and execution
                    // still continues to the status event below.
                    EventBus.getDefault().post(new DevicesResponseEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new DevicesResponseEvent());
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            // This sits outside the try, so subscribers get the status code even when the list
            // event failed.
            EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final JobStopRequest request) {
        Log.d(getClass().getName(), request.getJobTag());
        if (request.getJobTag().equals(this.TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (this.request != null) {
                // Cancelling makes the blocking execute in onRun fail with an IOException, which
                // then goes to the retry decision.
                this.request.cancel();
                this.request = null;
            }
        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Unregistering first stops a late JobStopRequest from reaching a finished job. The empty
        // event tells listeners that no list will arrive.
        EventBus.getDefault().post(new DevicesResponseEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The first rerun waits 1000 ms, and each later one waits twice as long.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // The job gets four runs in total before it is cancelled.
        return 4;
    }
}
