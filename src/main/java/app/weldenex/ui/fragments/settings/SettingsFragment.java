/*
 * Shows a settings screen where the user picks an app language and turns notifications on or off,
 * then sends both choices to the server through the injected job queue. The pending choices live
 * in lang and notificationsFlag, which start from AppRecord. They are written back to AppRecord
 * only when an UpdateSettingsEvent reports success, after which the host activity is restarted.
 * The fragment registers itself as the ApplicationActivity listener between onResume and onPause.
 * One progress dialog, created in onCreateView, is shown on submit and cancelled when a response
 * event arrives or the fragment is destroyed.
 */
package app.weldenex.ui.fragments.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.UpdateSettingsEvent;
import app.weldenex.jobs.BasicJob;
import app.weldenex.jobs.post.UpdateSettingsJob;
import app.weldenex.models.api.basics.BasicsResponse;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.luongvo.widget.iosswitchview.SwitchView;

/**
 * Settings screen
 */
public class SettingsFragment extends BaseFragment implements
        RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {
    /**
     * Argument key checked in onResume; newInstance attaches an empty Bundle, so the key is
     * present only if a caller adds it.
     */
    public static final String ARG_SEARCH = "search";
    /**
     * Filled by the Dagger injector in onCreate; used to enqueue UpdateSettingsJob and BasicJob
     * and to cancel jobs by tag.
     */
    @Inject
    JobManager jobManager;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.languageLabelTextView)
    TextView languageLabelTextView;
    @BindView(R.id.notificationsLabelTextView)
    TextView notificationsLabelTextView;
    @BindView(R.id.selectedLanguageTextView)
    TextView selectedLanguageTextView;
    @BindView(R.id.switchNotificationView)
    SwitchView switchNotificationView;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    /**
     * Null until onCreateView runs; onComplete and both event handlers call it without a null
     * check, so they rely on the view having been created.
     */
    Dialog dialog;
    /**
     * Set to true when fetchDataFromServer starts a request and back to false in onShouldStop.
     */
    boolean isConnectionWithServer;
    int selectedState = 0;
    /**
     * One map is reused for every submit; the same two keys are overwritten each time, so no
     * entries from earlier submits remain.
     */
    Map<String, String> requestData = new HashMap<>();
    /**
     * Pending language code, starting from the stored value or "en"; the picker changes it, but it
     * is persisted only after a successful update.
     */
    String lang = AppRecord.get("language", "en");
    /**
     * Pending notification choice, changed by the switch and persisted together with lang on
     * success.
     */
    boolean notificationsFlag = AppRecord.getBoolean("notification.enable.flag", true);
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle args = getArguments();
        if ((args != null) && args.containsKey(ARG_SEARCH)) {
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

    /**
     * Runs on the main thread because it touches the dialog; a BasicsResponse only dismisses the
     * progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicsResponse result) {
        dialog.cancel();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject dependencies
        AppData.getInstance().getAppComponent().inject(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.settings_fragment, container, false);

        // Prepare ButterKnife for binding
        unbinder = ButterKnife.bind(this, view);
        // Handle listeners
        backRippleView.setOnRippleCompleteListener(this);
        // The spinner is visible but not animating; fetchDataFromServer is what starts it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.stop();

        submitRippleView.setOnRippleCompleteListener(this);

        // The switch is set before its listener is attached, so this initial setChecked does not
        // overwrite notificationsFlag.
        if (AppRecord.getBoolean("notification.enable.flag", true)) {
            switchNotificationView.setChecked(true);
        } else {
            switchNotificationView.setChecked(false);
        }
        switchNotificationView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                // Only the pending flag changes here; AppRecord keeps the old value until the
                // server accepts the update.
                notificationsFlag = isChecked;
            }
        });

        // Built once per view; onComplete shows it and the event handlers and stopProgresses
        // cancel it.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // Bind data to views
        bindData();

        return view;
    }

    public void bindData() {

    }

    @Override
    public void onArabic() {
        // Sets the four labels from the ar_ resources and the language name to a fixed string;
        // onEnglish and onKurdish do the same with their own resources.
        screenTitleTextView.setText(getResources().getString(R.string.ar_27111));
        languageLabelTextView.setText(getResources().getString(R.string.ar_28111));
        notificationsLabelTextView.setText(getResources().getString(R.string.ar_29111));
        submitTextView.setText(getResources().getString(R.string.ar_1051));
        selectedLanguageTextView.setText("\u0639\u0631\u0628\u064a");

    }

    @Override
    public void onEnglish() {
        selectedLanguageTextView.setText("English");
        screenTitleTextView.setText(getResources().getString(R.string.en_27111));
        languageLabelTextView.setText(getResources().getString(R.string.en_28111));
        notificationsLabelTextView.setText(getResources().getString(R.string.en_29111));
        submitTextView.setText(getResources().getString(R.string.en_1051));

    }

    @Override
    public void onKurdish() {
        selectedLanguageTextView.setText("\u0643\u0648\u0631\u062f\u0649");
        screenTitleTextView.setText(getResources().getString(R.string.ku_27111));
        languageLabelTextView.setText(getResources().getString(R.string.ku_28111));
        notificationsLabelTextView.setText(getResources().getString(R.string.ku_29111));
        submitTextView.setText(getResources().getString(R.string.ku_1051));

    }

    public void fillData(RealmResults<HelloWordEntity> helloWordEntityList) {

    }

    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls do not
     * stack it.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSettingsEvent updateSettingsEvent) {
        // Cancelled before anything else, so the dialog closes even if reading the response throws
        // below.
        dialog.cancel();
        try {
            // A null anywhere in the response chain throws, which the outer catch only logs,
            // leaving both settings unpersisted.
            if (updateSettingsEvent.getBaseResponse().getMessage().getType().equals("success")) {
                // Persisting only on success means a failed or rejected submit leaves the stored
                // settings unchanged.
                AppRecord.putBoolean("notification.enable.flag", notificationsFlag);
                AppRecord.put("language", lang);
                try {
                    // Starts a new ApplicationActivity and finishes this one, so the screen is
                    // rebuilt with the saved language.
                    getActivity().startActivity(new Intent(getActivity(), ApplicationActivity.class));
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On a non-success type, the server's message text is shown in an error alert
                // whose title and button come from LanguageDictionary.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                        .setContentText(updateSettingsEvent.getBaseResponse().getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the content, starts the spinner and enqueues a BasicJob at the activity's priority.
     */
    public void fetchDataFromServer() {
        scrollView.setVisibility(View.GONE);
        isConnectionWithServer = true;
        progressBar.start();
        progressBar.setVisibility(View.VISIBLE);
        jobManager.addJobInBackground(new BasicJob(ApplicationActivity.getPriority()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tagged jobs first, then dismisses any open dialog so it does not outlive the
        // fragment.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Called after the ripple animation completes, and dispatches on the id of the view that
        // was tapped.
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.submitRippleView:
                // For example, lang "ku" with notifications off sends lang=ku and is_notifiable=0.
                requestData.put("lang", lang);
                requestData.put("is_notifiable", notificationsFlag ? "1" : "0");
                // Shown directly rather than through showProgress; the matching cancel happens in
                // the UpdateSettingsEvent handler.
                dialog.show();
                jobManager.addJobInBackground(new UpdateSettingsJob(ApplicationActivity.getPriority(), requestData));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void stopProgresses() {
        // Cancels only a showing dialog; when it is not showing, or is null, nothing happens.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // Cancels queued jobs tagged "OffersJob" and posts a JobStopRequest with the same tag.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception e) {

        }
    }

    @Override
    public void onShouldRestart() {

    }

    @OnClick(R.id.languageCardView)
    public void onViewClicked() {
        try {
            // -1 means no item is preselected in the single-choice list of languages from the
            // activity.
            new MaterialDialog.Builder(getActivity())
                    .title(LanguageDictionary.getInstance().selectLanguage(getActivity()))
                    .items(((ApplicationActivity) getActivity()).getLanguages())
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            try {
                                selectedLanguageTextView.setText(((ApplicationActivity) getActivity()).getLanguages().get(which));
                                // The index is mapped to a code: 0 gives "ar", 1 gives "en", and
                                // any other index, for example 2, gives "ku".
                                if (which == 0) {
                                    lang = "ar";
                                } else if (which == 1) {
                                    lang = "en";
                                } else {
                                    lang = "ku";
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning true accepts the selection; only the pending lang changes
                            // until the user submits.
                            return true;
                        }
                    })
                    .positiveText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
