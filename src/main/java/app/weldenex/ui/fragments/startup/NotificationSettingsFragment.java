/*
 * Runs the startup step where the user chooses whether to get notifications and may pick a
 * language. Either button fills requestData with the stored language and an is_notifiable of "1"
 * or "0". It then shows the progress dialog and queues an UpdateSettingsJob on the injected
 * JobManager. onMessageEvent handles the UpdateSettingsEvent reply: on success it saves the choice
 * and moves on. That means the introduction or the location step on first run, or back otherwise.
 * requestData is the state shared between the click and the reply.
 */
package app.weldenex.ui.fragments.startup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.main.UpdateSettingsEvent;
import app.weldenex.jobs.post.UpdateSettingsJob;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.introducation.MainActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationSettingsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener {

    // yaha par hammne Job_Manager inject kr rhe hai for the making request to server
    @Inject
    JobManager jobManager;
    Unbinder unbinder;
    /**
     * Lives from the click in onComplete to the reply in onMessageEvent, which reads
     * "is_notifiable" from it, so the last button pressed decides the saved flag.
     */
    Map<String, String> requestData = new HashMap<>();
    @BindView(R.id.enableRippleView)
    RippleView enableRippleView;
    @BindView(R.id.enableNotificationsTextView)
    TextView enableNotificationsTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.enableLabelTextView)
    TextView enableLabelTextView;
    @BindView(R.id.disableLabelTextView)
    TextView disableLabelTextView;
    @BindView(R.id.cancelRippleView)
    RippleView cancelRippleView;
    @BindView(R.id.languageRippleView)
    RippleView languageRippleView;


    public static NotificationSettingsFragment newInstance() {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills jobManager from the app component; onComplete needs it, so this must run before
        // any click.
        AppData.getInstance().getAppComponent().inject(this);
    }

    /**
     * Sets the four texts from Arabic strings; English and Kurdish use the same suffixes, and both
     * label texts share their resources with the location step.
     */
    @Override
    public void onArabic() {
        enableNotificationsTextView.setText(getResources().getString(R.string.ar_23121));
        descriptionTextView.setText(getResources().getString(R.string.ar_24121));
        enableLabelTextView.setText(getResources().getString(R.string.ar_22121));
        disableLabelTextView.setText(getResources().getString(R.string.ar_25111));
    }

    @Override
    public void onEnglish() {
        enableNotificationsTextView.setText(getResources().getString(R.string.en_23121));
        descriptionTextView.setText(getResources().getString(R.string.en_24121));
        enableLabelTextView.setText(getResources().getString(R.string.en_22121));
        disableLabelTextView.setText(getResources().getString(R.string.en_25111));
    }

    @Override
    public void onKurdish() {
        enableNotificationsTextView.setText(getResources().getString(R.string.ku_23121));
        descriptionTextView.setText(getResources().getString(R.string.ku_24121));
        enableLabelTextView.setText(getResources().getString(R.string.ku_22121));
        disableLabelTextView.setText(getResources().getString(R.string.ku_25111));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.notification_settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Same status bar setup as the other startup steps: API 21 or later, system bar
        // backgrounds drawn, translucency cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        enableRippleView.setOnRippleCompleteListener(this);
        cancelRippleView.setOnRippleCompleteListener(this);


        // language picker
        languageRippleView.setOnRippleCompleteListener( new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView){
                try {
                    // Lists the activity's language names with nothing preselected (-1). The
                    // picked index is looked up in the parallel list from getLanguagesValue, and
                    // that value is stored as "language", which both buttons later send as "lang".
                    new MaterialDialog.Builder(getActivity())
                            .title(LanguageDictionary.getInstance().selectLanguage(getActivity()))
                            .items(((ApplicationActivity) getActivity()).getLanguages())
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try {
                                        // If the two lists differ in length the lookup throws and
                                        // is only printed, leaving the stored language as it was.
                                        AppRecord.put("language", ((ApplicationActivity) getActivity()).getLanguagesValue().get(which));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    return true;
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                } catch (Exception e) {
                    // Any failure building the dialog, such as a host that is not an
                    // ApplicationActivity, is printed and the click has no effect.
                    e.printStackTrace();
                }
            }


        } );

        return view;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSettingsEvent event) {
        // Closes the dialog shown in onComplete for every reply; with a null response nothing else
        // happens and the screen stays.
        dialog.cancel();

        try {
            if (event.getBaseResponse() != null) {

                // Only the exact type "success" counts; any other type shows an error dialog with
                // the server's message text.
                if (event.getBaseResponse().getMessage().getType().equals("success")) {

                    // Example: after enable, is_notifiable is "1" and the flag becomes true; after
                    // cancel it is "0" and false.
                    AppRecord.putBoolean("notification.enable.flag", requestData.get("is_notifiable").equals("1"));

                    // Neither flag read here is changed by this fragment; first.run.flag is
                    // cleared by the location step's go.
                    if (AppRecord.getBoolean("first.run.flag", true)) {
                        // first run: show the introduction, or the location settings next

                        if (AppRecord.getBoolean("introducation.run.flag", true)) {

                            // Finishes the current activity so back does not return to this step.
                            startActivity(new Intent(getActivity(), MainActivity.class));

                            getActivity().finish();
                        } else {
                            ((ApplicationActivity) getActivity()).openLocationSettingsFragment();
                        }
                    } else {
                        getActivity().onBackPressed();
                    }
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                            .setContentText(event.getBaseResponse().getMessage().getText())
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                }
            }
        } catch (Exception e){
            // Any exception, such as a response without a message, is printed and the screen
            // stays.
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {

            case R.id.cancelRippleView:
                // Both buttons send the stored language, "en" when none is saved, and differ only
                // in is_notifiable.
                requestData.put("lang", AppRecord.get("language", "en"));
                requestData.put("is_notifiable", "0");

                // Shown before queuing so the user waits for the reply; onMessageEvent cancels it.
                dialog.show();

                // Queued in the background with ApplicationActivity's priority, so this method
                // returns at once.
                jobManager.addJobInBackground(new UpdateSettingsJob(ApplicationActivity.getPriority(), requestData));
                break;
            case R.id.enableRippleView:
                requestData.put("lang", AppRecord.get("language", "en"));
                requestData.put("is_notifiable", "1");

                dialog.show();
                jobManager.addJobInBackground(new UpdateSettingsJob(ApplicationActivity.getPriority(), requestData));
                break;
            default:
        }

    }
}
