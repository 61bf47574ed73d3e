/*
 * Fetches basket data for this app instance and publishes it over EventBus. The request map is
 * filled in the constructor. onRun subscribes the job and executes the call. On 200 it reads the
 * raw body text and posts either a parsed HomeBasketResponse or an empty one. Any other status
 * posts an empty HomeBasketResponse followed by an ErrorParser. The job unsubscribes at the end,
 * and a JobStopRequest with this TAG cancels the call from the main thread.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.basket.HomeBasketResponse;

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

public class BasketHomeJob extends BaseJob {
    public static final String TAG = "BasketHomeJob";
    /**
     * Typed as a raw ResponseBody so the text can be checked before Gson parses it.
     */
    Call<ResponseBody> request;
    /**
     * instance_uuid is read when the job is constructed, not when it runs.
     */
    Map<String, String> data = new HashMap<>();

    public BasketHomeJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        data.put("instance_uuid", AppRecord.get("instance.uuid",""));
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Response<ResponseBody> response;
            // If building or executing the call fails, the job unsubscribes and rethrows, leaving
            // the retry decision to shouldReRunOnThrowable.
            try {
                request = NetworkService.getInstance().getAPI().baskets(data);
                response = request.execute();
            } catch (Throwable t) {
                EventBus.getDefault().unregister(this);
                throw t;
            }
            try {
                if (response.code() == 200 ){
                    ResponseBody responseBody = response.body();
                    TypeAdapter<HomeBasketResponse> adapter = new Gson().getAdapter(HomeBasketResponse.class);
                    try {
                        // string() consumes the body, so the text is read once and reused for both
                        // the emptiness check and parsing.
                        String json = responseBody.string();
                        // Only the exact text {"data":[]} counts as empty; for example, {"data":
                        // []} with a space still goes through Gson.
                        if (!json.equals("{\"data\":[]}")){
                            HomeBasketResponse homeBasketResponse = adapter.fromJson(json);
                            EventBus.getDefault().post(homeBasketResponse);
                        } else {
                            EventBus.getDefault().post(new HomeBasketResponse());
                        }
                    } catch (Exception e) {
                        // If the body cannot be read or parsed on the 200 path, an empty result is posted.
                        e.printStackTrace();
                        EventBus.getDefault().post(new HomeBasketResponse());
                    }
                } else {
                    // The empty result goes out before the error body is parsed, so listeners for
                    // HomeBasketResponse get an answer even if parsing fails.
                    EventBus.getDefault().post(new HomeBasketResponse());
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
                // Runtime failures outside the inner catches end up here; they are only logged,
                // and no further event is posted.
                Log.d(this.getClass().getSimpleName(), e.getMessage());
            }
            EventBus.getDefault().unregister(this);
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
        // Posts an empty result so listeners waiting on HomeBasketResponse still receive one after
        // cancellation.
        EventBus.getDefault().post(new HomeBasketResponse());
    }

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
