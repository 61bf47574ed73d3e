/*
 * Deletes either all notifications or a single one on the server as a queued network job, using
 * the instance id from AppRecord. The caller's DeleteNotificationEvent both chooses the call and
 * is posted back on the default EventBus. On 200 it carries the server's BaseResponse; otherwise
 * it goes back without a response being set, followed by a parsed ErrorParser. stopRequest may
 * cancel the blocked call from the main thread through the request field, and onCancel posts the
 * same event again.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.DeleteNotificationEvent;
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

public class DeleteNotificationJob extends BaseJob {

    public static final String TAG = "DeleteNotificationJob";

    /**
     * The object passed in is mutated and posted, so subscribers receive the caller's own
     * instance.
     */
    DeleteNotificationEvent deleteNotificationEvent;
    Call<BaseResponse> request;

    public DeleteNotificationJob(int priority, DeleteNotificationEvent deleteNotificationEvent) {
        // At most one delete job waits at a time; a second one added meanwhile is cancelled, which
        // posts its event through onCancel.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.deleteNotificationEvent = deleteNotificationEvent;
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

            // isAll takes precedence; the id is read only when it is false.
            if (deleteNotificationEvent.isAll())
                request = NetworkService.getInstance().getAPI().clearAllNotifications(AppRecord.get("instance.uuid", ""));
            else
                request = NetworkService.getInstance().getAPI().clearNotificationsById(deleteNotificationEvent.getId(), AppRecord.get("instance.uuid", ""));

            Response<BaseResponse> baseResponse = request.execute();

            if (baseResponse.code() == 200) {
                // Setting the response before posting lets subscribers tell success from failure
                // on the same event type.
                deleteNotificationEvent.setBaseResponse(baseResponse.body());
                EventBus.getDefault().post(deleteNotificationEvent);
            } else {
                // Failure posts the event without setting a response; the ErrorParser follows.
                EventBus.getDefault().post(deleteNotificationEvent);

                ResponseBody errorBody = baseResponse.errorBody();
                Gson gson = new Gson();
                TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);
                try {
                    ErrorParser error = adapter.fromJson(errorBody.string());
                    error.setCode(baseResponse.code());
                    EventBus.getDefault().post(error);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Not in a finally block, so a thrown call leaves the job registered until the next
            // run or onCancel.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The event goes back without a new response, as on an HTTP failure.
        EventBus.getDefault().post(deleteNotificationEvent);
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
