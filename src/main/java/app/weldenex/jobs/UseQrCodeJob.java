/*
 * Reports the stored QR code to the server as used, as a queue job whose response is executed but
 * ignored. No event is posted for success, failure or cancellation. The job subscribes to the
 * default EventBus only while the call runs, so that a JobStopRequest tagged UseQrCodeJob,
 * delivered on the main thread, can cancel the stored call.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.qrcode.QrCodeResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UseQrCodeJob extends BaseJob {
    public static final String TAG = "UseQrCodeJob";
    /**
     * Set at the start of each run and cleared by stopRequest after cancelling.
     */
    Call<QrCodeResponse> request;


    public UseQrCodeJob(int priority) {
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

            // The code is read from storage when the job runs, so the value stored at that moment
            // is the one reported.
            request = NetworkService.getInstance().getAPI().used(AppRecord.get("app.qrcode", ""));

            try {
                // A non-2xx reply returns normally and completes the job. Only a thrown exception
                // leads to a retry decision.
                request.execute();
            } finally {
                // The check is needed because stopRequest may already have unregistered the job on
                // the main thread.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

        // All jobs receive every stop event, and only this tag cancels this call.
        if (request.getJobTag().equals(TAG)) {

            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }

            if (this.request != null) {
                // Cancelling makes execute throw in onRun, which hands the throwable to
                // shouldReRunOnThrowable.
                this.request.cancel();
                this.request = null;
            }

        }
    }

    /**
     * Empty, so a cancelled report is dropped without notice.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The wait doubles from 1000 ms with each run: 1000 ms, 2000 ms, 4000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // After four runs the queue stops retrying and cancels the job.
        return 4;
    }
}
