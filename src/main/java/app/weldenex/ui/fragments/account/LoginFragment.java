/*
 * Shows one form that either logs a user in or registers them by mobile number; the name row
 * appears only in register mode. The isLogin flag chooses the starting tab when the view is
 * created, and tapping a tab later switches the form through unPress followed by showLogin or
 * showRegister. Submitting calls valid, which checks the fields, shows the progress dialog, saves
 * the number in AppRecord and queues a CreateAccountJob on the injected JobManager. An
 * AccountResponse event, handled on the main thread, closes the dialog and then opens
 * verification, removes this fragment or shows an alert. While resumed, the fragment is the
 * activity's ApplicationListener.
 */
package app.weldenex.ui.fragments.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.post.CreateAccountJob;
import app.weldenex.models.api.account.AccountResponse;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that shows the register form or the login form.
 */

public class LoginFragment extends BaseFragment implements
        RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    public static final String ARG_SEARCH = "search";
    /**
     * Bundle key for isLogin, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_LOGIN = "login";
    /**
     * Progress dialog created in onCreateView and shown on submit; onMessageEvent and
     * stopProgresses cancel it.
     */
    Dialog dialog;

    boolean isConnectionWithServer;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.loginBackView)
    ImageView loginBackView;
    @BindView(R.id.loginLabelTextView)
    TextView loginLabelTextView;
    @BindView(R.id.registerBackView)
    ImageView registerBackView;
    @BindView(R.id.registerLabelTextView)
    TextView registerLabelTextView;
    @BindView(R.id.mobileLabelTextView)
    TextView mobileLabelTextView;

    @BindView(R.id.countryCodeEditText)
    EditText countryCodeEditText;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.nameLabelTextView)
    TextView nameLabelTextView;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    @BindView(R.id.nameView)
    PercentLinearLayout nameView;

    /**
     * check if the user Register or Login
     */
    private boolean isLogin;

    /**
     * Dependency Injection
     */
    @Inject
    JobManager jobManager;

    /**
     * Parameters passed to the create account job
     */
    Map<String, String> dataParameter = new HashMap<>();
    /**
     * Handle returned by ButterKnife.bind; unbinding it in onDestroyView sets every bound view
     * field to null, so no view field may be used after that.
     */
    Unbinder unbinder;

    /**
     * Return new instance of {@link LoginFragment} class.
     *
     * @param login boolean whether is login . if sets value {@code true} will show login form if set {@code false}
     *              display register form...
     * @return Return new instance of {@link LoginFragment} class.
     */
    public static LoginFragment newInstance(boolean login) {
        LoginFragment fragment = new LoginFragment();
        // The mode lives in this field and the arguments bundle stays empty; the field is kept
        // across system recreation through the saved instance state.
        fragment.setLogin(login);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * While resumed, this fragment is registered as the activity's listener, so language, back and
     * stop callbacks reach it only in that window, and onPause clears the registration; the cast
     * fails unless the host is an ApplicationActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey(ARG_SEARCH)) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment that the system recreates does not go through newInstance, so the mode is
        // saved here to bring back the same form.
        outState.putBoolean(STATE_LOGIN, isLogin);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved value replaces the field; getBoolean falls back to the current value if the key
        // is missing, and with no saved state the value from setLogin stays.
        if (savedInstanceState != null)
            isLogin = savedInstanceState.getBoolean(STATE_LOGIN, isLogin);
        // jobManager is filled by this injection, so it must run before valid or onShouldStop can
        // use it.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.app_login_fragment, container, false);
        // Binding has to run before any view field below is touched.
        unbinder = ButterKnife.bind(this, view);


        /**
         * set listener on back and submit rippleviews
         */
        backRippleView.setOnRippleCompleteListener(this);
        // Both ripples report to onComplete, which tells them apart by id; the activity's bottom
        // bar hidden next stays hidden until onDestroyView shows it again.
        submitRippleView.setOnRippleCompleteListener(this);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);

        /**
         * init the progress dialog
         */
        dialog = Device.getProgressDialog(getActivity());
        // showProgress, valid, stopProgresses and onMessageEvent all share this one dialog through
        // the field.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }


        });

        /**
         * Clear the error once the user types a mobile number
         */
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only text that is not blank clears the error, so typing spaces alone leaves the
                // error set by valid in place.
                if (s.toString().trim().length() > 0)
                    mobileEditText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        /**
         * Clear the error once the user types a name
         */
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Works like the mobile watcher: text that is not blank after trim clears the name
                // error.
                if (s.toString().trim().length() > 0)
                    nameEditText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * unpressed all the button
         */
        unPress();

        /**
         * check the login or registered and will show register or login
         */
        if (isLogin) {
            // unPress has just hidden the name row, so only showRegister shows it again; in login
            // mode it stays hidden, and valid relies on that to skip the name check.
            showLogin();
        } else {
            showRegister();
        }

        return view;
    }

    @Override
    public void onArabic() {
        // The activity calls this while the fragment is its listener; it sets every label and
        // hint, plus the title and submit text, from the Arabic resources.
        screenTitleTextView.setText(getResources().getString(R.string.ar_1001));
        loginLabelTextView.setText(getResources().getString(R.string.ar_1081));
        nameEditText.setHint(getResources().getString(R.string.ar_1031));
        nameLabelTextView.setText(getResources().getString(R.string.ar_1031));
        registerLabelTextView.setText(getResources().getString(R.string.ar_1091));
        mobileLabelTextView.setText(getResources().getString(R.string.ar_4));
        mobileEditText.setHint(getResources().getString(R.string.ar_4));


        submitTextView.setText(getResources().getString(R.string.ar_1001));
    }


    @Override
    public void onEnglish() {

        // Sets the same views as onArabic from the English resources.
        nameEditText.setHint(getResources().getString(R.string.en_1031));
        nameLabelTextView.setText(getResources().getString(R.string.en_1031));
        screenTitleTextView.setText(getResources().getString(R.string.en_1001));
        loginLabelTextView.setText(getResources().getString(R.string.en_1081));
        registerLabelTextView.setText(getResources().getString(R.string.en_1091));
        mobileLabelTextView.setText(getResources().getString(R.string.en_4));
        mobileEditText.setHint(getResources().getString(R.string.en_4));


        submitTextView.setText(getResources().getString(R.string.en_1001));
    }

    @Override
    public void onKurdish() {
        // Sets the same views as onArabic from the Kurdish resources.
        nameEditText.setHint(getResources().getString(R.string.ku_1031));
        nameLabelTextView.setText(getResources().getString(R.string.ku_1031));
        screenTitleTextView.setText(getResources().getString(R.string.ku_1001));
        loginLabelTextView.setText(getResources().getString(R.string.ku_1081));
        registerLabelTextView.setText(getResources().getString(R.string.ku_1091));
        mobileLabelTextView.setText(getResources().getString(R.string.ku_4));
        mobileEditText.setHint(getResources().getString(R.string.ku_4));


        submitTextView.setText(getResources().getString(R.string.ku_1001));
    }

    /**
     * The dialog is shown only when it exists and is not already visible, so calling this again
     * does not stack it.
     */
    public void showProgress() {
        if (dialog != null)
            if (!dialog.isShowing()) {

                dialog.show();
            }
    }


    /**
     * A user id in the reply data counts as success and opens verification with that id. Otherwise
     * a non-empty message text decides the outcome by its type. A reply with neither only closes
     * the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountResponse response) {
        // Every reply cancels the dialog first, including replies that lead to nothing else.
        dialog.cancel();


        if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getId() != null) {
            ((ApplicationActivity) getActivity()).openVerificationsFragment(response.getData().getUser().getId());

        } else {

            if (response.getMessage() != null && response.getMessage().getText() != null && response.getMessage().getText().length() > 0) {

                // The type is compared exactly and is case-sensitive; any other value, such as
                // "Success" or "error", leads to the error alert.
                if (response.getMessage().getType().equals("success")) {

                    // Without a stored token the success alert is shown and verification opens
                    // with the data id when data is present; with a token this fragment is simply removed.
                    if (AppRecord.get("token", null) == null) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(LanguageDictionary.getInstance().success(getActivity()))
                                .setContentText(response.getMessage().getText())
                                .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()));


                        pDialog.show();


                        if (response.getData() != null)
                            ((ApplicationActivity) getActivity()).openVerificationsFragment("" + response.getData().getId());
                    } else {
                        ((ApplicationActivity) getActivity()).removeFragment(this);

                    }
                } else {
                    // Error alert with a localized title that shows the server's message text as
                    // it came.
                    SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                            .setContentText(response.getMessage().getText())
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()));


                    pDialog.show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // When the fragment is destroyed, tagged jobs are stopped and any dialog still showing is
        // closed.
        super.onDestroy();
        onShouldStop();
        stopProgresses();

    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The ripple is identified by its view id; a ripple with any other id does nothing.
        switch (rippleView.getId()) {


            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;


            case R.id.submitRippleView:
                // The result of valid is not used here; each failure already shows its own
                // warning.
                valid();
                break;
        }

    }

    /**
     * The mobile check runs first, so a form with both fields blank shows a single warning. It
     * returns false when the trimmed mobile is empty, or when the name row is visible and the
     * trimmed name is empty. Otherwise it queues the job and returns true. Example: mobile "  "
     * returns false; mobile "0750" with the name row hidden removes "name" and queues the job.
     */
    public boolean valid() {
        mobileEditText.clearFocus();
        nameEditText.clearFocus();

        if (mobileEditText.getText().toString().trim().length() == 0) {
            mobileEditText.setError(LanguageDictionary.getInstance().enterAllData(getActivity()));
            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().enterAllData(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()));


            pDialog.show();

            return false;
        }

        // Whether the name row is visible acts as the mode test: it is VISIBLE only after
        // showRegister.
        if (nameView.getVisibility()==View.VISIBLE&& nameEditText.getText().toString().trim().length() == 0) {
            nameEditText.setError(LanguageDictionary.getInstance().enterAllData(getActivity()));
            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().enterAllData(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()));


            pDialog.show();

            return false;
        }


        // This calls show directly, not showProgress, so there is no check for a dialog that is
        // already showing.
        dialog.show();
        // The number is sent as typed; the trim above only decides whether the field counts as
        // empty, so " 0750 " is sent with its spaces.
        dataParameter.put("username", mobileEditText.getText().toString());
        if (nameView.getVisibility() == View.VISIBLE)
            dataParameter.put("name", nameEditText.getText().toString());
        else {
            // dataParameter is a field kept across submits, so a name put in by an earlier
            // register submit has to be removed before a login submit.
            dataParameter.remove("name");
        }
        // The typed number is saved in AppRecord under this key before the job is queued.
        AppRecord.put("mobile.number.temp", mobileEditText.getText().toString());
        // addJobInBackground queues the job without blocking the UI, with the priority taken from
        // ApplicationActivity.getPriority and the shared parameter map.
        jobManager.addJobInBackground(new CreateAccountJob(ApplicationActivity.getPriority(), dataParameter));

        return true;
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onDestroyView() {
        // The bottom bar hidden in onCreateView is shown again before unbind sets the view fields
        // to null.
        super.onDestroyView();
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        unbinder.unbind();
    }


    /**
     * The listener is cleared before the activity handles back, so the activity's callbacks no
     * longer reach this fragment while it leaves.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * method that stop the progress...
     */
    public void stopProgresses() {
        // The dialog is cancelled only if it exists and is showing, so this can run in onDestroy
        // when nothing is showing.
        if (dialog != null)
            if (dialog.isShowing()) {
                dialog.cancel();
            }
    }


    @Override
    public void onShouldStop() {
        // Jobs tagged "OffersJob" are cancelled in the background and a JobStopRequest for the
        // same tag is posted; any exception from these steps is ignored.
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception ex) {

        }
    }

    @Override
    public void onShouldRestart() {

    }


    /**
     * reset the login and register tabs and hide the name field
     */
    public void unPress() {

        // Hides the name row and both tab highlights; showLogin and showRegister only switch
        // highlights on, so this has to run before either of them.
        nameView.setVisibility(View.GONE);
        registerBackView.setVisibility(View.GONE);
        registerLabelTextView.setTextColor(Color.parseColor("#41558a"));
        loginBackView.setVisibility(View.GONE);
        loginLabelTextView.setTextColor(Color.parseColor("#41558a"));
    }

    /**
     * show register form
     */
    public void showRegister() {
        // The title copies the submit text, so both show the same localized word for the mode.
        submitTextView.setText(LanguageDictionary.getInstance().register(getActivity()));
        screenTitleTextView.setText(submitTextView.getText().toString());
        registerBackView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        registerLabelTextView.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * show login form
     */
    public void showLogin() {
        // The name row is not touched here; it stays hidden only because unPress ran first.
        submitTextView.setText(LanguageDictionary.getInstance().login(getActivity()));
        screenTitleTextView.setText(submitTextView.getText().toString());
        loginBackView.setVisibility(View.VISIBLE);
        loginLabelTextView.setTextColor(Color.parseColor("#ffffff"));
    }


    /**
     * ButterKnife binds both tab buttons to this method, and each click resets the tabs before
     * selecting the one that was tapped.
     */
    @OnClick({R.id.registerBtn, R.id.loginBtn})
    public void onViewClicked(View view) {

        unPress();
        switch (view.getId()) {

            case R.id.loginBtn:
                showLogin();
                break;
            case R.id.registerBtn:
                showRegister();
                break;


        }
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The field affects the form only when the view is next created, and it is kept across
     * recreation.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }
}
