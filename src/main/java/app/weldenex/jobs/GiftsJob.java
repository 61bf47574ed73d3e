/*
 * Submits a gift request with a name, a mobile number, a serial number and the stored instance
 * identifier. The result is posted on the default EventBus as a BaseResponse whose code is 200,
 * the HTTP error status, or -1 on cancellation. The job stays on the bus during the call, so a
 * JobStopRequest with this TAG can cancel the call from the main thread. A throw from the call
 * leaves the retry or cancel decision to shouldReRunOnThrowable.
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
import retrofit2.Response;

public class GiftsJob extends BaseJob {
    public static final String TAG = "GiftsJob";
    Call<BaseResponse> request;
    String name, mobile, serial_number;

    public GiftsJob(int priority, String name, String mobile, String serial_number) {
        // Grouping by TAG runs one gift submission at a time, and the tag allows cancellation by
        // TAG.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.name = name;
        this.mobile = mobile;
        this.serial_number = serial_number;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // The isRegistered check makes a rerun safe after an earlier run threw while still
            // registered.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            // When nothing is stored under "instance.uuid", an empty string is sent in its place.
            request = NetworkService.getInstance().getAPI().gifts(name, mobile, serial_number, AppRecord.get("instance.uuid", ""));
            Response<BaseResponse> response = request.execute();
            try {
                if (response.code() == 200) {
                    // Subscribers compare this code with the codes of the error objects posted
                    // below.
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(new BaseResponse(response.code()));
                }
            } catch (Exception e) {
                // Only the log records a failure here. No result event is posted in that case.
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            // This line is skipped if execute threw.
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final JobStopRequest request) {
        Log.d(getClass().getName(), request.getJobTag());
        // Only a stop request naming this TAG cancels the call.
        if (request.getJobTag().equals(this.TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (this.request != null) {
                // The catch lets cancellation go ahead even if unregistering fails.
                this.request.cancel();
                this.request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Cancellation is reported with the code -1.
        EventBus.getDefault().post(new BaseResponse(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The exponential backoff starts at 1000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // The job runs four times at most.
        return 4;
    }
}
