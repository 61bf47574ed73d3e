/*
 * Asks the server to send a verification code again and reports the result as a ReSendCodeEvent on
 * the default EventBus. Whether a token is stored in AppRecord picks the endpoint. Without a token
 * it calls resendCode for the user id given to the constructor. With one it calls resetUsername,
 * using the temporary mobile number. Both paths share one response branch, and onCancel posts a
 * null-bodied event.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ReSendCodeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
import app.weldenex.models.api.ErrorParser;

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

public class ReSendCodeJob extends BaseJob {
    public ReSendCodeJob(int priority, String userId) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // Used only on the path with no stored token.
        this.userId = userId;
    }

    String userId;
    Map<String, String> data;
    /**
     * Holds whichever call was chosen, so stopRequest can cancel either endpoint.
     */
    Call<BaseResponse> request;

    public static final String TAG = "ReSendCodeJob";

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

        // A new map each run, so no entry from an earlier attempt carries over.
        data = new HashMap<>();
        data.put("instance_uuid", AppRecord.get("instance.uuid",""));
        //get result from network
        if (AppRecord.get("token", null) == null)
            request = NetworkService.getInstance().getAPI().resendCode(userId, data);
        else {
            // An empty string is sent when no temporary number has been stored.
            data.put("username", AppRecord.get("mobile.number.temp",""));
            request = NetworkService.getInstance().getAPI().resetUsername(data);
        }

        // Blocks on the call. A cancel from stopRequest or a network error throws here, and the
        // job queue passes the throwable to shouldReRunOnThrowable.
        Response<BaseResponse> response = request.execute();

        // Any status but 200 takes the failure branch.
        if (response.code() == 200)
            EventBus.getDefault().post(new ReSendCodeEvent(response.body()));
        else {
            // The null-bodied event marks the failure before the error body is read.
            EventBus.getDefault().post(new ReSendCodeEvent(null));
            ResponseBody error = response.errorBody();
            TypeAdapter<ErrorParser> adapter = (new Gson()).getAdapter(ErrorParser.class);
            try {
                ErrorParser responseError = adapter.fromJson(error.string());
                // The status is attached so subscribers can react to, say, a 422 differently from
                // a 500.
                responseError.setCode(response.code());
                EventBus.getDefault().post(responseError);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when execute returned; after this, stop requests no longer reach the job.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        // Each JobStopRequest reaches every subscribed job, so only a matching tag acts.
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
        if (EventBus.getDefault().isRegistered(this)) {
            // Catches a subscription left by a run that threw before unregistering.
            EventBus.getDefault().unregister(this);
        }
        // Listeners get the same failure signal whether the job gave up or the server refused.
        EventBus.getDefault().post(new ReSendCodeEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // shouldRetry picks what is re-run; the waits are 1 s, 2 s and 4 s after runs 1, 2 and 3.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Four runs at most.
        return 4;
    }
}
