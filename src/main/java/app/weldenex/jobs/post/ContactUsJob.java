/*
 * Sends an enquiry form to the server as a queued network job and reports on the default EventBus
 * through ContactUsEvent. onRun registers for stop requests and sends the caller's map as is. On
 * 200 it posts an event wrapping the body; otherwise it posts an empty event plus a parsed
 * ErrorParser. The finally block unregisters on every exit, and the request field lets stopRequest
 * cancel the blocked call from the main thread.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ContactUsEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.BaseResponse;
import app.weldenex.models.api.ErrorParser;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ContactUsJob extends BaseJob {

    public static final String TAG = "ContactUsJob";

    Map<String, String> data;
    Call<BaseResponse> request;

    public ContactUsJob(int priority, Map<String, String> data) {
        // One waiting copy at most; an enquiry added while another waits is cancelled, and its
        // onCancel posts an empty event.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.data = data;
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
            try {

                // The map goes out unchanged; no instance id is added.
                request = NetworkService.getInstance().getAPI().enquiries(data);
                Response<BaseResponse> response = request.execute();

                if (response.code() == 200) {
                    EventBus.getDefault().post(new ContactUsEvent(response.body()));
                } else {
                    // An empty event marks failure; the server's error arrives as a separate
                    // ErrorParser post.
                    EventBus.getDefault().post(new ContactUsEvent());

                    ResponseBody errorBody = response.errorBody();
                    Gson gson = new Gson();
                    TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);
                    try {
                        ErrorParser error = adapter.fromJson(errorBody.string());
                        error.setCode(response.code());
                        EventBus.getDefault().post(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                // Runs even when execute throws, so a retry starts with the job unregistered.
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest jobStopRequest) {
        Log.d(getClass().getName(), jobStopRequest.getJobTag());
        if (jobStopRequest.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
            }
            if (request != null) {
                request.cancel();
                // Clearing the field drops the cancelled call.
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Subscribers see the same empty event as on an HTTP failure.
        EventBus.getDefault().post(new ContactUsEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff grows with runCount from a 1000 ms base while shouldRetry allows it.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
