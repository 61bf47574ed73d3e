/*
 * Adds items either to the basket or to an existing order as a queued network job, then posts the
 * result on the default EventBus. onRun registers the job for stop requests, stamps the instance
 * id into the caller's map, picks the endpoint by orderId and blocks on the call. A 200 posts the
 * server's response; anything else posts an empty AddBasketIItemResponse followed by a parsed
 * ErrorParser. The request field lets stopRequest cancel the call from the main thread.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.basket.AddBasketIItemResponse;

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

public class AddBasketItemJob extends BaseJob {

    public static final String TAG = "AddBasketItemJob";

    Map<String, String> data;
    String orderId;
    /**
     * Shared between the job thread that executes it and the main thread that may cancel it.
     */
    Call<AddBasketIItemResponse> request;

    public AddBasketItemJob(int priority, Map<String, String> data) {
        // No singleInstanceBy here, so several add-item jobs can queue; the group still runs them
        // one at a time in order.
        super(new Params(priority).requireNetwork().groupBy(TAG).addTags(TAG));
        this.data = data;
    }


    public AddBasketItemJob(int priority, Map<String, String> data, String orderId) {
        super(new Params(priority).requireNetwork().groupBy(TAG).addTags(TAG));
        this.data = data;
        this.orderId = orderId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            // Registration may survive a run that threw before unregistering, and EventBus rejects
            // a second register of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Mutates the caller's map; a retry writes the same key again.
            data.put("instance_uuid", AppRecord.get("instance.uuid", ""));

            // Items go to the basket unless an existing order is being edited
            if (orderId == null)
                request = NetworkService.getInstance().getAPI().addBasketItems(data);
            else
                request = NetworkService.getInstance().getAPI().addOrderItems(orderId, data);

            Response<AddBasketIItemResponse> response = request.execute();

            if (response.code() == 200) {
                EventBus.getDefault().post(response.body());
            } else {
                // An empty response marks failure for subscribers waiting on this type; the
                // server's error details follow separately.
                EventBus.getDefault().post(new AddBasketIItemResponse());

                ResponseBody errorBody = response.errorBody();
                Gson gson = new Gson();
                TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);
                try {
                    ErrorParser error = adapter.fromJson(errorBody.string());
                    error.setCode(response.code());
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
        // Every AddBasketItemJob shares this tag, so one stop request cancels whichever of them is
        // running.
        if (jobStopRequest.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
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
        // Subscribers get the same empty response as on an HTTP failure, without any ErrorParser.
        EventBus.getDefault().post(new AddBasketIItemResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Four runs at most, with backoff from a 1000 ms base, before the queue cancels the job.
        return 4;
    }
}
