/*
 * Fetches a page of products, either by query parameters or by a ready-made URL, and delivers a
 * ProductsResponse on the default EventBus. The constructor adds the page size and instance id to
 * the caller's map. onRun builds and executes the call, stamps a 200 body with its code, flags it
 * as coming from a barcode when a sku was queried, and posts it. Other codes produce a response
 * holding only the code, and cancellation produces -1. A JobStopRequest tagged ProductsJob cancels
 * the stored call from the main thread.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppConfig;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.products.ProductsResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ProductsJob extends BaseJob {
    public static final String TAG = "ProductsJob";
    Call<ProductsResponse> request;
    /**
     * Query parameters, kept as the caller's own map and extended in the constructor.
     */
    Map<String, String> data;
    /**
     * When non-null, this replaces the query map as the request target.
     */
    String url;

    public ProductsJob(int priority, Map<String, String> data, String url) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        this.data = data;
        this.url = url;

        // Writes into the caller's map itself, so the map must be mutable and the caller sees the
        // added keys. Concatenating with an empty string turns the int into text, for example 20
        // becomes "20".
        this.data.put("perpage", "" + AppConfig.PERPAGE);
        // If the same map is reused for another job, these keys are overwritten with the current
        // values rather than duplicated.
        this.data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            // A non-null url takes precedence, and in that case the map, including the keys added
            // above, is not sent.
            if (url == null)
                request = NetworkService.getInstance().getAPI().products(data);
            else
                request = NetworkService.getInstance().getAPI().products(url);

            // A new call is built on each run because a Retrofit Call can be executed only once.
            Response<ProductsResponse> response = request.execute();

            try {

                if (response.code() == 200) {
                    response.body().setCode(200);
                    // The map is checked even when the url branch was used, so any map that holds
                    // a sku flags the body.
                    if (data.get("sku") != null)
                        response.body().setFromBarCode(true);
                    EventBus.getDefault().post(response.body());

                } else
                    EventBus.getDefault().post(new ProductsResponse(response.code()));


            } catch (Exception e) {

                // A null 200 body or a failed post ends up here, is logged, and leaves the run
                // without any event.
                Log.d(getClass().getSimpleName(), e.getMessage());
            }

            // Reached only when execute returns. If it throws, the job stays subscribed; the next
            // run's isRegistered check avoids registering twice, and onCancel removes the
            // subscription if the queue gives up.
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread, so it can cancel a call that onRun is blocked on. The tag check
     * filters out stop requests meant for other jobs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            if (this.request != null) {
                // The cancelled call makes execute throw in onRun. That throwable is then judged
                // by shouldReRunOnThrowable.
                this.request.cancel();
                this.request = null;
            }

        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // The -1 response lets screens waiting for products stop waiting when the job is dropped.
        EventBus.getDefault().post(new ProductsResponse(-1));

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // With a 1000 ms base and runs numbered from 1, the waits between runs are 1000 ms,
            // 2000 ms and 4000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // After the fourth failure the job is cancelled and the -1 response from onCancel is
        // posted.
        return 4;
    }
}
