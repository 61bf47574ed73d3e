/*
 * Sends a review for an order and reports the outcome as a RatingEvent on the default EventBus.
 * onRun adds the instance id to the caller's map and passes the map's "order" entry as the order
 * argument, with the whole map as the payload. It then posts a RatingEvent holding the body, or an
 * empty RatingEvent followed by the parsed ErrorParser. onCancel posts an empty RatingEvent after
 * dropping the subscription.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.RatingEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
import app.weldenex.models.api.ErrorParser;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class RatingJob extends BaseJob {
    public RatingJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // Kept by reference; the order id is read from its "order" entry, so a map without one
        // passes null to review.
        this.data = data;
    }

    Map<String, String> data;
    /**
     * Non-null only while a call is in flight or just finished; stopRequest sets it back to null
     * after cancelling.
     */
    Call<BaseResponse> request;

    public static final String TAG = "RatingJob";

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (isCancelled())
            return;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Overwrites any earlier instance_uuid, so repeated runs keep one entry.
        data.put("instance_uuid", AppRecord.get("instance.uuid",""));
        //get result from network
        request = NetworkService.getInstance().getAPI().review(data.get("order"), data);
        Response<BaseResponse> response = request.execute();

        // Only status 200 is success; every other code, 2xx included, is treated as an error.
        if (response.code() == 200)
            EventBus.getDefault().post(new RatingEvent(response.body()));
        else {
            // The no-arg event is the failure marker and is posted before the body is parsed.
            EventBus.getDefault().post(new RatingEvent());
            ResponseBody error = response.errorBody();
            TypeAdapter<ErrorParser> adapter = (new Gson()).getAdapter(ErrorParser.class);
            try {
                // Posted as parsed, with no HTTP status attached here, so subscribers see only
                // what the body carried.
                ErrorParser responseError = adapter.fromJson(error.string());
                EventBus.getDefault().post(responseError);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Skipped if execute throws; onCancel handles the subscription in that case.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        // Jobs of other kinds receive the same event, so only a matching tag acts.
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (request != null) {
                // The blocked execute then throws, and shouldReRunOnThrowable decides what
                // follows.
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A review job that gives up looks the same to listeners as one that got an error status.
        EventBus.getDefault().post(new RatingEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Delays start at 1000 ms and double per run: 1 s, 2 s, 4 s.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Four runs in total.
        return 4;
    }
}
