/*
 * Posts a new address to the server from the job queue and reports the outcome on the default
 * EventBus. onRun registers the job, adds the instance id, blocks on the call, and posts either
 * the body or a failure event followed by a parsed ErrorParser. stopRequest may cancel that call
 * from the main thread through the shared request field. onCancel posts code -1 when the queue
 * gives up.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.AddAddressEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AddAddressJob extends BaseJob {

    public static final String TAG = "AddAddressJob";

    Map<String, String> data;
    Call<AddAddressEvent> request;

    public AddAddressJob(int priority, Map<String, String> data) {
        // A second job added while one with this single id still waits is cancelled by the queue,
        // which also fires its onCancel.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.data = data;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            // A run that threw before the final unregister leaves the job registered, and EventBus
            // rejects registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            data.put("instance_uuid", AppRecord.get("instance.uuid", ""));

            request = NetworkService.getInstance().getAPI().addLocations(data);
            Response<AddAddressEvent> addAddressEvent = request.execute();
            if (addAddressEvent.code() == 200) {
                addAddressEvent.body().setCode(addAddressEvent.code());
                EventBus.getDefault().post(addAddressEvent.body());
            } else {
                // Failure posts the HTTP code alone first; the ErrorParser follows, and if reading
                // the error body fails only this event goes out.
                EventBus.getDefault().post(new AddAddressEvent(addAddressEvent.code()));

                ResponseBody errorBody = addAddressEvent.errorBody();
                Gson gson = new Gson();
                TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);
                try {
                    ErrorParser error = adapter.fromJson(errorBody.string());
                    error.setCode(addAddressEvent.code());
                    EventBus.getDefault().post(error);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest jobStopRequest) {
        Log.d(getClass().getName(), jobStopRequest.getJobTag());
        if (jobStopRequest.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
            }
            if (request != null) {
                // Cancelling makes the blocked execute in onRun throw, and that throwable goes to
                // shouldReRunOnThrowable.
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
        // -1 is no HTTP code, so subscribers can tell the job ended without any response.
        EventBus.getDefault().post(new AddAddressEvent(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The backoff delay grows with runCount from a 1000 ms base; shouldRetry decides whether
        // to retry at all.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
