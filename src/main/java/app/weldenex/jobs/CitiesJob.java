/*
 * Downloads the city list on a job-queue thread and replaces the cities stored in the default
 * Realm with it. No result event is posted, so the new data shows only through Realm. The job
 * stays registered on the EventBus for the run so a JobStopRequest with its tag can cancel the
 * call. A non-200 response leaves the stored cities untouched, and thrown failures rerun with
 * backoff from 1000 ms up to four runs when BaseJob.shouldRetry allows.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.cities.CitiesResponse;
import app.weldenex.models.cities.CitiesResponseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CitiesJob extends BaseJob {

    public static final String TAG = "CitiesJob";
    Call<CitiesResponse> request;

    public CitiesJob(int priority) {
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
        if (isCancelled()) return;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        request = NetworkService.getInstance().getAPI().cites();
        // Because the Response type is raw, the body is cast to CitiesResponse inside the
        // transaction.
        Response response = request.execute();
        try {
            if (response.code() == 200) {
                Realm cityRealm = Realm.getDefaultInstance();
                try {
                    // Deleting every stored CitiesResponseResponse before the copy, in one
                    // transaction, makes the table match this response exactly, so cities missing
                    // from it disappear. If the copy throws, the transaction is rolled back and
                    // the old list survives, while the error is only logged by the outer catch.
                    cityRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.delete(CitiesResponseResponse.class);
                            realm.copyToRealmOrUpdate(((CitiesResponse) response.body()).getResponse());
                        }
                    });
                } finally {
                    // Realm instances are counted per thread and must be closed on the thread that
                    // opened them. The finally closes this one even when the transaction throws.
                    cityRealm.close();
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }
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
