/*
 * Loads one order by its id and returns the result over EventBus. onRun subscribes the job and
 * executes getOrder synchronously. On 200 it posts the parsed OrderResponse; otherwise it posts an
 * empty OrderResponse plus an ErrorParser carrying the status code. It then unsubscribes. A
 * JobStopRequest with this TAG cancels the pending call from the main thread. onCancel
 * unsubscribes if needed before posting an empty OrderResponse.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.orders.OrderResponse;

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

public class GetOrderDetailsJob extends BaseJob {
  public static final String TAG = "GetOrderDetailsJob";
  Call<OrderResponse> request;
  String orderId;

  public GetOrderDetailsJob(int priority, String orderId) {
    // With TAG as group and single-instance id, only one order lookup runs at a time. One enqueued
    // while another is still waiting is cancelled, which posts an empty OrderResponse through
    // onCancel.
    super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
    this.orderId = orderId;
  }

  @Override
  public void onRun() throws Throwable {
    if (!isCancelled()) {

      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
      request = NetworkService.getInstance().getAPI().getOrder(orderId);
      // An exception here bypasses the unsubscribe below and goes to shouldReRunOnThrowable. A
      // rerun finds the job still registered, and onCancel unsubscribes it if the queue gives up.
      Response<OrderResponse> response = request.execute();
      try {
        if (response.code() == 200) {
          EventBus.getDefault().post(response.body());
        } else {
          // Posting the empty OrderResponse first means listeners hear back even if the error body
          // cannot be turned into an ErrorParser.
          EventBus.getDefault().post(new OrderResponse());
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


  /**
   * Runs on the main thread; cancelling the call makes execute in onRun throw, which hands control
   * to the retry policy.
   */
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
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    EventBus.getDefault().post(new OrderResponse());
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
