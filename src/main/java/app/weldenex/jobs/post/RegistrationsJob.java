/*
 * Sends this device's registration details to the server as one network job: OS, device id, push
 * registration id when one is stored, instance id, language and the notification flag. onRun
 * registers the job on the default EventBus, builds the map from AppRecord, executes the call
 * synchronously and then unregisters. A JobStopRequest carrying this TAG, handled on the main
 * thread, cancels the call in flight. The HTTP response is never read, so no event is posted for
 * success or failure, and onCancel only unregisters.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
import app.weldenex.tools.Device;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RegistrationsJob extends BaseJob {

    public static final String TAG = "RegistrationsJob";

    Map<String, String> data;

    Call<BaseResponse> request;

    /**
     * groupBy makes jobs with this tag run one after another, and singleInstanceBy limits the
     * queue to a single pending job with this tag.
     */
    public RegistrationsJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // The check matters on reruns: if execute threw last time, the final unregister was
            // skipped, and registering the same object twice would fail.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // A fresh map on each run means no entry from an earlier run survives; reg_id is sent
            // only when a push id has been stored.
            data = new HashMap<>();
            data.put("os", "android");
            data.put("device_id", Device.getDeviceId(getApplicationContext()));
            if (AppRecord.get("gcm.id", null) != null) {
                data.put("reg_id", AppRecord.get("gcm.id", null));
            }
            data.put("instance_uuid", AppRecord.get("instance.uuid", ""));
            data.put("lang", AppRecord.get("language", "en"));
            data.put("is_notifiable", AppRecord.getBoolean("notification.enable.flag", true) ? "1" : "0");


            request = NetworkService.getInstance().getAPI().registrations(data);
            // Retrofit returns normally for any HTTP status and throws only on transport failure
            // or cancellation, so only those cases reach shouldReRunOnThrowable.
            request.execute();

            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(this.getClass().getName(), event.getJobTag());
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(RegistrationsJob.this);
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
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay doubles with each run: runCount 1, 2 and 3 wait 1000, 2000 and 4000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
