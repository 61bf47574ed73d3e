/*
 * Shows a wallet screen: a balance, a list of wallet entries that can be loaded page by page
 * through the response's next link, and a submit button that sends a deposit request. Loading goes
 * through the job queue. bindData, when no data is held, queues a WalletsJob, and the
 * WalletsResponse comes back through a @Subscribe handler that stores it and calls bindData again
 * to fill the views. A DepositEvent closes the progress dialog and shows a success or error alert.
 * While resumed, the fragment is ApplicationActivity's listener, and it clears that on pause and
 * on back.
 */
package app.weldenex.ui.fragments.notifications;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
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
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdFragment extends BaseFragment implements RippleView.OnRippleCompleteListener,ApplicationActivity.ApplicationListener, BalanceAdapter.AdapterListener{
    /**
     * onResume checks for this key, but newInstance never puts it into the bundle.
     */
    public static final String ARG_SEARCH = "search";

    /**
     * Returns a fragment with an empty arguments bundle, so getArguments() is non-null but holds
     * no keys.
     */
    public static AdFragment newInstance() {


        AdFragment myFragment = new AdFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Set in onCreateView and used in onDestroyView to release the view bindings.
     */
    Unbinder unbinder;

    @Inject
    JobManager jobManager;


    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.recycleViewIndicator)
    RotateLoading recycleViewIndicator;
    @BindView(R.id.mainView)
    PercentRelativeLayout mainView;


    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.balanceTextView)
    TextView balanceTextView;
    @BindView(R.id.balanceDateTextView)
    TextView balanceDateTextView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;

    LinearLayoutManager linearLayoutManager;
    BalanceAdapter adapter;

    Dialog dialog;
    /**
     * The latest WalletsResponse received; while it is null, bindData fetches instead of drawing.
     */
    WalletsResponse data;
    /**
     * Set when a WalletsJob is queued; cleared when a response arrives or when onShouldStop runs.
     */
    boolean isConnectionWithServer;

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity)getActivity()).setApplicationListener(this);
        if (getArguments() != null && getArguments().containsKey(ARG_SEARCH)) {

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DepositEvent event) {
        dialog.cancel();
        try {
            // Any type other than exactly "success", including a difference in case, shows the
            // error alert.
            if(event.getBaseResponse().getMessage().getType().equals("success")) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().success(getActivity()))
                        .setContentText(event.getBaseResponse().getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                        .show();
            }else{
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                        .setContentText(event.getBaseResponse().getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletsResponse data) {
        dialog.cancel();
        // Cleared first, so even a response without data counts as the request being finished.
        isConnectionWithServer =false;
        try {
            // A response with null getData() is ignored: data keeps its previous value and the
            // views are left unchanged.
            if(data.getData()!=null) {
                this.data = data;
                bindData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onCreateView, because bindData there reaches
        // fetchDataFromServer, which uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.wallet_layout, container, false);
        // Binding must come before any @BindView field below is used.
        this.unbinder = ButterKnife.bind(this, view);

        backRippleView.setOnRippleCompleteListener(this);
        submitRippleView.setOnRippleCompleteListener(this);

        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();


        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Content stays hidden until the first response is bound.
        mainView.setVisibility(View.GONE);

        // The dialog must exist before any event arrives, because both handlers call
        // dialog.cancel() directly.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        // A new view starts from the first page: data, which holds only the last page received,
        // is dropped, so bindData fetches again.
        data = null;
        bindData();


        return view;
    }


    /**
     * Draws data if it is present, otherwise starts a load. On the data path it hides the spinner,
     * shows the balance and puts the entries into the list: the first time it creates an adapter,
     * and after that it appends to the existing adapter through add.
     */
    public void bindData() {
        if (data != null) {

            progressBar.setVisibility(View.GONE);
            progressBar.stop();

            mainView.setVisibility(View.VISIBLE);
            try {
                // This has its own try, so a missing balance does not stop the list from being
                // filled.
                balanceTextView.setText(data.getBalance().getFormatted());
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                ArrayList<WalletsResponseData> transactions = new ArrayList<>();
                transactions.addAll(data.getData());

                // A recycler without an adapter means this is the first page for this view. A view
                // created anew in onCreateView also has none, so it starts over.
                if (recyclerView.getAdapter() == null) {
                    adapter = new BalanceAdapter(this, transactions);
                    recyclerView.setAdapter(adapter);
                } else {
                    ((BalanceAdapter) recyclerView.getAdapter()).add(transactions);
                }

                recycleViewIndicator.setVisibility(View.GONE);
                recycleViewIndicator.stop();
            }catch (Exception e){}

        } else {
            progressBar.start();
            progressBar.setVisibility(View.VISIBLE);
            fetchDataFromServer();
        }

    }


    public void showProgress(){
        if(dialog!=null &&  ! dialog.isShowing())
            dialog.show();
    }

    public void fetchDataFromServer() {
        isConnectionWithServer =true;
        // The job gets the next-page link when the last response had one, else null. For example,
        // on the first load data is null and null is passed; after a response with links.next set,
        // that link is passed.
        jobManager.addJobInBackground(new WalletsJob(ApplicationActivity.getPriority(), data!=null && data.getLinks()!=null && data.getLinks().getNext()!=null ? data.getLinks().getNext() : null));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued jobs with the tag "OffersJob", posts a stop request, then closes the
        // dialog if it is showing.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Acts on the id of the ripple view whose animation finished; only back and submit are
        // given this listener in onCreateView.
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;

            case R.id.submitRippleView:
                // Shown before queuing so the dialog is up while the DepositRequestJob runs; the
                // DepositEvent handler closes it.
                dialog.show();
                jobManager.addJobInBackground(new DepositRequestJob(BaseActivity.getPriority()));

                break;
        }
    }

    @Override
    public void onEnglish() {

    }

    @Override
    public void onKurdish() {

    }

    @Override
    public void onArabic() {

    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a later onCreateView binds new ones.
        unbinder.unbind();
    }

    public void fillData(RealmResults<HelloWordEntity> helloWordEntityRealmResults) {
    }


    /**
     * Clears the activity's listener, as onPause does, before passing the back press on.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity)getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }



    public void stopProgresses(){

        // Cancels only when the dialog exists and is showing; otherwise the call does nothing.
        if(dialog!=null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onShouldStop() {
        try {
            // Everything here is inside try, so a failure while cancelling jobs or posting the
            // JobStopRequest is ignored.
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        }catch (Exception e){}

    }

    @Override
    public void onShouldRestart() {
    }
}
