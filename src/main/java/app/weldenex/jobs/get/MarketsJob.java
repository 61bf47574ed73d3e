/*
 * Loads the markets for a location as a background job and posts the result on the default
 * EventBus. The location is sent either by its id or by latitude and longitude. A 200 body is
 * stamped with code 200, while any other status posts a MarketResponse holding that status and
 * then the parsed ErrorParser. A JobStopRequest with this TAG cancels the running call, and
 * onCancel posts a MarketResponse with code -1.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.addresses.Location;
import app.weldenex.models.api.markets.MarketResponse;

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

public class MarketsJob extends BaseJob {

    public final static String TAG = "MarketsJob";

    /**
     * Read in onRun: an id above -1 counts as a known location, and otherwise its coordinates are
     * used.
     */
    Location location;

    public MarketsJob(int priority, Location location) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        this.location = location;
    }

    @Override
    public void onAdded() {

    }

    Call<MarketResponse> request;


    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Example: id 7 sends "7", while id -1 with latitude 52.5 and longitude 13.4 sends
            // "52.5" and "13.4" as strings.
            if (location.getId() > -1) {
                request = NetworkService.getInstance().getAPI().markets(location.getId() + "");
            } else {
                request = NetworkService.getInstance().getAPI().markets(location.getLatitude() + "", location.getLongitude() + "");
            }

            // A failure or cancellation here escapes to the job queue instead of reaching the
            // catch below.
            Response<MarketResponse> response = request.execute();

            try {

                if (response.code() == 200) {
                    // The code lets subscribers tell a real result apart from the failure
                    // instances of the same type, which carry -1 or the HTTP status.
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(new MarketResponse(response.code()));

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

    /**
     * Runs on the main thread. For this tag it unregisters, ignoring any error, and cancels the
     * stored call so the blocked execute throws.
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
        EventBus.getDefault().post(new MarketResponse(-1));
    }


    @Override
    protected RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount) {

        // Retryable throwables get a doubling backoff from one second, up to the four runs set
        // below; other throwables cancel the job.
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
