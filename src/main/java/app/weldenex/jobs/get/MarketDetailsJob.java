/*
 * Fetches one market's details as a background job and broadcasts the outcome on the default
 * EventBus. onRun registers the job, executes the call synchronously, posts the body on 200 or an
 * empty MarketDetails plus a parsed ErrorParser otherwise, and then unregisters. A JobStopRequest
 * carrying this TAG cancels the call in flight, and onCancel posts an empty MarketDetails so
 * listeners get a reply on cancellation.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.markets.details.MarketDetails;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MarketDetailsJob extends BaseJob {

    public final static String TAG = "MarketDetailsJob";

    String marketId;

    public MarketDetailsJob(int priority, String marketId) {
        // Network is required, and the shared TAG serves as group, single-instance id and tag, so
        // these jobs run one at a time and can be cancelled by tag.
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        this.marketId = marketId;
    }


    @Override
    public void onAdded() {

    }

    Call<MarketDetails> request;


    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            // Registering before the blocking call lets stopRequest reach the job while it waits;
            // the check avoids EventBus rejecting a second registration when the job reruns.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }


            request = NetworkService.getInstance().getAPI().marketDetails(marketId);

            // This sits outside the try, so a network error or a cancelled call throws to the job
            // queue and lands in shouldReRunOnThrowable.
            Response<MarketDetails> response = request.execute();

            try {

                if (response.code() == 200) {
                    EventBus.getDefault().post(response.body());
                } else {

                    EventBus.getDefault().post(new MarketDetails());

                    ResponseBody responseBody = response.errorBody();

                    Gson gson = new Gson();
                    TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);

                    try {

                        // The error JSON becomes an ErrorParser that carries the HTTP status, such
                        // as 404; a failure to read it is only printed.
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
        EventBus.getDefault().post(new MarketDetails());
    }


    @Override
    protected RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount) {

        // Throwables that the inherited shouldRetry accepts are retried with a doubling delay from
        // 1000 ms (run 1 waits 1 s, run 2 waits 2 s, run 3 waits 4 s); any other throwable cancels
        // the job.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        else
            return RetryConstraint.CANCEL;

    }


    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
