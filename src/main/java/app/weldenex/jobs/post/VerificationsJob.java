/*
 * Completes phone verification or a username change, depending on whether an access token is
 * already stored, and posts the server's AccountResponse on the default EventBus. Without a token,
 * the given data goes to the verification call for userId; with one, the stored temporary mobile
 * number is added as username and the update call is used instead. On 200 or 201, a first-time
 * verification saves the returned token, email and name to AppRecord and resets NetworkService
 * before the body is posted. Other statuses post an empty AccountResponse and then an ErrorParser.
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

public class VerificationsJob extends BaseJob {

    public static final String TAG = "VerificationsJob";

    Call<AccountResponse> request;
    Map<String, String> data;
    String userId;

    public VerificationsJob(int priority, String userId, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        // The caller's map is kept by reference, so the entries added in onRun land in that map
        // too, and it must accept puts.
        this.data = data;
        this.userId = userId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // This is written on every run, so a rerun overwrites the key rather than adding to
            // it.
            data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
            // The stored token picks the endpoint. The same test is repeated after the call, and
            // nothing in this method stores a token in between, so both tests agree within one
            // run.
            if (AppRecord.get("token", null) == null)
                request = NetworkService.getInstance().getAPI().verifications(userId, data);
            else {
                // If no temporary number is stored, username is sent as an empty string.
                data.put("username", AppRecord.get("mobile.number.temp", ""));
                request = NetworkService.getInstance().getAPI().usernameUpdate(data);
            }
            Response<AccountResponse> response = request.execute();
            // Both 200 and 201 are success; any other status, including other 2xx codes, goes to
            // the error branch.
            if (response.code() == 200 || response.code() == 201) {
                if (AppRecord.get("token", null) == null) {
                    // All three values are read from the response body, and reset runs only after
                    // every one of them is stored.
                    AppRecord.put("token", response.body().getTokens().getAccessToken());
                    AppRecord.put("app.email", response.body().getData().getEmail());
                    AppRecord.put("app.name", response.body().getData().getName());
                    NetworkService.getInstance().reset();
                }
                // The body is posted in both branches, including the username update, where
                // nothing is stored.
                EventBus.getDefault().post(response.body());
            } else {
                // The empty response signals failure and comes before the parsed error. For
                // example, a 400 posts AccountResponse() and then an ErrorParser with code 400; if
                // reading or parsing fails, only the empty response is sent.
                EventBus.getDefault().post(new AccountResponse());
                ResponseBody body = response.errorBody();
                TypeAdapter<ErrorParser> adapter = new Gson().getAdapter(ErrorParser.class);
                try {
                    ErrorParser errorParser = adapter.fromJson(body.string());
                    errorParser.setCode(response.code());
                    EventBus.getDefault().post(errorParser);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(this.getClass().getName(), event.getJobTag());
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(VerificationsJob.this);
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
            EventBus.getDefault().unregister(this);
        }
        // On cancel, the same empty AccountResponse is posted as for an HTTP failure, with no
        // ErrorParser after it.
        EventBus.getDefault().post(new AccountResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The backoff is 1000 ms times 2 to the power runCount - 1: 1000, 2000, then 4000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
