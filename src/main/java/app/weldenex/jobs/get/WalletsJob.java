/*
 * Loads wallet transactions as a background job and broadcasts the result on the default EventBus.
 * A null url sends the instance uuid and page size as parameters, and any other url is requested
 * directly. Status 200 posts the body, while other statuses post an empty WalletsResponse followed
 * by an ErrorParser with the status code. A JobStopRequest with this TAG cancels the call, and
 * onCancel posts an empty WalletsResponse.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppConfig;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.wallet.WalletsResponse;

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

public class WalletsJob extends BaseJob {

    public final static String TAG = "WalletsJob";

    /**
     * Holds the query parameters for the url-less form: instance_uuid and perpage.
     */
    Map<String, String> data = new HashMap<>();

    String url;


    public WalletsJob(int priority, String url) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        this.data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
        this.data.put("perpage", "" + AppConfig.PERPAGE);

        this.url = url;
    }

    @Override
    public void onAdded() {

    }

    Call<WalletsResponse> request;


    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Built in a local, then published to request but executed through the local, so
            // stopRequest nulling the field mid-call has no effect on this run.
            Call<WalletsResponse> call;
            if (url == null) {
                call = NetworkService.getInstance().getAPI().walletTransactions(data);
            } else {
                call = NetworkService.getInstance().getAPI().walletTransactions(url);
            }
            request = call;

            // Exceptions here, including the one a cancel causes, skip both the catch and the
            // unregister and reach the retry policy.
            Response<WalletsResponse> response = call.execute();

            try {

                if (response.code() == 200) {
                    EventBus.getDefault().post(response.body());
                } else {

                    EventBus.getDefault().post(new WalletsResponse());

                    ResponseBody responseBody = response.errorBody();

                    Gson gson = new Gson();
                    TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);

                    try {

                        // Reads the whole error body as text and maps it onto ErrorParser; an
                        // IOException while reading is printed and nothing further is posted.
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

        // Jobs of other types ignore the request, since each one compares against its own TAG.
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
        EventBus.getDefault().post(new WalletsResponse());
    }


    @Override
    protected RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount) {

        // For retryable throwables, run 1 waits 1000 ms, run 2 waits 2000 ms and run 3 waits 4000
        // ms before the next attempt; all other throwables cancel the job.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        else
            return RetryConstraint.CANCEL;

    }


    @Override
    protected int getRetryLimit() {
        // A fourth failed run ends the job through onCancel, which posts the empty
        // WalletsResponse.
        return 4;
    }
}
