/*
 * Shows a wallet screen with a balance, a paged list of wallets loaded through a background job
 * queue, and a button that sends a deposit request. onCreateView binds the views, hides the
 * content behind a spinner and calls bindData. With no data, bindData queues a WalletsJob; its
 * reply arrives on the EventBus as a WalletsResponse, is stored in data, and bindData then fills
 * the balance and appends that page to the BalanceAdapter. Scrolling to the end queues the next
 * page from data's next link, guarded by isConnectionWithServer. Deposit replies arrive as
 * DepositEvent and open a success or error alert.
 */
package app.weldenex.ui.fragments.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppConfig;
import app.weldenex.config.AppData;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.DepositEvent;
import app.weldenex.jobs.get.WalletsJob;
import app.weldenex.jobs.post.DepositRequestJob;
import app.weldenex.models.api.wallet.WalletsResponse;
import app.weldenex.models.api.wallet.WalletsResponseData;
import app.weldenex.tools.Device;
import app.weldenex.tools.Helpers;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.adapters.BalanceAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletFragment extends BaseFragment implements RippleView.OnRippleCompleteListener,
        ApplicationActivity.ApplicationListener, BalanceAdapter.AdapterListener {

    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    Unbinder unbinder;

    @Inject
    JobManager jobManager;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.mainView)
    PercentRelativeLayout mainView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.balanceLabelTextView)
    TextView balanceLabelTextView;
    @BindView(R.id.balanceTextView)
    TextView balanceTextView;
    @BindView(R.id.balanceDateTextView)
    TextView balanceDateTextView;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    @BindView(R.id.recycleViewIndicator)
    RotateLoading recycleViewIndicator;

    /**
     * The latest WalletsResponse only, not the whole list: its balance is shown, its items are
     * appended, and its next link is the page asked for next; null means no page has arrived yet.
     */
    WalletsResponse data;
    LinearLayoutManager linearLayoutManager;
    BalanceAdapter adapter;
    /**
     * True from the moment a WalletsJob is queued until a WalletsResponse arrives or onShouldStop
     * runs; while true, scrolling to the end queues nothing.
     */
    boolean isConnectionWithServer;
    /**
     * Progress dialog shown while a deposit request runs; both event handlers cancel it when a
     * reply arrives.
     */
    Dialog dialog;

    public static final String ARG_SEARCH = "search";

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_SEARCH)) {

            }
        }
    }

    public static WalletFragment newInstance() {

        // An empty bundle is still set, so getArguments in onResume returns non-null for fragments
        // built here.
        Bundle args = new Bundle();

        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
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

    private InfiniteScrollListener createInfiniteScrollListener() {
        // Needs linearLayoutManager, so it is created only after the layout manager exists in
        // onCreateView; AppConfig.PERPAGE is passed as the page size.
        return new InfiniteScrollListener(AppConfig.PERPAGE, linearLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                // A fetch is queued only when none is outstanding and the last page received links
                // to a next one, so the end of the list stops further requests.
                if (!isConnectionWithServer && data.getLinks().getNext() != null) {
                    fetchDataFromServer();
                    recycleViewIndicator.setVisibility(View.VISIBLE);
                    recycleViewIndicator.start();
                }
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so that jobManager is set before onCreateView reaches
        // fetchDataFromServer through bindData.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.wallet_layout, container, false);
        // Must run before any bound view field is touched below; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        Helpers.setupLanguageUI(getActivity(), rootView);

        backRippleView.setOnRippleCompleteListener(this);
        submitRippleView.setOnRippleCompleteListener(this);

        // The spinner stays on and mainView stays hidden until bindData receives the first page.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(createInfiniteScrollListener());

        mainView.setVisibility(View.GONE);

        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        // A new view starts from the first page: data, which holds only the last page received,
        // is dropped, so bindData fetches again.
        data = null;
        bindData();

        return rootView;
    }

    @Override
    public void onArabic() {
        // Each language method sets the same four labels, each from that language's own string
        // resources.
        screenTitleTextView.setText(getResources().getString(R.string.ar_25121));
        balanceLabelTextView.setText(getResources().getString(R.string.ar_26121));
        balanceDateTextView.setText(getResources().getString(R.string.ar_27121));
        submitTextView.setText(getResources().getString(R.string.ar_28121));
    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(getResources().getString(R.string.en_25121));
        balanceLabelTextView.setText(getResources().getString(R.string.en_26121));
        balanceDateTextView.setText(getResources().getString(R.string.en_27121));
        submitTextView.setText(getResources().getString(R.string.en_28121));
    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(getResources().getString(R.string.ku_25121));
        balanceLabelTextView.setText(getResources().getString(R.string.ku_26121));
        balanceDateTextView.setText(getResources().getString(R.string.ku_27121));
        submitTextView.setText(getResources().getString(R.string.ku_28121));
    }

    /**
     * Shows the current page when there is one, otherwise starts a fetch. For example, a first
     * reply with 10 wallets creates the adapter with 10 rows; a second reply with 10 more is
     * appended through adapter.add, giving 20.
     */
    public void bindData() {
        if (data != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            mainView.setVisibility(View.VISIBLE);

            // A failure while formatting the balance is only printed, so the wallet list below is
            // still filled.
            try {
                balanceTextView.setText(data.getBalance().getFormatted());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ArrayList<WalletsResponseData> wallets = new ArrayList<>();
                wallets.addAll(data.getData());
                // A missing adapter marks the first page of this view, including after the view is
                // rebuilt; later pages go to the existing adapter.
                if (recyclerView.getAdapter() == null) {
                    adapter = new BalanceAdapter(this, wallets);
                    recyclerView.setAdapter(adapter);
                } else {
                    BalanceAdapter adapter = (BalanceAdapter) recyclerView.getAdapter();
                    adapter.add(wallets);
                }
                // Hides the footer spinner that onScrolledToEnd showed while the next page loaded.
                recycleViewIndicator.setVisibility(View.GONE);
                recycleViewIndicator.stop();
            } catch (Exception e) {

            }

        } else {
            progressBar.start();
            progressBar.setVisibility(View.VISIBLE);
            fetchDataFromServer();
        }
    }

    public void showProgress() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void fetchDataFromServer() {
        // Set before the job is queued, so the scroll listener cannot queue a second request for
        // the same page.
        isConnectionWithServer = true;

        // Stays null for the first request and whenever data has no next link; only a present link
        // is passed on.
        String next = null;

        if (data != null) {
            if (data.getLinks() != null) {
                if (data.getLinks().getNext() != null) {
                    next = data.getLinks().getNext();
                }
            }
        }

        // The reply is handled by onMessageEvent(WalletsResponse), which clears the flag and binds
        // the page.
        jobManager.addJobInBackground(new WalletsJob(ApplicationActivity.getPriority(), next));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued jobs and closes the progress dialog, so no dialog is left showing when
        // the fragment goes away.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.submitRippleView:
                // The dialog stays up until onMessageEvent(DepositEvent) cancels it.
                dialog.show();
                jobManager.addJobInBackground(new DepositRequestJob(BaseActivity.getPriority()));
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
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the dialog only when it is showing; a null or hidden dialog is left as it is.
     */
    public void stopProgresses() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onShouldStop() {
        try {

            // Resets the guard first, so a later scroll can queue a fetch even though the
            // outstanding reply may never arrive.
            isConnectionWithServer = false;

            // Cancels every queued job tagged "OffersJob" and posts a JobStopRequest with the same
            // tag to the EventBus; any exception is swallowed.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");

            EventBus.getDefault().post(new JobStopRequest("OffersJob"));

        } catch (Exception ex) {
        }
    }

    @Override
    public void onShouldRestart() {

    }

    public void fillData(RealmResults<HelloWordEntity> result) {

    }

    /**
     * A message type of exactly "success" picks the success alert and any other type the error
     * alert; both show the server's message text, and a missing message is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DepositEvent response) {
        dialog.cancel();
        try {
            if (response.getBaseResponse().getMessage().getType().equals("success")) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().success(getActivity()))
                        .setContentText(response.getBaseResponse().getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                        .show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                        .setContentText(response.getBaseResponse().getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletsResponse response) {
        // The dialog is cancelled and the guard cleared before the data check, so even a reply
        // without data allows the next fetch.
        dialog.cancel();
        isConnectionWithServer = false;
        try {
            // A reply with null data leaves the previous page in data and in the list.
            if (response.getData() != null) {
                this.data = response;
                bindData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
