/*
 * Requests products similar to one product as a background job and posts the result on the default
 * EventBus. The request is formed from the product id and a map that holds only the instance uuid.
 * Status 200 posts the body, and other statuses post an empty SimilarSuggestedResponse and an
 * ErrorParser with the code. A JobStopRequest with this TAG cancels the call, and onCancel posts
 * an empty response.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.similar.SimilarSuggestedResponse;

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

public class SimilarProductsJob extends BaseJob {

    public final static String TAG = "SimilarProductsJob";

    /**
     * Holds only instance_uuid, an empty string if none is stored, and is sent with each request.
     */
    Map<String, String> data = new HashMap<>();

    String productId;

    public SimilarProductsJob(int priority, String productId) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        // The uuid is read once at construction, so a uuid stored later is not picked up by this
        // job.
        this.data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
        this.productId = productId;
    }

    @Override
    public void onAdded() {

    }

    Call<SimilarSuggestedResponse> request;


    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Built fresh on each run, since a Retrofit call that has already executed cannot be
            // executed again.
            request = NetworkService.getInstance().getAPI().similarProducts(productId, data);

            Response<SimilarSuggestedResponse> response = request.execute();

            try {

                if (response.code() == 200) {
                    EventBus.getDefault().post(response.body());
                } else {

                    // Posted before the error body is parsed, so the empty response comes before
                    // any ErrorParser.
                    EventBus.getDefault().post(new SimilarSuggestedResponse());

                    ResponseBody responseBody = response.errorBody();

                    Gson gson = new Gson();
                    TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);

                    try {

                        ErrorParser errorParser = adapter.fromJson(responseBody.string());

                        errorParser.setCode(response.code());

                        EventBus.getDefault().post(errorParser);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }


            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            // Cancelling wakes the blocked execute in onRun with an IOException, which the retry
            // policy then handles.
            if (this.request != null) {
                this.request.cancel();
                this.request = null;
            }
        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregisters first so the cancelled job receives no further stop requests, then posts the
        // empty result.
        EventBus.getDefault().post(new SimilarSuggestedResponse());
    }


    @Override
    protected RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount) {

        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        else
            return RetryConstraint.CANCEL;

    }


    @Override
    protected int getRetryLimit() {
        // With the 1000 ms doubling backoff, four runs allow at most 7 s of waiting between
        // attempts in total.
        return 4;
    }
}
