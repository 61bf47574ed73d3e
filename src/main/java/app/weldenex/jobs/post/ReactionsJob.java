/*
 * Sends a reaction for a product and reports it as a ReactionEvent on the default EventBus. onRun
 * fills a new ReactionEvent from the caller's map before the call, so the event names the product,
 * reaction type and status even if the request fails. On status 200 the response body is attached.
 * On any other status the parsed ErrorParser is posted first. The ReactionEvent is posted after
 * either branch, and onCancel posts a bare ReactionEvent.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ReactionEvent;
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

public class ReactionsJob extends BaseJob {
    public ReactionsJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // Kept by reference: the instance_uuid added in onRun shows up in the caller's map, and a
        // missing product_id passes null to reactions.
        this.data = data;
    }

    Map<String, String> data;
    /**
     * Rebuilt at the start of each run, so a retried run never carries a response from an earlier
     * attempt.
     */
    ReactionEvent reactionEvent;
    Call<BaseResponse> request;

    public static final String TAG = "ReactionsJob";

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

        reactionEvent = new ReactionEvent();
        data.put("instance_uuid", AppRecord.get("instance.uuid",""));
        // Copied from the map before the call, so the event describes the request even when no
        // response comes back.
        reactionEvent.setReactionStatus(data.get("reaction_status"));
        reactionEvent.setReactionType(data.get("reaction_type"));
        reactionEvent.setProductId(data.get("product_id"));
        //get result from network
        request = NetworkService.getInstance().getAPI().reactions(data.get("product_id"), data);
        Response<BaseResponse> response = request.execute();

        // Only the success path sets a response, so on any other status the posted event carries
        // the request fields but no response.
        if (response.code() == 200)
            reactionEvent.setBaseResponse(response.body());
        else {
            ResponseBody error = response.errorBody();
            TypeAdapter<ErrorParser> adapter = (new Gson()).getAdapter(ErrorParser.class);
            try {
                ErrorParser responseError = adapter.fromJson(error.string());
                // The status rides on the error so subscribers can tell one failure code from
                // another.
                responseError.setCode(response.code());
                EventBus.getDefault().post(responseError);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Posted after any ErrorParser, so on failure listeners receive the error first.
        EventBus.getDefault().post(reactionEvent);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        // Other jobs see the same stop events, so the tag filters them.
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
            }

            if (request != null) {
                // Cancelling makes the blocked execute in onRun throw, so no ReactionEvent is
                // posted from that run.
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
        // Unlike the run's event, this one carries no product id, type, status or response.
        EventBus.getDefault().post(new ReactionEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The backoff begins at 1000 ms and doubles with each run.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Caps the job at four runs before onCancel.
        return 4;
    }
}
