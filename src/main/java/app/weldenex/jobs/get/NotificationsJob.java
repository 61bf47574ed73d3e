/*
 * Fetches notifications as a background job and broadcasts the result on the default EventBus.
 * Without a url it queries with the stored instance uuid and page size; with a url it requests
 * that address. A 200 body is posted directly, while any other status posts an empty
 * NotificationsResponse followed by an ErrorParser with the status code. A JobStopRequest with
 * this TAG cancels the call, and onCancel posts an empty response.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppConfig;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.notifications.NotificationsResponse;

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

public class NotificationsJob extends BaseJob {

    public final static String TAG = "NotificationsJob";

    /**
     * Holds the query parameters for the url-less request, filled once in the constructor.
     */
    Map<String, String> data = new HashMap<>();

    String url;

    public NotificationsJob(int priority, String url) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        // The uuid falls back to an empty string when AppRecord has none stored, and perpage is
        // AppConfig.PERPAGE as text.
        data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
        data.put("perpage", "" + AppConfig.PERPAGE);
        this.url = url;
    }

    @Override
    public void onAdded() {

    }

    Call<NotificationsResponse> request;


    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // A null url selects the query-map form; any other url, even an empty one, is passed
            // unchanged to the url form.
            if (url == null) {
                request = NetworkService.getInstance().getAPI().notifications(data);
            } else {
                request = NetworkService.getInstance().getAPI().notifications(url);
            }

            // Blocks this job thread, and a cancel from stopRequest makes it throw to the job
            // queue.
            Response<NotificationsResponse> response = request.execute();

            try {

                if (response.code() == 200) {
                    EventBus.getDefault().post(response.body());
                } else {

                    // The empty response goes out before the error body is read, so it is posted
                    // even if parsing fails.
                    EventBus.getDefault().post(new NotificationsResponse());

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
                // Catches failures in handling the response, such as a null error body; these are
                // only logged, and the job ends without a retry.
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
        EventBus.getDefault().post(new NotificationsResponse());
    }


    @Override
    protected RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount) {

        // createExponentialBackoff(runCount, 1000) waits 1000 ms after the first run and doubles
        // the wait each time, while the inherited shouldRetry decides which throwables qualify.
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
