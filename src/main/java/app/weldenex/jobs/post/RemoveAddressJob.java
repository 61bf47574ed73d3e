/*
 * Asks the server to delete one saved location, identified by the id given at construction plus
 * the stored instance id, and reports the outcome as events on the default EventBus. onRun
 * registers the job so that a JobStopRequest with this TAG can cancel the blocking call from the
 * main thread, runs the call, then unregisters. A 200 posts the returned AddAddressEvent. Any
 * other status posts an AddAddressEvent carrying that status, followed by the parsed ErrorParser.
 * A final cancel posts one with code -1.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.AddAddressEvent;
import app.weldenex.jobs.base.BaseJob;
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

public class RemoveAddressJob extends BaseJob {

    public static final String TAG = "RemoveAddressJob";


    Call<AddAddressEvent> request;
    String locationId;

    /**
     * The same tag serves as group, single-instance id and job tag, and stopRequest matches on it
     * as well.
     */
    public RemoveAddressJob(int priority, String locationId) {
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        this.locationId = locationId;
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
            request = NetworkService.getInstance().getAPI().removeLocations(locationId,
                    AppRecord.get("instance.uuid", ""));
            // This blocks the job thread until the server answers; a cancel from stopRequest makes
            // it throw, which ends the run before the unregister below.
            Response<AddAddressEvent> response = request.execute();
            if (response.code() == 200) {
                // Stamping 200 on the body lets subscribers read the outcome from the same code
                // field that the failure events fill.
                response.body().setCode(200);
                EventBus.getDefault().post(response.body());
            } else {
                // This is posted before the error details. For example, a 404 posts
                // AddAddressEvent(404) and then an ErrorParser with code 404. If reading or
                // parsing the body throws IOException, only this first event is sent.
                EventBus.getDefault().post(new AddAddressEvent(response.code()));
                ResponseBody body = response.errorBody();
                TypeAdapter<ErrorParser> adapter = new Gson().getAdapter(ErrorParser.class);
                try {
                    ErrorParser errorParser = adapter.fromJson(body.string());
                    errorParser.setCode(response.code());
                    EventBus.getDefault().post(errorParser);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(this.getClass().getName(), event.getJobTag());
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(RemoveAddressJob.this);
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
        // -1 is the code subscribers receive when the job is given up rather than answered by the
        // server.
        EventBus.getDefault().post(new AddAddressEvent(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
