/*
 * Executes an orders request on the job queue thread and reports the result on the default
 * EventBus as an OrdersResponse. On 200 it posts the server body stamped with that code; on any
 * other code it posts a response holding only the code; when the queue cancels the job it posts
 * -1. While running, the job subscribes to the bus so that a JobStopRequest tagged OffersJob can
 * cancel the in-flight call from the main thread. Thrown failures are retried with growing delays
 * when shouldRetry accepts them.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.orders.OrdersResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OffersJob extends BaseJob {
    public static final String TAG = "OffersJob";
    /**
     * The call currently being executed, kept so stopRequest can cancel it. stopRequest sets it
     * back to null after cancelling.
     */
    Call<OrdersResponse> request;

    public OffersJob(int priority) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            Response<OrdersResponse> response = request.execute();

            try {

                // Only 200 counts as success. The code is set on the body so subscribers can tell
                // it apart from the error-code and -1 instances posted on the same type.
                if (response.code() == 200) {
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());

                } else
                    EventBus.getDefault().post(new OrdersResponse(response.code()));


            } catch (Exception e) {

                // Exceptions raised while building or posting the event are logged and swallowed,
                // so the job still ends as done.
                Log.d(getClass().getSimpleName(), e.getMessage());
            }

            // If execute throws, this line is skipped and the job stays subscribed. That is why
            // registration is checked before registering and again in onCancel.
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread, so it can cancel the call while onRun is blocked in execute on the
     * job thread. Every job listens for the same event type, so the tag check selects this job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            if (this.request != null) {
                // Cancelling makes a blocked execute throw. That throwable then goes through
                // shouldReRunOnThrowable like any other failure.
                this.request.cancel();
                this.request = null;
            }

        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Posting -1 gives subscribers waiting on an OrdersResponse a result even when the queue
        // gives up on the job.
        EventBus.getDefault().post(new OrdersResponse(-1));

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // For example, with the 1000 ms base, run 1 is followed by a 1000 ms wait, run 2 by
            // 2000 ms and run 3 by 4000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // After the fourth failed run the queue cancels the job, which triggers the -1 post in
        // onCancel.
        return 4;
    }
}
