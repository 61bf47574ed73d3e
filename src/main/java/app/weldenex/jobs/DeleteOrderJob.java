/*
 * Sends an order-deletion request with the stored token and reports the result on the default
 * EventBus as a BaseResponse whose code is the HTTP status, or -1 when the job is cancelled. The
 * job queue calls onRun on a worker thread. While the request runs, the job stays registered on
 * the bus, so a JobStopRequest carrying this TAG can cancel the Retrofit call from the main
 * thread. A failed or cancelled call throws out of onRun, and shouldReRunOnThrowable then chooses
 * between a backoff retry and cancellation, which ends in onCancel.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteOrderJob extends BaseJob {
    public static final String TAG = "DeleteOrderJob";
    Map<String, String> data;
    Call<BaseResponse> request;

    public DeleteOrderJob(int priority, Map<String, String> data) {
        // Grouping by TAG makes these jobs run one at a time. singleInstanceBy treats every job
        // with this TAG as one single instance, and the tag lets the queue cancel them by TAG.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.data = data;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // The check avoids a second registration when a rerun follows a throw that left the
            // job registered.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            request = NetworkService.getInstance().getAPI().ordersDelete(AppRecord.get("token", ""), data);
            Response<BaseResponse> response = request.execute();
            try {
                if (response.code() == 200) {
                    // Setting 200 on the parsed body lets subscribers test success the same way as
                    // on the error objects built below. If the body is null this throws, the catch
                    // logs it, and no result is posted.
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(new BaseResponse(response.code()));
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            // This line is skipped when execute throws, so the registration is then left for a
            // rerun or for onCancel.
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final JobStopRequest request) {
        Log.d(getClass().getName(), request.getJobTag());
        // Every registered job receives every JobStopRequest, so only a request with this job's
        // TAG acts.
        if (request.getJobTag().equals(this.TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            // Clearing the field after cancel makes a repeated stop request a no-op.
            if (this.request != null) {
                this.request.cancel();
                this.request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new BaseResponse(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay doubles from 1000 ms: after run 1 it waits 1 s, after run 2 it waits 2 s,
            // after run 3 it waits 4 s.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // This allows four runs in total, so at most three backoff waits happen before onCancel
        // posts -1.
        return 4;
    }
}
