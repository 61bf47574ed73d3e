/*
 * Asks the server to cancel one order as a queued network job and reports back on the default
 * EventBus as a CancelOrderEvent. onRun registers for stop requests and blocks on the cancel call.
 * On 200 it wraps the body; otherwise it posts null plus a parsed ErrorParser. The finally block
 * unregisters even when the call throws. stopRequest can cancel the call from the main thread, and
 * onCancel posts the null event when the job is dropped.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.CancelOrderEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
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

public class CancelOrderJob extends BaseJob {

    public static final String TAG = "CancelOrderJob";
    Map<String, String> data;
    String orderId;
    /**
     * Set on the job thread, then cancelled and cleared by stopRequest on the main thread.
     */
    Call<BaseResponse> request;

    public CancelOrderJob(int priority, String orderId) {
        // groupBy keeps cancel requests serial; singleInstanceBy keeps one waiting copy per order.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG + orderId).addTags(TAG));
        this.orderId = orderId;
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

            try {
                request = NetworkService.getInstance().getAPI().cancelOrder(orderId);
                Response<BaseResponse> orderResponse = request.execute();
                if (orderResponse.code() == 200) {
                    EventBus.getDefault().post(new CancelOrderEvent(orderResponse.body()));
                } else {
                    // A null payload is how subscribers see failure; error details arrive as a
                    // separate ErrorParser event.
                    EventBus.getDefault().post(new CancelOrderEvent(null));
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
                // Runs on every exit from the try, so a thrown error or a cancelled call never
                // leaves the job subscribed before a retry.
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest jobStopRequest) {
        Log.d(getClass().getName(), jobStopRequest.getJobTag());
        // The check uses the bare tag, not the per-order single id, so a stop request cancels the
        // cancel call in flight for any order.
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
        // No unregister is needed here: either onRun never ran or its finally already
        // unregistered.
        EventBus.getDefault().post(new CancelOrderEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The delay grows with runCount from 1000 ms while shouldRetry allows it, for at most four
        // runs.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
