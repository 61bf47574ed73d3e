/*
 * Fetches the basket items for one market of this app instance and publishes them over EventBus.
 * The constructor fills the request map. onRun subscribes the job and wraps the whole request in
 * try/finally, so it unsubscribes on every exit. On 200 it reads the body text and posts a parsed
 * BasketResponse or an empty-marked one. On any other status it posts an empty BasketResponse and
 * then an ErrorParser. A JobStopRequest with this TAG cancels the in-flight call.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.basket.items.BasketResponse;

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

public class BasketItemsJob extends BaseJob {
    public static final String TAG = "BasketItemsJob";
    Call<ResponseBody> request;
    /**
     * Holds instance_uuid and market_id, both fixed at construction.
     */
    Map<String, String> data = new HashMap<>();

    public BasketItemsJob(int priority, String marketId) {
        // Grouped and single-instanced by TAG regardless of marketId. A request for another market
        // enqueued while one is still waiting is therefore cancelled instead of queued.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
        data.put("market_id", marketId);
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Exceptions from building or executing the call pass through the finally block to
            // shouldReRunOnThrowable.
            try {
                request = NetworkService.getInstance().getAPI().basketItems(data);
                Response<ResponseBody> response = request.execute();
                try {
                    if (response.code() == 200 ){
                        ResponseBody responseBody = response.body();
                        TypeAdapter<BasketResponse> adapter = new Gson().getAdapter(BasketResponse.class);
                        try {
                            // A response body can be consumed only once, so its text is kept for
                            // both the comparison and parsing.
                            String json = responseBody.string();
                            if (!json.equals("{\"data\":[]}")){
                                BasketResponse basketResponse = adapter.fromJson(json);
                                EventBus.getDefault().post(basketResponse);
                            } else {
                                // The true-argument instance is posted only for the exact text
                                // {"data":[]}. It can thus be told apart from the no-arg instance
                                // posted on read failure, on non-200 replies and on cancel.
                                EventBus.getDefault().post(new BasketResponse(true));
                            }
                        } catch (IOException e) {
                            // If the body cannot be read on the 200 path, the empty result is posted.
                            e.printStackTrace();
                            EventBus.getDefault().post(new BasketResponse());
                        }
                    } else {
                        // Posted before the error body is parsed, so a BasketResponse listener
                        // gets an answer even when the ErrorParser step fails.
                        EventBus.getDefault().post(new BasketResponse());
                        //ApiError
                        ResponseBody responseBody = response.errorBody();
                        TypeAdapter<ErrorParser> adapter = new Gson().getAdapter(ErrorParser.class);
                        try {
                            ErrorParser error = adapter.fromJson(responseBody.string());
                            error.setCode(response.code());
                            EventBus.getDefault().post(error);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Runtime failures in handling the reply are only logged; no further event is
                    // posted for them.
                    Log.d(this.getClass().getSimpleName(), e.getMessage());
                }
            } finally {
                EventBus.getDefault().unregister(this);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(this.getClass().getName(), event.getJobTag());

        if (event.getJobTag().equals(TAG)) {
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
        EventBus.getDefault().post(new BasketResponse());
    }

    /**
     * The backoff starts at 1000 ms and grows with runCount; a 4xx NetworkException ends retries
     * through CANCEL.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    public void onAdded() {

    }
}
