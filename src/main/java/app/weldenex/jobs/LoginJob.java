/*
 * Logs in with a username and password. On a 200 response it stores the returned token in
 * AppRecord, converts the response data into an AccountData that DataStorage saves, and posts the
 * Account on the default EventBus. Other statuses post an Account built from the code, and
 * cancellation posts code -1. A ResponseCodeEvent with the status follows in both response cases.
 * While the call runs, the job listens for a JobStopRequest with this TAG to cancel it.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.config.AppRecord;
import app.weldenex.config.DataStorage;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.ResponseCodeEvent;
import app.weldenex.jobs.base.BaseJob;
import app.weldenex.models.account.Account;
import app.weldenex.models.account.AccountData;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class LoginJob extends BaseJob {
    public static final String TAG = "LoginJob";
    String username, password;
    Call<Account> request;

    public LoginJob(int priority, String username, String password) {
        // No tag is added, so the job cannot be cancelled by tag. It still runs as a single
        // instance in its own group.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG));
        this.password = password;
        this.username = username;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {
            // Registering here, before the blocking call, lets stopRequest cancel the login.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            request = NetworkService.getInstance().getAPI().login(username, password);
            Response<Account> response = request.execute();
            if (response.code() == 200) {
                Gson gson = new Gson();
                // The data is serialized to a JSON tree and read back as AccountData.
                // getAsJsonObject throws if the data is not a JSON object, and that throw leaves
                // onRun toward the retry decision.
                AccountData accountData = gson.fromJson(gson.toJsonTree(response.body().getData()).getAsJsonObject(), AccountData.class);
                // The token is stored before the account data is saved and the event is posted.
                // Code that reacts to the event can therefore already read it, for example through
                // the token lookup that DeleteOrderJob performs.
                AppRecord.put("token", response.body().getToken());
                DataStorage.getInstance().saveAppAccountData(accountData);
                EventBus.getDefault().post(response.body());
            } else {
                // The Account carries only the status code, so subscribers can tell a rejected
                // login from success.
                EventBus.getDefault().post(new Account(response.code()));
            }
            // The status event follows whichever Account was posted.
            EventBus.getDefault().post(new ResponseCodeEvent(response.code()));
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final JobStopRequest request) {
        Log.d(getClass().getName(), request.getJobTag());
        if (request.getJobTag().equals(this.TAG)) {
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
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // The code -1 marks a login that was cancelled, as opposed to one that was rejected.
        EventBus.getDefault().post(new Account(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // Any rerun waits 1000 ms first.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // The job runs twice at most, so there is only one retry.
        return 2;
    }
}
