/*
 * Asks the server to duplicate the order whose id was given to the constructor and reports the
 * result as a DuplicatedOrderEvent on the default EventBus. onRun subscribes the job, blocks on
 * the call, and posts either the body or a null-bodied event followed by the parsed ErrorParser
 * before it unsubscribes. onCancel also posts a null-bodied event, so listeners hear of a job that
 * gave up.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.DuplicatedOrderEvent;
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

public class DuplicateJob extends BaseJob {
    public DuplicateJob(int priority, String orderId) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // The id is fixed for the job, so every re-run duplicates the same order.
        this.orderId = orderId;
    }

    String orderId;
    Map<String, String> data;
    /**
     * Kept so stopRequest, which runs on the main thread, can cancel the call while onRun is
     * blocked on it.
     */
    Call<BaseResponse> request;
    public static final String TAG = "DuplicateJob";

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
        request = NetworkService.getInstance().getAPI().duplicateOrder(orderId);
        Response<BaseResponse> response = request.execute();

        // Any status other than 200, including other 2xx codes, is handled as a failure.
        if (response.code() == 200)
            EventBus.getDefault().post(new DuplicatedOrderEvent(response.body()));
        else {
            // Posted before parsing, so a failed parse still leaves listeners with a failure
            // signal.
            EventBus.getDefault().post(new DuplicatedOrderEvent(null));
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        // Every subscribed job of every kind receives each JobStopRequest, so only a matching tag
        // acts.
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (request != null) {
                // The cancelled call makes the blocked execute throw, and that throwable is handed
                // to shouldReRunOnThrowable.
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Covers a run that threw before reaching its own unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After the last failed retry, listeners get the same null-bodied event that an error
        // status produces.
        EventBus.getDefault().post(new DuplicatedOrderEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Waits grow as 1000 ms times 2 to the power of one less than the run count: 1 s, then 2
        // s, then 4 s.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Caps the job at four runs.
        return 4;
    }
}
