/*
 * Shows a screen where the user enters a verification code for one user id, with a resend option
 * held back by a 60-second countdown. Taps on the three ripple views arrive in onComplete. Submit
 * runs valid, which queues a VerificationsJob, and resend queues a ReSendCodeJob once the
 * countdown has unlocked it. Results come back as EventBus events on the main thread. A successful
 * verification removes the fragment and queues a ProfileJob, and a successful resend relocks and
 * restarts the countdown. The view fields are filled in onCreateView and cleared in onDestroyView,
 * so they hold views only between those two calls.
 */
package app.weldenex.ui.fragments.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ReSendCodeEvent;
import app.weldenex.jobs.get.ProfileJob;
import app.weldenex.jobs.post.ReSendCodeJob;
import app.weldenex.jobs.post.VerificationsJob;
import app.weldenex.models.api.account.AccountResponse;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerificationsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    public static final String ARG_SEARCH = "search";


    /**
     * Progress dialog from Device.getProgressDialog. It is shown before each queued job and
     * cancelled by both result handlers and by stopProgresses.
     */
    Dialog dialog;
    Unbinder unbinder;
    /**
     * Filled during onCreate, so it is null before that, and jobs can be queued only after
     * onCreate has run.
     */
    @Inject
    JobManager jobManager;
    RippleView backRippleView;
    RippleView reSendRippleView;
    TextView screenTitleTextView;
    TextView reSendTextView;
    EditText codeEditText;
    TextView submitTextView;
    RippleView submitRippleView;
    EditText codeLabelEditText;
    /**
     * Request body for VerificationsJob. Because it is a field reused across submits, a market_id
     * put by an earlier submit stays in the map.
     */
    Map<String, String> dataParameter = new HashMap<>();

    /**
     * Starts true, so resend taps are ignored until the first countdown reaches zero. The timer
     * sets it false, and a successful resend sets it true again.
     */
    boolean lockedReSend = true;
    /**
     * Remaining countdown shown in reSendTextView; it is read and changed only inside runnables
     * posted to the main looper.
     */
    int seconds = 0;
    /**
     * The countdown now running, kept so that startTimer and onDestroyView can cancel it.
     */
    private Timer countdownTimer;
    boolean isConnectionWithServer;
    /**
     * Set by newInstance and read back from the arguments in onCreate; it is passed to both the
     * resend job and the verification job.
     */
    private String userId ;




    /**
     * The id is kept in a field and in the arguments, which bring it back when the system
     * recreates the fragment.
     */
    public static VerificationsFragment newInstance(String userId) {
        VerificationsFragment fragment = new VerificationsFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setUserId(userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        // Registers this fragment as the activity's listener after the super call. onPause clears
        // it, so the language and back callbacks reach this fragment only while it is resumed.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(ARG_SEARCH)) {

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView and before any tap, so jobManager is set
        // whenever onComplete or valid use it.
        AppData.getInstance().getAppComponent().inject(VerificationsFragment.this);
        // The current field value is the default when the key is missing. After the system
        // recreates the fragment the field is null, and only the argument brings the id back.
        if (getArguments() != null)
            userId = getArguments().getString("user_id", userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(
                R.layout.app_verifications_fragment, container, false);
        // Binding must come first, because the listener calls below would otherwise run on null
        // view fields.
        unbinder = ButterKnife.bind(this, rootView);
        backRippleView.setOnRippleCompleteListener(this);
        submitRippleView.setOnRippleCompleteListener(this);
        reSendRippleView.setOnRippleCompleteListener(this);
        dialog = Device.getProgressDialog(getActivity());
        // Starts a fresh 60-second countdown for each new view; onDestroyView cancels it.
        startTimer();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        // Shows the value stored under mobile.number.temp, or an empty string when nothing is
        // stored there.
        codeLabelEditText.setText(AppRecord.get("mobile.number.temp", ""));

        codeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes the error set by valid as soon as the field holds any non-blank text.
                if (s.toString().trim().length() > 0)
                    codeEditText.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    /**
     * Cancels any running countdown, resets seconds to 60 and schedules a tick every 1000 ms, with
     * the first tick at once. Each tick posts to the main looper before it touches seconds or the
     * views. Because the first tick runs immediately, the label first shows 59. The tick about 59
     * seconds later brings seconds to 0, which stops the timer, unlocks resend and shows the ready
     * text in colorPrimary.
     */
    public void startTimer() {
        seconds = 60;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        final Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        try {
                            seconds = seconds - 1;
                            if (seconds == 0) {
                                // Uses the timer captured by this task, so the timer whose count
                                // reached zero is the one stopped.
                                timer.cancel();
                                timer.purge();
                                lockedReSend = false;
                                AppFactory.determineAppLanguage(new AppLanguage() {
                                    @Override
                                    public void onArabic() {
                                        reSendTextView.setText(getResources().getString(R.string.ar_1981));
                                    }

                                    @Override
                                    public void onEnglish() {
                                        reSendTextView.setText(getResources().getString(R.string.en_1981));
                                    }

                                    @Override
                                    public void onKurdish() {
                                        reSendTextView.setText(getResources().getString(R.string.ku_1981));
                                    }
                                });
                                reSendTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                // While counting down, the label is gray and shows the remaining
                                // seconds between two strings picked for the current language.
                                reSendTextView.setTextColor(Color.parseColor("#afafaf"));
                                AppFactory.determineAppLanguage(new AppLanguage() {
                                    @Override
                                    public void onArabic() {
                                        reSendTextView.setText(getResources().getString(R.string.ar_1991) + " " + seconds + " " + getResources().getString(R.string.ar_1902));
                                    }

                                    @Override
                                    public void onEnglish() {
                                        reSendTextView.setText(getResources().getString(R.string.en_1991) + " " + seconds + " " + getResources().getString(R.string.en_1902));
                                    }

                                    @Override
                                    public void onKurdish() {
                                        reSendTextView.setText(getResources().getString(R.string.ku_1991) + " " + seconds + " " + getResources().getString(R.string.ku_1902));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // An exception in one tick is only printed; the timer keeps running
                            // and later ticks still post.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 0, 1000);

    }

    /**
     * Each language callback sets the title, the submit label and the code hint from that
     * language's strings.
     */
    @Override
    public void onArabic() {
        screenTitleTextView.setText(getResources().getString(R.string.ar_1951));
        submitTextView.setText(getResources().getString(R.string.ar_1961));
        codeEditText.setHint(getResources().getString(R.string.ar_1971));
    }

    @Override
    public void onEnglish() {

        screenTitleTextView.setText(getResources().getString(R.string.en_1951));
        submitTextView.setText(getResources().getString(R.string.en_1961));
        codeEditText.setHint(getResources().getString(R.string.en_1971));
    }

    @Override
    public void onKurdish() {

        screenTitleTextView.setText(getResources().getString(R.string.ku_1951));
        submitTextView.setText(getResources().getString(R.string.ku_1961));
        codeEditText.setHint(getResources().getString(R.string.ku_1971));
    }


    /**
     * Shows the dialog only when it exists and is not already showing.
     */
    public void showProgress() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Handles the result of ReSendCodeJob. The dialog is cancelled for every event, and anything
     * more needs a non-empty message text. Only the success type relocks resend, restarts the
     * countdown and shows a success alert with the server text; other types show nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ReSendCodeEvent data) {
        dialog.cancel();
        if (data.getBaseResponse().getMessage()!=null) {
            if (data.getBaseResponse().getMessage().getText()!=null) {
                if (data.getBaseResponse().getMessage().getText().length() > 0) {
                    if (data.getBaseResponse().getMessage().getType().equals("success")) {

                        lockedReSend=true;
                        startTimer();

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(LanguageDictionary.getInstance()
                                        .success(getActivity()))
                                .setContentText(data.getBaseResponse().getMessage().getText())
                                .setConfirmText(LanguageDictionary.getInstance()
                                        .getDone(getActivity()))
                                .show();

                    }
                }
            }
        }
    }

    /**
     * Handles the result of VerificationsJob. When the message text is non-empty, success removes
     * this fragment through the activity and queues a ProfileJob, and any other type shows an
     * error alert with the server text. An event without message text only cancels the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AccountResponse data) {
        dialog.cancel();
        if (data.getMessage()!=null) {
            if (data.getMessage().getText()!=null) {
                if (data.getMessage().getText().length() > 0) {
                    if (data.getMessage().getType().equals("success")) {
                        ((ApplicationActivity) getActivity()).removeFragment(VerificationsFragment.this);
                        jobManager.addJobInBackground(new ProfileJob(BaseActivity.getPriority()));
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(LanguageDictionary.getInstance()
                                        .error(getActivity()))
                                .setContentText(data.getMessage().getText())
                                .setConfirmText(LanguageDictionary.getInstance()
                                        .getDone(getActivity()))
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView, when the view and its countdown are already gone; it stops the
        // jobs and closes the dialog.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Branches on the id of the ripple view that was tapped.
        switch (rippleView.getId()) {
            case R.id.reSendRippleView: {
                // Taps during the countdown are ignored. The dialog is shown directly here,
                // without the isShowing check that showProgress makes.
                if (!lockedReSend) {
                    dialog.show();
                    jobManager.addJobInBackground(new ReSendCodeJob(BaseActivity.getPriority(), userId));
                }
            }
            break;

            case R.id.submitRippleView: {
                valid();
            }
            break;
            case R.id.backRippleView: {
                getActivity().onBackPressed();
            }
            break;
            default:

                break;

        }
    }

    /**
     * Returns false and shows both a field error and a warning alert when the trimmed code is
     * empty. Otherwise it shows the dialog, queues a VerificationsJob and returns true without
     * waiting; the result arrives later as an AccountResponse event. For example, "  " trims to
     * length 0 and is rejected, while " 1234 " is accepted.
     */
    public boolean valid() {
        codeEditText.clearFocus();
        if (codeEditText.getText().toString().trim().length() == 0) {
            codeEditText.setError(LanguageDictionary.getInstance().enterAllData(getActivity()));
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().enterAllData(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance()
                            .getDone(getActivity()))
                    .show();
            return false;
        } else {
            dialog.show();
            // Adds market_id only when the activity reports one.
            if (((ApplicationActivity) getActivity()).getMarketId() != null) {
                dataParameter.put("market_id", ((ApplicationActivity) getActivity()).getMarketId());
            }
            // The code is sent exactly as typed, spaces included; only the emptiness check trims
            // it.
            dataParameter.put("verification_code", codeEditText.getText().toString());
            jobManager.addJobInBackground(new VerificationsJob(ApplicationActivity.getPriority(), userId, dataParameter));
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown along with the view it updates. Setting the field to null lets the
        // next startTimer skip the cancel.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Clears every bound view field, and they stay null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Sets the connection flag false, cancels every queued job tagged OffersJob and posts a
     * JobStopRequest with the same tag. Any exception is swallowed, so onDestroy still goes on to
     * stopProgresses.
     */
    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception e) {

        }
    }

    @Override
    public void onShouldRestart() {
    }

    /**
     * Cancels the dialog only if it exists and is showing, so it can be called when nothing is in
     * progress.
     */
    public void stopProgresses() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
