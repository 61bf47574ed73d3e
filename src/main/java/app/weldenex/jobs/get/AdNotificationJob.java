/*
 * Fetches an ad notification by id and reports the outcome only through EventBus. onRun subscribes
 * the job, runs the call synchronously, posts the body on 200 or an empty AdNotification followed
 * by an ErrorParser otherwise, then unsubscribes. While subscribed, a JobStopRequest carrying this
 * TAG cancels the in-flight call from the main thread. onCancel unsubscribes if needed and posts
 * an empty AdNotification, so listeners still receive a result.
 */
package app.weldenex.jobs.get;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.api.ErrorParser;
import app.weldenex.models.api.ad.AdNotification;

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

public class AdNotificationJob extends BaseJob {
  public static final String TAG = "AdNotificationJob";
  Call<AdNotification> request;
  String id;

  public AdNotificationJob(int priority, String id) {
    // TAG serves as group, single-instance id and tag, so these jobs run one at a time and at most
    // one waits in the queue.
    super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
    this.id = id;
  }


  @Override
  public void onRun() throws Throwable {
    if (!isCancelled()) {

      // EventBus rejects a second registration of the same subscriber, so a rerun that finds the
      // job still registered skips this step.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
      request = NetworkService.getInstance().getAPI().imageNotification(id);
      // Exceptions from execute, including the one a cancelled call raises, leave onRun at this
      // point and go to shouldReRunOnThrowable.
      Response<AdNotification> response = request.execute();
      try {
        if (response.code() == 200) {
          EventBus.getDefault().post(response.body());
        } else {
          EventBus.getDefault().post(new AdNotification());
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
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    EventBus.getDefault().post(new AdNotification());
  }

  /**
   * The backoff starts at 1000 ms and grows with runCount; CANCEL ends the job when
   * BaseJob.shouldRetry refuses, for example on a 4xx NetworkException.
   */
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
