/*
 * Sends a map of settings to the server and reports the result on the default EventBus. The
 * caller's map is stored as given, and onRun adds the stored instance id before executing the call
 * synchronously. While the call runs, the job is registered so that a JobStopRequest with this
 * TAG, handled on the main thread, can cancel it. A 200 posts UpdateSettingsEvent with the body;
 * other statuses post an empty UpdateSettingsEvent and then the parsed ErrorParser, and onCancel
 * posts an empty event too.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.UpdateSettingsEvent;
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

public class UpdateSettingsJob extends BaseJob {

    public static final String TAG = "UpdateSettingsJob";

    Call<BaseResponse> request;
    Map<String, String> data;

    public UpdateSettingsJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        // Only the reference is stored, so the instance_uuid entry added in onRun also appears in
        // the caller's map, and that map must accept puts.
        this.data = data;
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
            // Each run overwrites the same key, so a rerun sends the same set of keys as the first
            // run.
            data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
            request = NetworkService.getInstance().getAPI().updateSettings(data);
            // A cancel from stopRequest makes this throw, leaving the job registered until the
            // check at the start of a rerun or onCancel deals with it.
            Response<BaseResponse> response = request.execute();
            if (response.code() == 200) {
                EventBus.getDefault().post(new UpdateSettingsEvent(response.body()));
            } else {
                // The failure event precedes the error details, so it is sent even when parsing
                // the error body fails with IOException.
                EventBus.getDefault().post(new UpdateSettingsEvent());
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
                EventBus.getDefault().unregister(UpdateSettingsJob.this);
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
        // Listeners get an empty event on cancel, matching the HTTP-failure case but without an
        // ErrorParser after it.
        EventBus.getDefault().post(new UpdateSettingsEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        // Any throwable that shouldRetry rejects ends the job here instead of scheduling another
        // run.
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
