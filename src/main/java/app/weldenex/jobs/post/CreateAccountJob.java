/*
 * Signs up or logs in against the server as a queued network job and posts an AccountResponse on
 * the default EventBus. onRun registers for stop requests, adds the instance id, picks sign-up or
 * login from the data, and blocks on the call. A 200 or 201 posts the server's body; anything else
 * posts an empty AccountResponse followed by a parsed ErrorParser. stopRequest may cancel the call
 * from the main thread via the request field, and onCancel posts the empty response.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.account.AccountResponse;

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

public class CreateAccountJob extends BaseJob {

    public static final String TAG = "CreateAccountJob";

    Map<String, String> data;
    Call<AccountResponse> request;

    public CreateAccountJob(int priority, Map<String, String> data) {
        // A duplicate added while one account job waits is cancelled, and its onCancel posts an
        // empty response.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.data = data;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            // Guards against registering twice after a run that threw before the final unregister.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Mutates the caller's map, so the instance id stays in it after the call.
            data.put("instance_uuid", AppRecord.get("instance.uuid", ""));

            // A name in the data means sign-up, otherwise it is a login
            if (data.get("name") != null) {
                request = NetworkService.getInstance().getAPI().createAccount(data);
            } else {
                request = NetworkService.getInstance().getAPI().loginAccount(data);
            }

            Response<AccountResponse> accountEvent = request.execute();

            // Both 200 and 201 Created count as success; for example 201 posts the body while 401
            // goes to the error branch.
            if (accountEvent.code() != 200 && accountEvent.code() != 201) {
                // The empty response reaches subscribers before the error details.
                EventBus.getDefault().post(new AccountResponse());
                ResponseBody errorBody = accountEvent.errorBody();
                Gson gson = new Gson();
                TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);
                try {
                    ErrorParser error = adapter.fromJson(errorBody.string());
                    error.setCode(accountEvent.code());
                    EventBus.getDefault().post(error);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                EventBus.getDefault().post(accountEvent.body());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest jobStopRequest) {
        Log.d(getClass().getName(), jobStopRequest.getJobTag());
        if (jobStopRequest.getJobTag().equals(TAG)) {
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
        // The job can still be registered here when execute threw before the final unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().post(new AccountResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff grows with runCount from a 1000 ms base while shouldRetry allows it.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
