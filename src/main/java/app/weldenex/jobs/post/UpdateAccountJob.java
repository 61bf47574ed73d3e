/*
 * Uploads account changes as a multipart body and reports the result on the default EventBus. The
 * caller supplies a MultipartBody.Builder; onRun builds the body and executes the call
 * synchronously while registered for JobStopRequest, so the main thread can cancel it, then
 * unregisters. Status 200 and 202 count as success and post UpdateAccountEvent with the status and
 * body. Every other status posts an empty UpdateAccountEvent followed by an ErrorParser, and
 * onCancel also posts an empty UpdateAccountEvent.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.UpdateAccountEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
import app.weldenex.models.api.ErrorParser;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateAccountJob extends BaseJob {

    public static final String TAG = "UpdateAccountJob";

    MultipartBody.Builder builder;

    Call<BaseResponse> request;


    public UpdateAccountJob(int priority, MultipartBody.Builder builder) {
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        // The builder is kept rather than a built body, so each run builds its body afresh from
        // the same parts.
        this.builder = builder;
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
            MultipartBody body = builder.build();
            request = NetworkService.getInstance().getAPI().updateAccount(body);
            Response<BaseResponse> response = request.execute();
            // Only these two codes count as success; a 201, for instance, takes the error path.
            if (response.code() == 200 || response.code() == 202) {
                EventBus.getDefault().post(new UpdateAccountEvent(response.code(), response.body()));
            } else {
                // The empty event goes out first, so a failure event is posted even when the error
                // body below cannot be read or parsed.
                EventBus.getDefault().post(new UpdateAccountEvent());
                ResponseBody errorBody = response.errorBody();
                TypeAdapter<ErrorParser> adapter = new Gson().getAdapter(ErrorParser.class);
                try {
                    ErrorParser errorParser = adapter.fromJson(errorBody.string());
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
        // Every registered job receives each JobStopRequest, so this tag check keeps one job's
        // stop from cancelling another job's call.
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(UpdateAccountJob.this);
            } catch (Exception e) {
            }
            if (request != null) {
                // Cancelling makes the blocked execute in onRun throw. Nulling the field means a
                // second stop request for this tag does nothing more.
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
        EventBus.getDefault().post(new UpdateAccountEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // Backoff starts at 1000 ms and doubles per run: 1000, 2000, then 4000 ms for runCount
            // 1 to 3.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

}
