/*
 * Works on a job-queue thread and posts two events to the default EventBus. The first is a
 * FavoriteItem: the server body on 200, or an empty item otherwise. The second is a
 * ResponseCodeEvent with the HTTP status. Cancelling the job unregisters and then posts an empty
 * FavoriteItem. A JobStopRequest with this class's TAG cancels the running call, and thrown
 * failures rerun with exponential backoff from 1000 ms when BaseJob.shouldRetry allows, up to four
 * runs.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.favorites.FavoriteItem;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends deleteFavoriteItem for the given id. Instances share a single-instance id only when they
 * carry the same id.
 */
public class DeleteFavoriteItemJob extends BaseJob {

    public static final String TAG = "DeleteFavoriteItemJob";
    Call<FavoriteItem> request;
    String deviceId;

    public DeleteFavoriteItemJob(int priority, String pDeviceId) {
        // Every id shares one group, so deletes for different items still run one at a time.
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG + pDeviceId)
                .addTags(TAG));
        this.deviceId = pDeviceId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (isCancelled()) return;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        request = NetworkService.getInstance().getAPI().deleteFavoriteItem(deviceId);
        Response<FavoriteItem> response = request.execute();
        try {
            if (response.code() == 200) {
                // The flag is forced to false on the client, so the posted item reads as not
                // favorite whatever the body held. A 200 with no body throws here and is only
                // logged, which skips the FavoriteItem post, but the ResponseCodeEvent still goes
                // out.
                response.body().setFavorite(false);
                EventBus.getDefault().post(response.body());
            } else EventBus.getDefault().post(new FavoriteItem());
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }

        EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {
        Log.d(this.getClass().getName(), request.getJobTag());
        // Matching on TAG alone means one stop request cancels every registered
        // DeleteFavoriteItemJob, whatever id it carries.
        if (request.getJobTag().equals(TAG)) {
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
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new FavoriteItem());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
