/*
 * Moves an order to a different delivery time slot by sending the new slot id and the stored
 * instance id for the given order id, then reports back on the default EventBus. onRun registers
 * for JobStopRequest so the main thread can cancel the blocking call, executes it, posts the
 * result and unregisters. A 200 posts UpdateOrderTimeEvent with the body. Other statuses post
 * UpdateOrderTimeEvent(null) and then the parsed ErrorParser, and a final cancel posts
 * UpdateOrderTimeEvent(null) as well.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.UpdateOrderTimeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
import app.weldenex.models.api.ErrorParser;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateOrderTimeJob extends BaseJob {

    public static final String TAG = "UpdateOrderTimeJob";

    Call<BaseResponse> request;
    /**
     * The map is created once per job and filled in onRun. A rerun puts the same two keys again,
     * replacing the old values rather than adding entries.
     */
    Map<String, String> data = new HashMap<>();

    String orderId;
    String newTimeId;

    public UpdateOrderTimeJob(int priority, String orderId, String newTimeId) {
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        this.orderId = orderId;
        this.newTimeId = newTimeId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // If no instance id is stored, an empty string is sent rather than leaving the key
            // out.
            data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
            data.put("delivery_time_id", newTimeId);
            // orderId is passed separately from the map, so it is not among the form values sent
            // with the slot id.
            request = NetworkService.getInstance().getAPI().updateTime(orderId, data);
            Response<BaseResponse> response = request.execute();
            // Only 200 is success here; any other code, including other 2xx codes, takes the error
            // path.
            if (response.code() == 200) {
                EventBus.getDefault().post(new UpdateOrderTimeEvent(response.body()));
            } else {
                // A null body marks failure. It is posted before the error details, so subscribers
                // still get it when reading or parsing the error body throws IOException.
                EventBus.getDefault().post(new UpdateOrderTimeEvent(null));
                ResponseBody body = response.errorBody();
                TypeAdapter<ErrorParser> adapter = new Gson().getAdapter(ErrorParser.class);
                try {
                    ErrorParser errorParser = adapter.fromJson(body.string());
                    errorParser.setCode(response.code());
                    EventBus.getDefault().post(errorParser);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(this.getClass().getName(), event.getJobTag());
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(UpdateOrderTimeJob.this);
            } catch (Exception e) {
            }
            if (request != null) {
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancel posts the same null event as an HTTP failure, but no ErrorParser follows it.
        EventBus.getDefault().post(new UpdateOrderTimeEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The first retry waits 1000 ms, and each later one doubles the wait.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
