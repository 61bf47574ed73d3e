/*
 * Shows the user's orders as a list that grows a page at a time and is filtered by an order state
 * chosen from a dialog. Each orders request goes through fetchDataFromServer, which queues a job
 * on the injected JobManager. The answer comes back on the EventBus to
 * onMessageEvent(OrdersResponse), which appends it to loadedItems and calls bindData to update the
 * adapter. The flags isConnectionWithServer and isFetchPending let only one orders request run at
 * a time. Re-ordering queues a market details job and a duplicate job whose events open the basket
 * for that order's market.
 */
package app.weldenex.ui.fragments.orders;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import app.weldenex.events.main.DuplicatedOrderEvent;
import app.weldenex.jobs.get.MarketDetailsJob;
import app.weldenex.jobs.get.OrdersItemsJob;
import app.weldenex.jobs.post.DuplicateJob;
import app.weldenex.models.api.markets.details.MarketDetails;
import app.weldenex.models.api.orders.OrdersResponse;
import app.weldenex.models.api.orders.OrdersResponseData;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.adapters.OrdersAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.fragments.dialog.RatingDialog;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the user's orders as a paged list that can be filtered by order state,
 * and lets the user open, rate or re-order an order.
 */
public class OrdersFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener
        , OrdersAdapter.AdapterListener {
    /**
     * Set in onCreate by the app component before any view is built, so the click and scroll
     * handlers can queue jobs on it.
     */
    @Inject
    JobManager jobManager;
    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleViewIndicator)
    RotateLoading recycleViewIndicator;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.shoppingNowTextView)
    TextView shoppingNowTextView;
    @BindView(R.id.emptyView)
    PercentLinearLayout emptyView;
    /**
     * Progress dialog built in onCreateView; it is shown by showProgress and the re-order flow and
     * cancelled when an answer arrives.
     */
    Dialog dialog;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
     * are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.filterRippleView)
    RippleView filterRippleView;
    /**
     * The adapter of the orders list
     */
    OrdersAdapter adapter;
    /**
     * The layout manager of the orders list
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * The query parameters sent with the orders request
     */
    Map<String, String> requestParam = new HashMap<>();
    /**
     * The index of the selected order state filter
     */
    int selectedState = 0;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    /**
     * The last orders response received from the server
     */
    OrdersResponse data;
    /**
     * All orders received since the first page, in the order they were loaded
     */
    ArrayList<OrdersResponseData> loadedItems = new ArrayList<>();
    private List<ProductsResponseData> products;
    /**
     * Argument key checked in onResume
     */
    public static final String ARG_SEARCH = "search";
    /**
     * True while an orders request is in progress
     */
    boolean isConnectionWithServer;
    /**
     * True when a request was asked for while another was in progress; the answer to that one is
     * then dropped and this request made instead
     */
    boolean isFetchPending;
    boolean isBlockedScrollView;

    /**
     * This method create a new instance or the OrdersFragment
     *
     * @return A new instance of fragment OrdersFragment.
     */
    public static OrdersFragment newInstance() {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers this fragment as the activity's application listener
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_SEARCH)) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Unregisters this fragment as the activity's application listener
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    /**
     * Receives the orders response from the EventBus
     *
     * @param data the orders response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrdersResponse data) {
        // Cleared first so a later scroll or refresh can start a new request even if handling this
        // answer throws.
        isConnectionWithServer = false;
        dialog.cancel();
        // A refresh or filter change arrived while this request was running, so this answer
        // belongs to the old list and is dropped in favour of a fresh request.
        if (isFetchPending) {
            isFetchPending = false;
            fetchDataFromServer();
            return;
        }
        try {
            if (data.getData() != null) {
                // A null data means a refresh or filter change reset the list, so the items of the
                // previous list are cleared before the first page is added.
                if (this.data == null) {
                    loadedItems.clear();
                }
                // Pages accumulate: after a first page of 10 and a second of 10, loadedItems holds
                // 20 while data holds only the second page.
                loadedItems.addAll(data.getData());
                this.data = data;
                bindData();
            } else {
                // No order list in the answer: stop every loading indicator and show the filter
                // button again, so the screen does not stay in a loading state.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                progressBar.stop();
                recycleViewIndicator.setVisibility(View.GONE);
                recycleViewIndicator.stop();
                filterRippleView.setVisibility(View.VISIBLE);
                // The empty view is shown only when nothing is listed yet; a page with no list
                // after earlier pages keeps the existing items on screen.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, where bindData may already call
        // fetchDataFromServer and use jobManager.
        AppData.getInstance().getAppComponent().inject(this);

    }


    /**
     * A click on the row and a click on its details control both open the same order details
     * screen.
     */
    @Override
    public void onItemClick(OrdersResponseData item) {
        ((ApplicationActivity) getActivity()).openOrderDetailsFragment(item);
    }


    @Override
    public void onDetailsItemClick(OrdersResponseData item) {
        ((ApplicationActivity) getActivity()).openOrderDetailsFragment(item);
    }

    /**
     * Inflates the orders layout, sets up its views and binds or requests the orders
     *
     * @param inflater           the layout inflater
     * @param container          the parent view
     * @param savedInstanceState the saved state
     * @return the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen right after inflation, since every line below uses the bound views.
        View view = inflater.inflate(R.layout.orders_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing data and the adapter makes the next answer be treated as a first page:
                // loadedItems is cleared and a new adapter is built.
                data = null;
                recyclerView.setAdapter(null);
                fetchDataFromServer();
            }
        });
        submitRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        // The progress bar starts here because bindData below usually finds no data and starts a
        // request.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener reads linearLayoutManager, so the manager must be created and set
        // before this line.
        recyclerView.addOnScrollListener(createInfiniteScrollListener());
        filterRippleView.setOnRippleCompleteListener(this);
        // The dialog must exist before bindData, because the orders answer handler cancels it.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // On a new instance data is null, so this starts the first request; when the view is
        // rebuilt with data still held, the loaded orders are shown again without a request.
        bindData();
        return view;
    }

    @Override
    public void onArabic() {
        // Each language callback sets the same three labels, the title, the empty text and the
        // shopping prompt, from that language's strings.
        screenTitleTextView.setText(getResources().getString(R.string.ar_0121));
        emptyTextView.setText(getResources().getString(R.string.ar_01351));
        shoppingNowTextView.setText(getResources().getString(R.string.ar_01317));
    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(getResources().getString(R.string.en_0121));
        emptyTextView.setText(getResources().getString(R.string.en_01351));
        shoppingNowTextView.setText(getResources().getString(R.string.en_01317));
    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(getResources().getString(R.string.ku_0121));
        emptyTextView.setText(getResources().getString(R.string.ku_01351));
        shoppingNowTextView.setText(getResources().getString(R.string.ku_01317));
    }

    /**
     * Opens the rating dialog for the order; the list is not refreshed after rating because
     * updateView does nothing.
     */
    @Override
    public void onRateItemClick(OrdersResponseData item) {
        ((ApplicationActivity) getActivity()).openRatingDialog(new RatingDialog.Listener() {
            @Override
            public void updateView() {

            }
        }, item);
    }

    /**
     * The order being re-ordered, kept so the duplicate answer, which arrives later on the
     * EventBus, can find its market id.
     */
    OrdersResponseData tempOrder;

    /**
     * Receives the result of the duplicate order request from the EventBus
     *
     * @param baseResponse the duplicated order event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DuplicatedOrderEvent baseResponse) {
        try {
            dialog.cancel();
            // Only a message of type "success", in any letter case, opens the basket; any other
            // type only closes the progress dialog.
            if (baseResponse.getBaseResponse().getMessage().getType().equalsIgnoreCase("success")) {
                ((ApplicationActivity) getActivity()).openMainBasketFragment(null, tempOrder.getMarket().getId() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the market details from the EventBus
     *
     * @param data the market details
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketDetails data) {
        try {
            // Sets the activity's selected market from the details fetched in the re-order flow;
            // an answer without data leaves it unchanged.
            if (data.getData() != null) {
                ((ApplicationActivity) getActivity()).setSelectedMarket(data.getData());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReOrderItemClick(final OrdersResponseData item) {
        // Asks for confirmation before re-ordering; only the confirm button queues any job.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("")
                .setContentText(LanguageDictionary.getInstance().reOrderMessage(getActivity()))
                .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        try {
                            // Stored before the jobs are queued so the event handlers can read the
                            // order when the answers arrive.
                            tempOrder = item;
                            dialog.show();
                            try {
                                // Its own try block lets a failure here, such as an order without
                                // a market, still allow the duplicate request below.
                                jobManager.addJobInBackground(new MarketDetailsJob(ApplicationActivity.getPriority(), tempOrder.getMarket().getId()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Queued with a priority 3 above the base priority; the basket is
                            // opened from its answer in onMessageEvent(DuplicatedOrderEvent).
                            jobManager.addJobInBackground(new DuplicateJob(BaseActivity.getPriority() + 3, item.getId() + ""));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                })
                .setCancelText(LanguageDictionary.getInstance().cancel(getActivity()))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }).show();
    }


    /**
     * Binds the loaded orders to the list, or requests them when none are loaded yet
     */
    public void bindData() {
        if (data != null) {
            // Copy of only the latest page, used to append to an existing adapter.
            ArrayList<OrdersResponseData> items = new ArrayList<>();
            items.addAll(data.getData());
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            filterRippleView.setVisibility(View.VISIBLE);
            // A new adapter gets all of loadedItems, covering a reset list or a rebuilt view; an
            // existing adapter only gets the latest page appended, so nothing is added twice.
            if (recyclerView.getAdapter() == null) {
                adapter = new OrdersAdapter(this, new ArrayList<OrdersResponseData>(loadedItems));
                recyclerView.setAdapter(adapter);
            } else {
                ((OrdersAdapter) recyclerView.getAdapter()).add(items);
            }
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            recycleViewIndicator.setVisibility(View.GONE);
            recycleViewIndicator.stop();
            // The empty view follows the adapter's item count after the new page is bound.
            if (((OrdersAdapter) recyclerView.getAdapter()).getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            fetchDataFromServer();
        }
    }

    public void showProgress() {
        // Shows the dialog only when it is not already up, so repeated calls are harmless.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Loads the next page of orders when the list is scrolled to its end
     *
     * @return InfiniteScrollListener that hold end of items inside list through it
     */
    private InfiniteScrollListener createInfiniteScrollListener() {
        // AppConfig.PERPAGE is handed to the listener together with the layout manager to decide
        // when the end of the list is reached.
        return new InfiniteScrollListener(AppConfig.PERPAGE, linearLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                if (!isConnectionWithServer) {
                    // A null next link means the last page is loaded, so scrolling further
                    // requests nothing.
                    if (data.getLinks().getNext() != null) {
                        fetchDataFromServer();
                        /**
                         * Display the recycling View Indicator On The Ui interface
                         */
                        recycleViewIndicator.setVisibility(View.VISIBLE);
                        recycleViewIndicator.start();
                    }
                }
            }
        };
    }

    /**
     * Requests the orders from the server, using the next page link when there is one
     */
    public void fetchDataFromServer() {
        // A refresh or a new filter during a page request: the older answer would come first and
        // fill the new list, so the request waits for it (see onMessageEvent).
        if (isConnectionWithServer) {
            // Only one request runs at a time; the new one is remembered and sent once the running
            // one answers.
            isFetchPending = true;
            return;
        }
        // Set before queuing so a scroll to the end during the request does not start another
        // page.
        isConnectionWithServer = true;
        progressBar.start();
        filterRippleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // With a next link the job loads that page; after a reset data is null, so the first page
        // is requested with the current filter in requestParam.
        jobManager.addJobInBackground(new OrdersItemsJob(ApplicationActivity.getPriority(), requestParam, ((data != null) && (data.getLinks() != null) && (data.getLinks().getNext() != null)) ? data.getLinks().getNext() : null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops background work and closes the progress dialog when the fragment is destroyed.
        onShouldStop();
        stopProgresses();
    }

    // Implements Methods
    @Override
    public void onComplete(RippleView rippleView) {
        // Dispatches on the id of the RippleView whose ripple animation finished.
        switch (rippleView.getId()) {
            case R.id.completeOrderRippleView:
                ((ApplicationActivity) getActivity()).openBasketFormFragment();
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.submitRippleView:
                // Removes every non-null fragment the activity holds before opening the home
                // screen.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (Fragment fragment : fm.getFragments()) {
                    if (fragment != null) {
                        ((ApplicationActivity) getActivity()).removeFragment(fragment);
                    }
                }
                ((ApplicationActivity) getActivity()).openHomeFragment();
                break;
            case R.id.filterRippleView:
                try {
                    new MaterialDialog.Builder(getActivity()).title(LanguageDictionary.getInstance().orderType(getActivity()))
                            .items(((ApplicationActivity) getActivity()).getOrdersStates())
                            .itemsCallbackSingleChoice(selectedState, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try {
                                        selectedState = which;
                                        // Index 0 means no filter and removes status_id; any other
                                        // index sends the value at the same index, so choosing
                                        // index 2 sends getOrdersStatesValues().get(2).
                                        if (selectedState > 0) {
                                            requestParam.put("status_id", ((ApplicationActivity) getActivity()).getOrdersStatesValues().get(selectedState));

                                        } else {
                                            requestParam.remove("status_id");
                                        }
                                        // As on refresh: the first page of the new filter
                                        // replaces the list.
                                        data = null;
                                        recyclerView.setAdapter(null);
                                        fetchDataFromServer();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // Returning true accepts the selection.
                                    return true;
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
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
        // Releases the bound views; any code reaching a view field after this finds null.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void stopProgresses() {
        // Cancels only a dialog that is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void fillData(RealmResults<HelloWordEntity> data) {

    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // Clears the request flag, then cancels and asks to stop the jobs with this tag.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception ex) {

        }
    }

    @Override
    public void onShouldRestart() {

    }

}
