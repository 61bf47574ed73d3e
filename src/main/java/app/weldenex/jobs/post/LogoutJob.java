/*
 * Logs this installation out on the server. On success it clears the stored session and resets the
 * network client before announcing the result through a LogoutEvent. On any other status it posts
 * a no-arg LogoutEvent, then the parsed ErrorParser. onCancel posts the same no-arg event, so
 * listeners get a LogoutEvent both when a run returns and when the job is cancelled.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.LogoutEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
import app.weldenex.models.api.ErrorParser;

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

public class LogoutJob extends BaseJob {
    public LogoutJob(int priority) {
        // The shared TAG group keeps the queue from running two of these jobs at the same time.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
    }

    Call<BaseResponse> request;

    public static final String TAG = "LogoutJob";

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

        //get result from network
        request = NetworkService.getInstance().getAPI().logout(AppRecord.get("instance.uuid",""));
        Response<BaseResponse> response = request.execute();

        if (response.code() == 200) {
            // These are cleared before the reset and the event, so anything reacting to
            // LogoutEvent already finds no token, email or name. ReSendCodeJob reads a null token
            // as having no session.
            AppRecord.put("token", null);
            AppRecord.put("app.email", null);
            AppRecord.put("app.name", null);

            //reset Network
            NetworkService.getInstance().reset();
            EventBus.getDefault().post(
                    new LogoutEvent(response.body().getMessage().getType().endsWith("success")));
        }
        else {
            // The no-arg event lets a waiting screen move on even if the error body below cannot
            // be parsed.
            EventBus.getDefault().post(new LogoutEvent());
            ResponseBody error = response.errorBody();
            TypeAdapter<ErrorParser> adapter = (new Gson()).getAdapter(ErrorParser.class);
            try {
                ErrorParser responseError = adapter.fromJson(error.string());
                responseError.setCode(response.code());
                EventBus.getDefault().post(responseError);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Skipped when execute throws; onCancel then drops the subscription if the job is not
        // re-run.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        // A stop request aimed at another job's tag leaves this job running.
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (request != null) {
                // Cancelling interrupts the blocked execute in onRun, which then throws instead of
                // returning a response.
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
        // Gives up-on-retry the same no-arg signal as a failed status.
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // shouldRetry decides which throwables are re-run; the rest cancel the job straight away.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // At most four runs, so three backoff waits of 1, 2 and 4 seconds.
        return 4;
    }
}
