/*
 * Loads the list of types and reports it twice on the default EventBus. First it posts a
 * TypeResponseEvent carrying the code, plus the list on 200 or only the code otherwise. Then it
 * posts a ResponseCodeEvent with the raw HTTP code for listeners that track status alone. A
 * cancelled job posts a TypeResponseEvent with -1 instead. While the call runs, the job is
 * subscribed so a JobStopRequest tagged TypesJob can cancel it from the main thread.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.events.TypeResponseEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.Type;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class TypesJob extends BaseJob {
    public static final String TAG = "TypesJob";
    /**
     * Assigned on each run and cleared by stopRequest after it cancels the call.
     */
    Call<List<Type>> request;

    public TypesJob(int priority) {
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

            // A fresh call is created on every run, since a Retrofit Call executes only once.
            // Assigning it before execute makes it available for stopRequest to cancel.
            request = NetworkService.getInstance().getAPI().types();

            Response<List<Type>> response = request.execute();

            try {

                // A List has no code field to set, so the code and the list travel together in the
                // event.
                if (response.code() == 200)
                    EventBus.getDefault().post(new TypeResponseEvent(response.code(), response.body()));

                else
                    EventBus.getDefault().post(new TypeResponseEvent(response.code()));


            } catch (Exception e) {

                // An exception while posting the type event is logged, and the ResponseCodeEvent
                // below is still sent.
                Log.d(getClass().getSimpleName(), e.getMessage());
            }

            // This is posted outside the try block, so it goes out even when the type event
            // failed. An exception from execute skips both posts.
            EventBus.getDefault().post(new ResponseCodeEvent(response.code()));

            // Skipped when execute throws. In that case the isRegistered guards in onRun and
            // onCancel handle the leftover subscription.
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        // All jobs receive every JobStopRequest, so only a matching tag cancels this job's call.
        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            if (this.request != null) {
                // Cancelling unblocks execute with an exception, which is then passed to
                // shouldReRunOnThrowable.
                this.request.cancel();
                this.request = null;
            }

        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // Only the type event is posted on cancel, not a ResponseCodeEvent.
        EventBus.getDefault().post(new TypeResponseEvent(-1));

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The backoff doubles from 1000 ms per run: 1000 ms after run 1, 2000 ms after run 2.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // When this limit is reached, the job ends through onCancel and its -1 event.
        return 4;
    }
}
