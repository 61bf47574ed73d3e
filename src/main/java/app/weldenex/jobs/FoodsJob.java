/*
 * Fetches the foods of one category and posts a Food object on the default EventBus. Its code is
 * set to 200 on success, to the HTTP status on other responses, and to -1 on cancellation. While
 * the request runs, the job listens for a JobStopRequest with this TAG so the call can be
 * cancelled from the main thread. Exceptions from execute go to shouldReRunOnThrowable, which
 * either schedules a backoff rerun or cancels the job.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.foods.Food;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class FoodsJob extends BaseJob {
    public static final String TAG = "FoodsJob";
    String categoryID;
    Call<Food> request;

    public FoodsJob(int priority, String categoryID) {
        // Jobs sharing this TAG run one at a time in a single group and can be cancelled by tag.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.categoryID = categoryID;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // The job registers before the call so stopRequest can reach it during execute.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            request = NetworkService.getInstance().getAPI().foods(categoryID);
            Response<Food> response = request.execute();
            try {
                if (response.code() == 200) {
                    // Success is marked on the body itself, so subscribers read the same code
                    // field for every outcome. A null body throws here and is only logged, so no
                    // event is posted.
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(new Food(response.code()));
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            // When execute throws, this line is not reached and onCancel does the cleanup.
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final JobStopRequest request) {
        Log.d(getClass().getName(), request.getJobTag());
        // Requests that carry other tags pass through unchanged.
        if (request.getJobTag().equals(this.TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (this.request != null) {
                this.request.cancel();
                this.request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // The code -1 distinguishes cancellation from any HTTP status.
        EventBus.getDefault().post(new Food(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // For example, the waits are 1 s, then 2 s, then 4 s.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // The job is cancelled after its fourth failed run.
        return 4;
    }
}
