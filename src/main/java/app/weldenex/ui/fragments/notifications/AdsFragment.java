/*
 * Shows the activity's home slides in a vertical list and routes slide taps. onCreateView binds
 * the views and calls bindData, which reads the slides that ApplicationActivity already holds. If
 * none can be read, bindData queues a BasicJob, and the BasicsResponse subscriber stores the
 * answer on the activity and calls bindData again. While resumed, the fragment is the activity's
 * ApplicationListener. The JobManager injected in onCreate must be set before any job is queued.
 */
package app.weldenex.ui.fragments.notifications;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.DeleteNotificationEvent;
import app.weldenex.jobs.BasicJob;
import app.weldenex.jobs.post.DeleteNotificationJob;
import app.weldenex.models.api.basics.BasicsResponse;
import app.weldenex.models.api.markets.MarketResponseData;
import app.weldenex.models.basics.SliderData;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.adapters.SliderAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The callbacks cast getActivity() to ApplicationActivity, so the host must be one.
 */
public class AdsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, SliderAdapter.AdapterListener {


    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    boolean isConnectionWithServer;
    /**
     * Progress dialog created in onCreateView. It is null before then, which is why showProgress
     * and stopProgresses test it.
     */
    Dialog dialog;
    SliderAdapter adapter;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;
    public static final String ARG_SEARCH = "search";

    /**
     * Factory method that creates a new instance of this fragment.
     *
     * @return A new instance of fragment AdsFragment.
     */
    public static AdsFragment newInstance() {

        final AdsFragment fragment = new AdsFragment();

        // The arguments are an empty bundle, so getArguments() is non-null for instances made
        // here.
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Registered only between onResume and onPause, so activity callbacks reach this fragment
        // only while it is in the foreground.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_SEARCH)) {

            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }


    @Override
    public void onShouldRestart() {

    }

    @Inject
    JobManager jobManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills jobManager from the app component. This must run before bindData can fall back to
        // fetchDataFromServer.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ads_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();

        backRippleView.setOnRippleCompleteListener(this);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        // The dialog serves clear-all and showProgress. Its cancel listener does nothing, so
        // cancelling only dismisses it.
        dialog = Device.getProgressDialog(getActivity());
        // EVENT: Cancel loading.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        bindData();
        return view;
    }

    /**
     * Copies the slides into a new list for the adapter and stops the spinner. Any exception lands
     * in the catch. For example, if the activity holds no BasicsResponse, getHome_slides() is
     * called on null; if the slide list is null, addAll(null) throws. Either way, the spinner
     * restarts and a BasicJob is queued.
     */
    public void bindData() {
        try {
            ArrayList<SliderData> items = new ArrayList<>();
            items.addAll(((ApplicationActivity) getActivity()).getBasicsResponse().getHome_slides());
            adapter = new SliderAdapter(this, items);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
        } catch (Exception e) {
            progressBar.start();
            progressBar.setVisibility(View.VISIBLE);
            fetchDataFromServer();
        }
    }

    /**
     * The answer to bindData's fallback BasicJob: slides that came are kept on the activity and
     * bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicsResponse response) {
        // A response without slides is ignored, so nothing is stored and the spinner keeps
        // running.
        if (response.getHome_slides() != null) {
            ((ApplicationActivity) getActivity()).setBasicsResponse(response);
            bindData();
        }
    }

    public void showProgress() {
        // The isShowing check keeps a second call from showing the dialog again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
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

    public void fillData(RealmResults<HelloWordEntity> markets) {

    }


    /**
     * Queues a BasicJob at the activity's priority. The flag is set only after the enqueue
     * returns; an enqueue failure is printed and leaves the flag unchanged.
     */
    public void fetchDataFromServer() {
        try {
            jobManager.addJobInBackground(new BasicJob(ApplicationActivity.getPriority()));
            isConnectionWithServer = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }


    /**
     * Dispatches by view id. Back delegates to the activity. Clear-all shows the dialog and queues
     * a DeleteNotificationJob carrying a DeleteNotificationEvent built with true. Complete-order
     * opens the basket form. Other ids do nothing.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.clearAllRippleView:
                dialog.show();
                jobManager.addJobInBackground(new DeleteNotificationJob(ApplicationActivity.getPriority(), new DeleteNotificationEvent(true)));
                break;
            case R.id.completeOrderRippleView:
                ((ApplicationActivity) getActivity()).openBasketFormFragment();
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
        // Clears the bound view fields; they stay null until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Drops the listener first, so the activity does not call back into a fragment that is
     * leaving.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void stopProgresses() {

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Marks no request in flight, cancels queued jobs tagged OffersJob, and posts a JobStopRequest
     * for the same tag. Exceptions are swallowed so teardown continues.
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
    public void onItemClick(SliderData item, int position) {
        // Action ids are compared case-sensitively. "market" wraps the slide's value in a
        // MarketResponseData, stores it on the activity and opens the market screen. "url" opens
        // the value through ACTION_VIEW. Any other id does nothing.
        if (item.getAction_type().getId().equals("market")) {
            ((ApplicationActivity) getActivity()).setSelectedMarket(new MarketResponseData(item.getValue()));
            ((ApplicationActivity) getActivity()).openHomeMarketFragment();
        } else if (item.getAction_type().getId().equals("url")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getValue()));
                startActivity(browserIntent);
        }
    }
}
