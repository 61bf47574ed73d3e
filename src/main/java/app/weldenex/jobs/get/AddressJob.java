/*
 * Reverse-geocodes a latitude and longitude through the configured geocoder URL and delivers the
 * result over EventBus. onRun subscribes the job, builds the query URL and executes it
 * synchronously. On 200 it posts the body marked with isMyLocation; otherwise it posts an empty
 * CityCountryRsponse and then an ErrorParser. A finally block unsubscribes the job on every exit.
 * A JobStopRequest with this TAG cancels the call from the main thread, and onCancel posts an
 * empty CityCountryRsponse.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppConfig;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.city.CityCountryRsponse;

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

public class AddressJob extends BaseJob {
    public static final String TAG = "AddressJob";
    Call<CityCountryRsponse> request;
    String lat;
    String lon;
    /**
     * Copied onto the parsed body before that body is posted.
     */
    boolean isMyLocation;

    public AddressJob(int priority, String lat, String lon, boolean isMyLocation) {
        // TAG serves as group and single-instance id, so lookups run one after another. A
        // duplicate enqueued while another lookup is still waiting is cancelled, and its onCancel
        // then posts an empty result.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.lat = lat;
        this.isMyLocation = isMyLocation;
        this.lon = lon;
    }

    /**
     * Leaves isMyLocation at false, the Java default for an unset boolean field.
     */
    public AddressJob(int priority, String lat, String lon) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Example: lat "52.5" and lon "13.4" give GEOCODER_URL +
            // "?lat=52.5&lon=13.4&zoom=18&addressdetails=1&format=json"; both strings are inserted
            // as given.
            request = NetworkService.getInstance().getAPI().address(AppConfig.GEOCODER_URL + "?lat=" + lat + "&lon=" + lon + "&zoom=18&addressdetails=1&format=json");
            try {
                Response<CityCountryRsponse> response = request.execute();
                // This block has no outer catch, unlike the sibling jobs. An exception here, such as a
                // null body, goes to shouldReRunOnThrowable and may be retried; the unregister in the
                // finally block below still runs.
                if (response.code() == 200){
                    // The flag is set on the body object itself, so subscribers receive that
                    // object already marked.
                    response.body().setMyLocation(isMyLocation);
                    EventBus.getDefault().post(response.body());
                } else {
                    // An empty result is posted first, so listeners waiting for CityCountryRsponse
                    // get an answer even if the error body below cannot be parsed.
                    EventBus.getDefault().post(new CityCountryRsponse());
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
            } finally {
                // Runs on success and on any exception, so the job does not stay subscribed when a
                // failure hands control to the job queue.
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
        EventBus.getDefault().post(new CityCountryRsponse());
    }

    /**
     * Exponential backoff starts at 1000 ms; the job is cancelled when BaseJob.shouldRetry
     * refuses.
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
