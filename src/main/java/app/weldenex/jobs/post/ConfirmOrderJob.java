/*
 * Confirms an order with the server as a queued network job, sending the caller's order data with
 * a confirm flag set. onRun registers for stop requests and blocks on the call. On 200 it posts a
 * ConfirmOrderEvent wrapping the body; any other code posts only a parsed ErrorParser. The finally
 * block unregisters on every exit, and stopRequest may cancel the call from the main thread
 * through the request field.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ConfirmOrderEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.basket.orders.request.CompleteOrderResponse;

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

public class ConfirmOrderJob extends BaseJob {

    public static final String TAG = "ConfirmOrderJob";

    /**
     * The empty map is replaced by the constructor's argument, so data is whatever the caller
     * passed.
     */
    Map<String, String> data = new HashMap<>();
    Call<CompleteOrderResponse> request;

    public ConfirmOrderJob(int priority, Map<String, String> data) {
        // Only one confirm job may wait in the queue; a duplicate added meanwhile is cancelled.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.data = data;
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

            // Written into the caller's map on each run, so a retry just sets it again; no
            // instance id is added here.
            data.put("confirm", "1");

            try {
                request = NetworkService.getInstance().getAPI().ordersMake(data);

                Response<CompleteOrderResponse> orderResponse = request.execute();
                if (orderResponse.code() == 200) {
                    EventBus.getDefault().post(new ConfirmOrderEvent(orderResponse.body()));
                } else {
                    // Failure posts no ConfirmOrderEvent, so subscribers learn of it only through
                    // the ErrorParser.
                    ResponseBody errorBody = orderResponse.errorBody();
                    Gson gson = new Gson();
                    TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);
                    try {
                        ErrorParser error = adapter.fromJson(errorBody.string());
                        error.setCode(orderResponse.code());
                        EventBus.getDefault().post(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                // The check covers the case where stopRequest has already unregistered the job.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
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
                request.cancel();
                request = null;
            }
        }
    }

    /**
     * Posts nothing, so a dropped or exhausted job produces no event for subscribers.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff grows with runCount from a 1000 ms base while shouldRetry allows it.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
