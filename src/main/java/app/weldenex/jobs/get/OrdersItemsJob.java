/*
 * Loads a page of orders as a background job and broadcasts the result on the default EventBus.
 * The caller's parameter map gets the page size and instance uuid added. A null url sends that map
 * to orders, and otherwise the url goes to ordersList. Status 200 posts the body, and other
 * statuses post an empty OrdersResponse and then a parsed ErrorParser. A JobStopRequest with this
 * TAG cancels the call, and onCancel posts an empty OrdersResponse.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppConfig;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.orders.OrdersResponse;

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

public class OrdersItemsJob extends BaseJob {

    public final static String TAG = "OrdersItemsJob";

    /**
     * The constructor replaces this initial empty map with the caller's map.
     */
    Map<String, String> data = new HashMap<>();

    String url;

    public OrdersItemsJob(int priority, Map<String, String> data, String url) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        // The caller's map is stored and written to directly, so it keeps the two added keys
        // afterwards and must not be null; any existing perpage or instance_uuid entries are
        // overwritten.
        this.data = data;

        this.data.put("perpage", "" + AppConfig.PERPAGE);
        this.data.put("instance_uuid", AppRecord.get("instance.uuid", ""));

        this.url = url;
    }

    @Override
    public void onAdded() {

    }

    Call<OrdersResponse> request;


    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }


            // A null url means the request is built from data; otherwise only the given url is
            // used and data is ignored.
            if (url == null) {
                request = NetworkService.getInstance().getAPI().orders(data);

            } else {
                request = NetworkService.getInstance().getAPI().ordersList(url);
            }

            // Errors thrown here, including the IOException from a cancelled call, go to
            // shouldReRunOnThrowable.
            Response<OrdersResponse> response = request.execute();

            try {

                if (response.code() == 200) {
                    EventBus.getDefault().post(response.body());
                } else {

                    EventBus.getDefault().post(new OrdersResponse());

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

        // Requests with other tags are ignored, so a stop request only affects jobs with the same
        // TAG.
        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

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
        // Subscribers of OrdersResponse receive an empty instance when the job is cancelled, just
        // as they do on a non-200 reply.
        EventBus.getDefault().post(new OrdersResponse());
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
        // Allows at most four runs; when every failure is retryable, the doubling backoff puts
        // waits of 1 s, 2 s and 4 s between them.
        return 4;
    }
}
