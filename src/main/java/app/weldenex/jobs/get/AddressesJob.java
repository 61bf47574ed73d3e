/*
 * Loads the saved addresses for this app instance and reports them over EventBus. onRun subscribes
 * the job and executes the locations call with the stored instance.uuid. On 200 it posts the body
 * stamped with its status code and fromHome; otherwise it posts an AddressesResponse carrying the
 * failing code and then an ErrorParser. The job unsubscribes at the end. A JobStopRequest with
 * this TAG cancels the call, and onCancel posts AddressesResponse(-1).
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.addresses.AddressesResponse;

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

public class AddressesJob extends BaseJob {
    public static final String TAG = "AddressesJob";
    Call<AddressesResponse> request;
    boolean fromHome;
    /**
     * Built with requireNetwork only, so this variant has no group, single-instance id or tag.
     * Several copies can therefore be queued and run side by side, and queue operations that
     * select by tag do not reach them.
     */
    public AddressesJob(int priority, boolean fromHome) {
        super(new Params(priority).requireNetwork());
        this.fromHome = fromHome;
    }
    /**
     * Leaves fromHome false; unlike the other constructor, this variant is grouped,
     * single-instanced and tagged by TAG.
     */
    public AddressesJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Response<AddressesResponse> response;
            // If building or executing the call throws, the job unsubscribes before rethrowing, so
            // the queue's retry decision starts without a lingering subscription.
            try {
                request = NetworkService.getInstance().getAPI().locations(AppRecord.get("instance.uuid",""));
                response = request.execute();
            } catch (Throwable t) {
                EventBus.getDefault().unregister(this);
                throw t;
            }
            try {
                if (response.code() == 200 ){
                    // Example: a 200 reply is posted carrying code 200 and the fromHome value
                    // given at construction.
                    response.body().setCode(response.code());
                    response.body().setFromHome(fromHome);
                    EventBus.getDefault().post(response.body());
                } else {
                    // A non-200 reply puts its status code in the posted response, for example
                    // AddressesResponse(500), before the error body is parsed.
                    EventBus.getDefault().post(new AddressesResponse(response.code()));
                    //ApiError
                    ResponseBody responseBody = response.errorBody();
                    TypeAdapter<ErrorParser> adapter = new Gson().getAdapter(ErrorParser.class);
                    try {
                        ErrorParser error = adapter.fromJson(responseBody.string());
                        error.setCode(response.code());
                        EventBus.getDefault().post(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), e.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(this.getClass().getName(), event.getJobTag());

        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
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
        // -1 is not an HTTP status, so subscribers can tell a cancelled job from a server reply.
        EventBus.getDefault().post(new AddressesResponse(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    public void onAdded() {

    }
}
