/*
 * Shows the user's gift points and a shareable invite link, fetching the account profile through a
 * background job when none is held. onCreateView binds the views, starts the spinner and calls
 * bindData, which either fills the two text views from the held AccountResponse or hides the
 * content and queues a ProfileJob. An AccountResponse event received on the main thread is stored
 * and fed back into bindData. While resumed, the fragment registers itself with
 * ApplicationActivity as its application listener, so the activity's language and stop callbacks
 * reach it. Tapping the submit view shares the link text through a chooser.
 */
package app.weldenex.ui.fragments.gifts;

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
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.jobs.get.ProfileJob;
import app.weldenex.models.api.account.AccountResponse;
import app.weldenex.models.api.orders.OrdersResponseData;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.tools.Device;
import app.weldenex.tools.Helpers;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.adapters.OrdersAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.fragments.dialog.RatingDialog;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, OrdersAdapter.AdapterListener {

    /**
     * Argument key tested in onResume; newInstance never puts it, so a caller wanting it must add
     * it to the bundle itself.
     */
    public static final String ARG_SEARCH = "search";

    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    @BindView(R.id.progressBar)
    RotateLoading progressBar;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;

    @BindView(R.id.pointsTextView)
    TextView pointsTextView;

    @BindView(R.id.linkTextView)
    TextView linkTextView;

    @BindView(R.id.myPointsTextView)
    TextView myPointsTextView;

    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;

    @BindView(R.id.headerTextView)
    TextView headerTextView;

    @BindView(R.id.headerDescriptionTextView)
    TextView headerDescriptionTextView;

    @BindView(R.id.shareLinkLabelTextView)
    TextView shareLinkLabelTextView;

    @BindView(R.id.inviteTextView)
    TextView inviteTextView;

    int selectedState = 0;
    Unbinder unbinder;
    /**
     * Progress dialog created in onCreateView; it is cancelled when an account event arrives and
     * by stopProgresses, and shown only through showProgress.
     */
    Dialog dialog;
    /**
     * Set true when a profile request is queued and false again in onShouldStop.
     */
    boolean isConnectionWithServer;
    /**
     * Last account response whose payload was non-null; while this is null, bindData requests the
     * profile instead of filling the views.
     */
    AccountResponse data;
    private List<ProductsResponseData> products;

    @Inject
    JobManager jobManager;

    /**
     * Attaches an empty bundle, so getArguments in onResume is non-null but holds no search key.
     */
    public static GiftsFragment newInstance() {
        GiftsFragment fragment = new GiftsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        // The listener registered below is cleared in onPause and onBackPressed, so activity
        // callbacks reach this fragment only while it is resumed.
        super.onResume();

        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        final Bundle args = getArguments();

        if (args != null) {

            if (args.containsKey(ARG_SEARCH)) {
            }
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
     * The dialog is cancelled first whether or not the payload is present; a response with null
     * data leaves the previously held data in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountResponse event) {
        dialog.cancel();

        try {
            if (event.getData() != null) {
                data = event;
                // With data now set, bindData hides the spinner and shows content instead of
                // queuing another request.
                bindData();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills jobManager before any view code runs; fetchDataFromServer relies on it being set.
        AppData.getInstance().getAppComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.gifts_layout, container, false);
        // Must run before any bound view field is used; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        Helpers.setupLanguageUI(root);

        backRippleView.setOnRippleCompleteListener(this);

        // The spinner stays visible until bindData finds data and stops it.
        progressBar.setVisibility(RotateLoading.VISIBLE);
        progressBar.start();

        submitRippleView.setOnRippleCompleteListener(this);

        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        // On a fresh instance data is null, so this queues a profile request; when the view is
        // rebuilt on an instance that already holds data, the views are filled straight away.
        bindData();

        return root;
    }

    /**
     * Each language callback sets the same six labels from its own string set, differing only in
     * the resource prefix.
     */
    @Override
    public void onArabic() {
        myPointsTextView.setText(getResources().getString(R.string.ar_01900));
        screenTitleTextView.setText(getResources().getString(R.string.ar_0193));

        headerTextView.setText(getResources().getString(R.string.ar_0194));
        headerDescriptionTextView.setText(getResources().getString(R.string.ar_0195));
        shareLinkLabelTextView.setText(getResources().getString(R.string.ar_0196));
        inviteTextView.setText(getResources().getString(R.string.ar_0197));
    }

    @Override
    public void onEnglish() {
        myPointsTextView.setText(getResources().getString(R.string.en_01900));
        screenTitleTextView.setText(getResources().getString(R.string.en_0193));

        headerTextView.setText(getResources().getString(R.string.en_0194));
        headerDescriptionTextView.setText(getResources().getString(R.string.en_0195));
        shareLinkLabelTextView.setText(getResources().getString(R.string.en_0196));
        inviteTextView.setText(getResources().getString(R.string.en_0197));
    }

    @Override
    public void onKurdish() {
        myPointsTextView.setText(getResources().getString(R.string.ku_01900));
        screenTitleTextView.setText(getResources().getString(R.string.ku_0193));

        headerTextView.setText(getResources().getString(R.string.ku_0194));
        headerDescriptionTextView.setText(getResources().getString(R.string.ku_0195));
        shareLinkLabelTextView.setText(getResources().getString(R.string.ku_0196));
        inviteTextView.setText(getResources().getString(R.string.ku_0197));
    }

    @Override
    public void onItemClick(OrdersResponseData data) {

    }

    @Override
    public void onReOrderItemClick(OrdersResponseData data) {

    }

    /**
     * Hands the chosen order to the activity's rating dialog together with a listener.
     */
    @Override
    public void onRateItemClick(OrdersResponseData data) {
        ((ApplicationActivity) getActivity()).openRatingDialog(new RatingDialog.Listener() {
            @Override
            public void updateView() {

            }
        }, data);
    }

    @Override
    public void onDetailsItemClick(OrdersResponseData data) {

    }

    /**
     * A fetch started here ends, once an AccountResponse event arrives, with onMessageEvent
     * calling back into this method with data set.
     */
    public void bindData() {
        if (data != null) {
            progressBar.setVisibility(RotateLoading.GONE);
            progressBar.stop();
            scrollView.setVisibility(View.VISIBLE);

            // Each value is set in its own try, so a failure reading the points does not stop the
            // link from being shown, and the reverse.
            try {
                pointsTextView.setText(data.getData().getGifts().getPoints());
            }catch (Exception e) {}

            try {
                linkTextView.setText(data.getData().getGifts().getUrl());
            }catch (Exception e) {}

        } else {
            fetchDataFromServer();
        }
    }

    public void fillData(RealmResults<HelloWordEntity> realmResults) {

    }

    /**
     * Does nothing before onCreateView has created the dialog or while it is already showing.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Hides content and restarts the spinner, then queues a ProfileJob at the activity's current
     * priority; the fragment then waits for an AccountResponse event.
     */
    public void fetchDataFromServer() {
        scrollView.setVisibility(View.GONE);
        isConnectionWithServer = true;
        progressBar.start();
        progressBar.setVisibility(RotateLoading.VISIBLE);

        jobManager.addJobInBackground(
                new ProfileJob(ApplicationActivity.getPriority()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued work before dismissing the progress dialog, so neither outlives the
        // fragment.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onShouldStop() {
        // Clears the connection flag, cancels jobs tagged OffersJob and posts a stop request with
        // the same tag; any exception is swallowed so teardown continues.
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
     * Dispatches on the id of the ripple view whose animation finished; ids without a case are
     * ignored.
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

            case R.id.submitRippleView:

                // Share the invite link as plain text
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Asks for the share target's activity to be cleared from this task when the
                    // task is reset.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Weldenex");
                    // Shares whatever the link view currently shows, which is the invite url only
                    // after bindData has filled it.
                    intent.putExtra(Intent.EXTRA_TEXT, linkTextView.getText().toString());
                    // The chooser lets the user pick a target each time; any exception from
                    // starting it is ignored.
                    startActivity(Intent.createChooser(intent, "Share text to..."));
                }catch (Exception e) {}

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
        // Nulls the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        // The listener is cleared before the back press is passed on, so activity callbacks stop
        // reaching this fragment as it is left.
        getActivity().onBackPressed();
    }

    /**
     * Counterpart of showProgress: cancels the dialog only when it exists and is showing.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
