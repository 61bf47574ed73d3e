/*
 * Sends one deposit request from the job queue's background thread and reports the result on the
 * default EventBus. onRun subscribes the job, blocks on the call, posts its events and then
 * unsubscribes. While it is subscribed, a JobStopRequest with this class's tag cancels the call
 * held in request. A thrown call goes to shouldReRunOnThrowable, which either schedules a delayed
 * re-run or cancels the job.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.DepositEvent;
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

/**
 * Posts DepositEvent with the body on HTTP 200; any other status posts one with a null body, then
 * the parsed ErrorParser event. onCancel posts nothing.
 */
public class DepositRequestJob extends BaseJob {
    public DepositRequestJob(int priority) {
        // groupBy and singleInstanceBy both use TAG, so the queue runs these jobs one at a time
        // and does not keep a second waiting copy.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
    }

    /**
     * Set by onRun and cleared by stopRequest; it stays null until a run has started.
     */
    Call<BaseResponse> request;
    public static final String TAG = "DepositRequestJob";

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (isCancelled())
            return;

        // EventBus refuses a second register, and a re-run can still hold the subscription left by
        // a run that threw before its own unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //get result from network
        request = NetworkService.getInstance().getAPI().depositRequest();
        // Blocks until the server answers. A cancel or network failure throws here and skips the
        // unregister below.
        Response<BaseResponse> response = request.execute();

        // Only 200 counts as success, so even a 201 takes the error branch.
        if (response.code() == 200)
            EventBus.getDefault().post(new DepositEvent(response.body()));
        else {
            // A null event marks the failure, so listeners learn of it even when the error body
            // below can't be read.
            EventBus.getDefault().post(new DepositEvent(null));
            ResponseBody error = response.errorBody();
            TypeAdapter<ErrorParser> adapter = (new Gson()).getAdapter(ErrorParser.class);
            try {
                ErrorParser responseError = adapter.fromJson(error.string());
                // The HTTP status goes onto the parsed error so subscribers can tell, say, 401
                // from 500.
                responseError.setCode(response.code());
                EventBus.getDefault().post(responseError);
            }
            catch (IOException e) {
                // A body that cannot be read loses only the ErrorParser event; the null
                // DepositEvent is already out.
                e.printStackTrace();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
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
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The backoff starts at 1000 ms and doubles each run, so runs 1, 2 and 3 are followed by
        // waits of 1, 2 and 4 seconds.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Four runs in total, after which the queue gives up and calls onCancel.
        return 4;
    }
}
