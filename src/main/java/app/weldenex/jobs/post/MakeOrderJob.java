/*
 * Submits an order built from the caller's field map and reports the result on the default
 * EventBus. onRun adds the instance id and a confirm flag to that map, then blocks on the call. On
 * status 200 it posts the CompleteOrderResponse itself. Otherwise it posts an empty
 * CompleteOrderResponse, then an ErrorParser tagged with the order's market_id and the HTTP
 * status. onCancel also posts an empty CompleteOrderResponse.
 */
package app.weldenex.jobs.post;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.basket.orders.request.CompleteOrderResponse;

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

public class MakeOrderJob extends BaseJob {
    public MakeOrderJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // The map is kept by reference, so the fields onRun adds are visible to whoever passed it
        // in.
        this.data = data;
    }

    Map<String, String> data;

    Call<CompleteOrderResponse> request;

    public static final String TAG = "MakeOrderJob";

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (isCancelled())
            return;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // put replaces existing keys, so a re-run sets the same two entries again instead of
        // adding more.
        data.put("instance_uuid", AppRecord.get("instance.uuid",""));
        // This job always sends confirm as "0".
        data.put("confirm", "0");
        //get result from network
        request = NetworkService.getInstance().getAPI().ordersMake(data);
        // The call is kept in request before it blocks, so stopRequest can cancel it.
        Response<CompleteOrderResponse> response = request.execute();

        // No wrapper event: subscribers listen for CompleteOrderResponse directly, and only status
        // 200 counts as success.
        if (response.code() == 200)
            EventBus.getDefault().post(response.body());
        else {
            // It has the same type as the success post, so a CompleteOrderResponse subscriber also
            // hears of the failure.
            EventBus.getDefault().post(new CompleteOrderResponse());
            ResponseBody error = response.errorBody();
            TypeAdapter<ErrorParser> adapter = (new Gson()).getAdapter(ErrorParser.class);
            try {
                ErrorParser responseError = adapter.fromJson(error.string());
                // market_id comes from the caller's map; if the map has none, get returns null and
                // null is stored.
                responseError.setMarketId(data.get("market_id"));
                responseError.setCode(response.code());
                EventBus.getDefault().post(responseError);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Not reached when execute throws, which is why onCancel checks the registration again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        // Each JobStopRequest reaches all subscribed jobs, so the tag picks out this one.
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
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // A job that exhausts its retries still ends with the same empty-response signal as a
        // failed status.
        EventBus.getDefault().post(new CompleteOrderResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The backoff doubles from 1000 ms per run: 1 s, 2 s, then 4 s.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Four runs at most before onCancel.
        return 4;
    }
}
