/*
 * Sends the given code to the checkQrCode endpoint on a job-queue thread and posts two events to
 * the default EventBus. The first is a QrCodeResponse: the server body on 200, or an empty object
 * otherwise. The second is a ResponseCodeEvent with the HTTP status. Cancelling the job posts only
 * the empty QrCodeResponse. While running, the job listens for a JobStopRequest with its tag to
 * cancel the call, and failures rerun with backoff from 1000 ms up to four runs when
 * BaseJob.shouldRetry allows.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.qrcode.QrCodeResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CheckQrCodeJob extends BaseJob {

    public static final String TAG = "CheckQrCodeJob";
    Call<QrCodeResponse> request;
    String code;

    public CheckQrCodeJob(int priority, String pCode) {
        // The single-instance id is TAG without the code, so at most one check waits in the queue
        // at a time, whatever code it carries.
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        this.code = pCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (isCancelled()) return;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        request = NetworkService.getInstance().getAPI().checkQrCode(code);
        Response<QrCodeResponse> response = request.execute();
        try {
            if (response.code() == 200) {
                EventBus.getDefault().post(response.body());
            } else EventBus.getDefault().post(new QrCodeResponse());
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }
        EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {
        Log.d(this.getClass().getName(), request.getJobTag());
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
        // Posting an empty QrCodeResponse gives subscribers a result even when the job is
        // cancelled before or between runs.
        EventBus.getDefault().post(new QrCodeResponse());
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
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
