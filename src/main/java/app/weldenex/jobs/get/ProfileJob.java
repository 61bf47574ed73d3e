/*
 * Fetches the account profile as a background job, caches the email and name in AppRecord, and
 * posts the response on the default EventBus. Any status other than 200 posts an empty
 * AccountResponse and then an ErrorParser with the HTTP code. A JobStopRequest with this TAG
 * cancels the running call, and onCancel posts an empty AccountResponse.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.account.AccountResponse;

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

public class ProfileJob extends BaseJob {

    public final static String TAG = "ProfileJob";

    /**
     * Takes only a priority, and the TAG doubles as group and single-instance id, so profile loads
     * run one at a time.
     */
    public ProfileJob(int priority) {
        super(new Params(priority)
                .requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));

    }

    @Override
    public void onAdded() {

    }

    /**
     * Holds the in-flight call, which stopRequest clears after cancelling it.
     */
    Call<AccountResponse> request;


    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            // Registered before executing, so a stop request can arrive during the call.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }


            request = NetworkService.getInstance().getAPI().profile();

            Response<AccountResponse> response = request.execute();

            try {

                if (response.code() == 200) {

                    // Stored before posting so subscribers already see the new values in
                    // AppRecord; a null body or null data throws here and is only logged, with
                    // nothing posted.
                    AppRecord.put("app.email", response.body().getData().getEmail());
                    AppRecord.put("app.name", response.body().getData().getName());

                    EventBus.getDefault().post(response.body());
                } else {

                    EventBus.getDefault().post(new AccountResponse());

                    ResponseBody responseBody = response.errorBody();

                    Gson gson = new Gson();
                    TypeAdapter<ErrorParser> adapter = gson.getAdapter(ErrorParser.class);

                    try {

                        ErrorParser errorParser = adapter.fromJson(responseBody.string());

                        errorParser.setCode(response.code());

                        EventBus.getDefault().post(errorParser);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }


            // Reached only when execute returns; a thrown call error skips it, and onCancel
            // unregisters if the job is finally cancelled.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest request) {

        Log.d(getClass().getName(), request.getJobTag());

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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().post(new AccountResponse());
    }


    @Override
    protected RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount) {

        // Retryable throwables rerun after 1000 ms, then 2000 ms, then 4000 ms, and any other
        // throwable cancels the job at once.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        else
            return RetryConstraint.CANCEL;

    }


    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
