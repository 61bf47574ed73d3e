/*
 * Lists baskets through one BasketHomeJob queued in onCreateView. Its HomeBasketResponse stops the
 * spinner and gives the rows to the adapter, or an empty list when data is null. A tap on a row
 * pops this dialog off the back stack, tells the optional Listener, and asks ApplicationActivity
 * to open MainBasketFragment for that market with no product list. The back ripple and the
 * surrounding area both just pop the back stack.
 */
package app.weldenex.ui.fragments.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.jobs.get.BasketHomeJob;
import app.weldenex.models.basket.HomeBasketResponse;
import app.weldenex.models.basket.HomeBasketResponseData;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.adapters.BasketsAdapter;
import app.weldenex.ui.views.RippleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This instance's open baskets, one row per market. Picking one closes the list and opens that
 * market's basket.
 */
public class BasketsDialog extends BaseDialog implements RippleView.OnRippleCompleteListener, BasketsAdapter.AdapterListener {

    /**
     * Set in onCreate, before onCreateView queues the job.
     */
    @Inject
    JobManager jobManager;

    /**
     * Held only in this field, not in the arguments, so a re-created dialog has none; its use is
     * guarded by a null check.
     */
    Listener listener;
    RotateLoading progressBar;
    RippleView backRippleView;
    RecyclerView recyclerView;
    BasketsAdapter adapter = new BasketsAdapter(this, new ArrayList<HomeBasketResponseData>());
    /**
     * Released in onDestroyView; the bound views must not be touched after that.
     */
    Unbinder unbinder;

    public static BasketsDialog newInstance(Listener listener) {
        BasketsDialog fragment = new BasketsDialog();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baskets_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        backRippleView.setOnRippleCompleteListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
        jobManager.addJobInBackground(new BasketHomeJob(ApplicationActivity.getPriority()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeBasketResponse response) {
        progressBar.stop();
        progressBar.setVisibility(View.GONE);
        // A null data list becomes an empty one, so the list shows no rows instead of failing.
        adapter.addItem(response.getData() != null ? response.getData() : new ArrayList<HomeBasketResponseData>());
    }

    @Override
    public void onItemClick(HomeBasketResponseData item, int position) {
        // Added to the back stack like a screen, so closing pops it; the basket then opens on top
        // of the caller.
        getFragmentManager().popBackStack();
        // The listener is told before the basket opens. The null products passed next mean that
        // basket screen has no market list to update or post back.
        if (listener != null)
            listener.updateView();
        ((ApplicationActivity) getActivity()).openMainBasketFragment(null, item.getMarket().getId() + "");
    }

    /**
     * Bound to backView, the area around the list.
     */
    public void onViewClicked() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The back ripple and the surrounding area share one exit.
        onViewClicked();
    }

    public interface Listener {
        void updateView();
    }
}
