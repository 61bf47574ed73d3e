/*
 * Sends a map of order fields, together with the stored token, to the orders endpoint and reports
 * the outcome on the default EventBus as a BaseResponse. On 200 it posts the server body stamped
 * with that code; on any other HTTP code it posts a response holding only the code; when the job
 * is cancelled it posts -1. The call is kept in a field while it runs, so a JobStopRequest tagged
 * OrderJob, handled on the main thread, can cancel it. Bus registration lasts for one run and is
 * dropped in a finally block whether execute returns or throws.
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

public class OrderJob extends BaseJob {
    public static final String TAG = "OrderJob";
    Call<BaseResponse> request;
    /**
     * The order fields, stored as passed rather than copied. Changes the caller makes before the
     * job runs are therefore sent.
     */
    Map<String, String> data;

    public OrderJob(int priority, Map<String, String> data) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

        this.data = data;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            // The token is read on every run rather than at construction, so a retry uses whatever
            // token is stored at that time.
            Call<BaseResponse> call = NetworkService.getInstance().getAPI().orders(AppRecord.get("token", ""), data);
            // The field is assigned before the job subscribes, so a stop request that arrives as
            // soon as the job is registered finds a call to cancel.
            request = call;

            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            try {
                Response<BaseResponse> response = call.execute();

                try {

                    // Only 200 is treated as success, and the body is stamped so subscribers can
                    // tell it from the code-only and -1 responses.
                    if (response.code() == 200) {
                        response.body().setCode(200);
                        EventBus.getDefault().post(response.body());

                    } else
                        EventBus.getDefault().post(new BaseResponse(response.code()));


                } catch (Exception e) {

                    // A failure while building or posting the event is only logged. The run still
                    // completes normally, and no event is posted for it.
                    Log.d(getClass().getSimpleName(), e.getMessage());
                }

            } finally {
                // The check covers the case where stopRequest has already unregistered the job
                // from the main thread.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this);
            }
        }
    }


    /**
     * Delivered on the main thread while onRun may be blocked in execute. Cancelling the stored
     * call makes that execute throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            // The field is cleared after cancelling, so a repeated stop request does nothing.
            if (this.request != null) {
                this.request.cancel();
                this.request = null;
            }

        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

        // Unregistering is not needed here, because onRun's finally block already removed the
        // subscription.
        EventBus.getDefault().post(new BaseResponse(-1));

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay doubles with each run from a 1000 ms base: 1000 ms, 2000 ms, 4000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Once a run beyond this limit fails, the queue cancels the job and onCancel posts -1.
        return 4;
    }
}
