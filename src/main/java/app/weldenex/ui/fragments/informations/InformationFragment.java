/*
 * Shows one of three text screens, picked by an Info value (about, help or terms), whose body
 * comes from a server response and is rendered as HTML. onCreate reads the Info from the
 * arguments, and onCreateView binds the views, sets the title and calls bindData. With no stored
 * response, bindData hides the content and queues a BasicJob; the BasicsResponse that later
 * arrives on the main thread in onMessageEvent is stored and passed back through bindData. Between
 * onResume and onPause the fragment is the hosting ApplicationActivity's listener.
 */
package app.weldenex.ui.fragments.informations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.Info;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.BasicJob;
import app.weldenex.models.api.basics.BasicsResponse;
import app.weldenex.tools.Device;
import app.weldenex.tools.Helpers;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {


    Unbinder unbinder;

    @Override
    public void onShouldRestart() {

    }

    @Override
    public void onArabic() {

    }

    @Override
    public void onEnglish() {

    }

    @Override
    public void onKurdish() {

    }

    int selectedState = 0;

    /**
     * Registers as the activity's listener each time the fragment comes to the front; the cast
     * throws ClassCastException if the host is any other activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean hasDisplayInfo = arguments.containsKey(ARG_SEARCH);
            if (hasDisplayInfo) {

            }
        }

    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }


    /**
     * Clears the listener set in onResume so the activity stops calling into a fragment that is no
     * longer in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.logoImageView)
    ImageView logoImageView;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.versionTextView)
    TextView versionTextView;


    @Inject
    JobManager jobManager;
    Dialog dialog;

    /**
     * Cancels the progress dialog for every response, but stores and shows it only when it carries
     * about_app content. Otherwise data stays null, and the spinner and hidden scroll view remain
     * as fetchDataFromServer left them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final BasicsResponse event) {
        dialog.cancel();
        try {
            if (event.getAbout_app() != null) {
                data = event;
                bindData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last accepted server response. While it is null, bindData fetches instead of rendering.
     */
    BasicsResponse data;
    boolean isConnectionWithServer;

    /**
     * Injects jobManager before anything can queue a job, then restores the screen kind. This
     * needs the "info" argument that newInstance sets; without arguments getArguments() returns
     * null here.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        info = (Info) getArguments().getSerializable("info");
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentView = inflater.inflate(R.layout.info_fragment, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        Helpers.setupLanguageUI(fragmentView);
        /*Init*/
        backRippleView.setOnRippleCompleteListener(this);

        /*Start*/
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();

        // Sets the title early so it shows while loading; a failure is ignored and leaves the
        // layout's title.
        try {
            if (info == Info.about) {
                versionTextView.setVisibility(View.VISIBLE);

                screenTitleTextView.setText(LanguageDictionary.getInstance().about(getActivity()));

            } else if (info == Info.help) {
                screenTitleTextView.setText(LanguageDictionary.getInstance().help(getActivity()));

            } else if (info == Info.terms) {
                screenTitleTextView.setText(LanguageDictionary.getInstance().policy(getActivity()));

            }
        } catch (Exception e) {

        }

        /*Getting data*/
        dialog = Device.getProgressDialog(getActivity());
        // In this class the dialog is shown only through showProgress, and it is cancelled when a
        // response arrives or the fragment is destroyed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // On first creation data is null, so this starts the fetch; a view re-created while data
        // is still held renders at once.
        bindData();
        return fragmentView;
    }

    /**
     * Renders the stored response for the current Info: it hides the spinner, shows the scroll
     * view, sets the localized title and parses the matching HTML field into the content text.
     * Each branch swallows its own exceptions, so a missing field leaves the text unset with the
     * spinner already hidden.
     */
    public void bindData() {
        if (data != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            scrollView.setVisibility(View.VISIBLE);
            if (info == Info.about) {
                try {
                    screenTitleTextView.setText(LanguageDictionary.getInstance().about(getActivity()));
                    // Localized version label, then a line break and fixed text.
                    versionTextView.setText(LanguageDictionary.getInstance().version(getActivity()) + "\n2.3");
                    logoImageView.setVisibility(View.VISIBLE);
                    contentTextView.setText(Html.fromHtml(data.getAbout_app().getAbout_us()));
                } catch (Exception e) {

                }


            } else if (info == Info.help) {
                try {
                    screenTitleTextView.setText(LanguageDictionary.getInstance().help(getActivity()));
                    contentTextView.setText(Html.fromHtml(data.getAbout_app().getHelp_text()));
                } catch (Exception e) {

                }
            } else if (info == Info.terms) {
                try {
                    screenTitleTextView.setText(LanguageDictionary.getInstance().policy(getActivity()));
                    contentTextView.setText(Html.fromHtml(data.getAbout_app().getTerms()));
                } catch (Exception e) {

                }

            }
        } else {
            fetchDataFromServer();
        }


    }

    public void fillData(final RealmResults<HelloWordEntity> results) {

    }

    /**
     * Shows the dialog only when it is not already showing, so repeated calls don't stack it.
     */
    public void showProgress() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }

    /**
     * Hides old content and restarts the spinner before queuing, so loading shows until
     * onMessageEvent calls bindData. The job runs in the background at the activity's current
     * priority.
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
        onShouldStop();
        stopProgresses();
    }

    /**
     * Dispatches on the id of the ripple view that finished: back goes to the activity's back
     * handling, and complete order opens the basket form. Any other id does nothing.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;

            case R.id.completeOrderRippleView:
                ((ApplicationActivity) getActivity()).openBasketFormFragment();
                break;
        }
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * After this, the bound view fields are null until onCreateView binds again.
     */
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Drops the listener before delegating, so the activity does not call this fragment during its
     * own back handling.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Does nothing while dialog is null or not showing.
     */
    public void stopProgresses() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }

    }

    /**
     * Marks the connection as ended, cancels jobs tagged "OffersJob" and posts a matching
     * JobStopRequest on the default EventBus. Any exception is swallowed.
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

    /**
     * The screen kind is held in the `info` field and in the arguments, from which a fragment the
     * system re-creates takes it.
     */
    public static InformationFragment newInstance(Info displayInfo) {
        InformationFragment myFragment = new InformationFragment();
        myFragment.setInfo(displayInfo);
        Bundle args = new Bundle();
        args.putSerializable("info", displayInfo);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Which screen to show. newInstance sets it, and onCreate reads it again from the arguments.
     */
    private Info info;

    public void setInfo(Info info) {
        this.info = info;
    }

    public static final String ARG_SEARCH = "search";
}
