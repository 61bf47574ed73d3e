/*
 * Shows the user's notifications as a paged list with per-item delete, clear-all and tap-to-open.
 * Opening the screen zeroes a stored counter and posts UpdateBadgeEvent. onCreateView then calls
 * bindData with no data, whose catch path queues a NotificationsJob. Each NotificationsResponse is
 * kept in data and appended by bindData. The scroll listener requests data's next link only while
 * no request is in flight, and isConnectionWithServer gates the two. Deletes go out as
 * DeleteNotificationJob; the DeleteNotificationEvent subscriber updates the list and cancels the
 * shared dialog.
 */
package app.weldenex.ui.fragments.notifications;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import app.weldenex.config.AppConfig;
import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.DeleteNotificationEvent;
import app.weldenex.events.main.UpdateBadgeEvent;
import app.weldenex.jobs.get.NotificationsJob;
import app.weldenex.jobs.post.DeleteNotificationJob;
import app.weldenex.models.api.notifications.NotificationData;
import app.weldenex.models.api.notifications.NotificationsResponse;
import app.weldenex.models.api.notifications.NotificationsResponseData;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.AdActivity;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.adapters.NotificationsAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The callbacks cast getActivity() to ApplicationActivity, so the host must be one.
 */
public class NotificationsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, NotificationsAdapter.AdapterListener {

    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    /**
     * Bottom spinner for later pages; progressBar covers the first load.
     */
    @BindView(R.id.recycleViewIndicator)
    RotateLoading recycleViewIndicator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.clearAllTextView)
    TextView clearAllTextView;
    @BindView(R.id.clearAllRippleView)
    RippleView clearAllRippleView;
    @BindView(R.id.filterRippleView)
    RippleView filterRippleView;
    @BindView(R.id.emptyView)
    PercentLinearLayout emptyView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    /**
     * True from queueing a NotificationsJob until a response arrives or onShouldStop runs. While
     * it is true the scroll listener requests nothing, so pages are fetched one at a time.
     */
    boolean isConnectionWithServer;
    /**
     * Shared modal dialog. Both subscribers cancel it, and delete actions show it.
     */
    Dialog dialog;
    Map<String, String> cartProduct = new HashMap<>();
    NotificationsAdapter adapter;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;
    public static final String ARG_SEARCH = "search";
    /**
     * The last page received. Its next link is both the paging stop test and the URL of the next
     * request. It is reset to null on a new view and on delete-all.
     */
    NotificationsResponse data;

    /**
     * Factory method that creates a new instance of this fragment.
     *
     * @return A new instance of fragment NotificationsFragment.
     */
    public static NotificationsFragment newInstance() {

        final NotificationsFragment fragment = new NotificationsFragment();

        // Empty bundle, so getArguments() is non-null for instances made here.
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Registered only while resumed, so language and other activity callbacks reach the
        // fragment only in the foreground.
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
        // Unregisters, so the paused fragment gets no activity callbacks.
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    /**
     * Builds the paging listener from AppConfig.PERPAGE and linearLayoutManager. It must be
     * created after that field is set, since the field is read here.
     */
    private InfiniteScrollListener createInfiniteScrollListener() {
        return new InfiniteScrollListener(AppConfig.PERPAGE, linearLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                // Fetches only when idle and the last page named a next page. For example, once a
                // page arrives with a null next link, further scrolls to the end do nothing.
                if (!isConnectionWithServer && data.getLinks().getNext() != null) {
                    fetchDataFromServer();
                    recycleViewIndicator.setVisibility(View.VISIBLE);
                    recycleViewIndicator.start();
                }
            }
        };
    }

    /**
     * Any response cancels the dialog and clears the in-flight flag. Only one with non-null data
     * replaces data and is appended; otherwise the list and spinners stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationsResponse response) {
        dialog.cancel();
        isConnectionWithServer = false;
        try {
            if (response.getData() != null) {
                this.data = response;
                bindData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteNotificationEvent event) {
        // The dialog is cancelled before the list is touched, so it closes even if the update
        // below throws.
        dialog.cancel();
        try {
            // Delete-all drops data, detaches the adapter and shows the empty view, so the next
            // bindData builds a new adapter. A single delete calls removeAt with the event's id
            // and hides clear-all once the adapter count reaches 0.
            if (event.isAll()) {
                data = null;
                clearAllRippleView.setVisibility(View.GONE);
                recyclerView.setAdapter(null);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                ((NotificationsAdapter) recyclerView.getAdapter()).removeAt(event.getId());
                if (((NotificationsAdapter) recyclerView.getAdapter()).getItemCount() == 0) {
                    clearAllRippleView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fillData(RealmResults<HelloWordEntity> markets) {

    }

    @Override
    public void onShouldRestart() {

    }

    @Inject
    JobManager jobManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        // Opening the screen stores 0 under this key and posts UpdateBadgeEvent so subscribers can
        // refresh.
        AppRecord.putInt("noti.num.flag", 0);
        EventBus.getDefault().post(new UpdateBadgeEvent());

    }

    @Override
    public void onItemClick(NotificationsResponseData item, int position) {
        // Keys match ignoring case. order_status opens order details, wallet_transaction the
        // wallet screen, and general_image an AdActivity. Other keys do nothing.
        if (item.getKey().equalsIgnoreCase("order_status")) {
            try {
                Gson gson = new Gson();
                // The untyped payload is turned into a JSON tree and read back as
                // NotificationData. The flag passed along is true only when the status is non-null
                // and equals "delivered". A payload that does not fit is printed and nothing
                // opens.
                NotificationData model = gson.fromJson(gson.toJsonTree(item.getData()).getAsJsonObject(), NotificationData.class);
                ((ApplicationActivity) getActivity()).openOrderDetailsFragment(model.getOrder().getId(), model.getOrder().getStatus() != null && model.getOrder().getStatus().equals("delivered"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (item.getKey().equalsIgnoreCase("wallet_transaction")) {

            ((ApplicationActivity) getActivity()).openWalletFragment();

        } else if (item.getKey().equalsIgnoreCase("general_image")) {

            Intent i = new Intent(getActivity(), AdActivity.class);
            try {
                Gson gson = new Gson();
                NotificationData model = gson.fromJson(gson.toJsonTree(item.getData()).getAsJsonObject(), NotificationData.class);
                // AdActivity receives the image notification's id under "id" and the key
                // "general_image". If parsing fails, no activity starts.
                i.putExtra("id", model.getImage_notification().getId());
                i.putExtra("key", "general_image");
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onItemRemoveClick(NotificationsResponseData item, int position) {
        // Shows the dialog and queues a delete for this item's id. The DeleteNotificationEvent
        // subscriber is what cancels the dialog and removes the row.
        dialog.show();
        jobManager.addJobInBackground(new DeleteNotificationJob(ApplicationActivity.getPriority(), new DeleteNotificationEvent(item.getId())));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.notifications_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Clear-all stays hidden until bindData sees at least one item.
        clearAllRippleView.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        clearAllRippleView.setOnRippleCompleteListener(this);
        progressBar.start();

        backRippleView.setOnRippleCompleteListener(this);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.addOnScrollListener(createInfiniteScrollListener());
        recyclerView.setLayoutManager(linearLayoutManager);

        filterRippleView.setOnRippleCompleteListener(this);

        dialog = Device.getProgressDialog(getActivity());
        // EVENT: Cancel loading.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // On a new view data is reset to null, so bindData throws and its catch path requests the
        // first page.
        data = null;
        bindData();
        return view;
    }

    /**
     * Appends the current page: the first page creates the adapter, and later pages go through
     * add. For example, two pages of 10 give 10 rows, then 20. The empty view follows the
     * adapter's total, not the page size, and both spinners stop. Any exception, such as data
     * being null, restarts the main spinner and queues a fetch instead.
     */
    public void bindData() {
        try {
            ArrayList<NotificationsResponseData> items = new ArrayList<>();
            items.addAll(data.getData());
            // Only turns clear-all on; an empty page never hides it here.
            if (data.getData().size() > 0) {
                clearAllRippleView.setVisibility(View.VISIBLE);
            }
            if (recyclerView.getAdapter() == null) {
                adapter = new NotificationsAdapter(this, items);
                recyclerView.setAdapter(adapter);
            } else {
                ((NotificationsAdapter) recyclerView.getAdapter()).add(items);
            }
            if (recyclerView.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            recycleViewIndicator.setVisibility(View.GONE);
            recycleViewIndicator.stop();
        } catch (Exception e) {
            progressBar.start();
            progressBar.setVisibility(View.VISIBLE);
            fetchDataFromServer();
        }

    }

    public void showProgress() {
        // Shows the dialog only if it exists and is not already up.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onArabic() {
        // Each language callback sets the title, the clear-all label and the empty-view text from
        // that language's string resources.
        screenTitleTextView.setText(getResources().getString(R.string.ar_0169));
        clearAllTextView.setText(getResources().getString(R.string.ar_0111));
        emptyTextView.setText(getResources().getString(R.string.ar_01318));
    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(getResources().getString(R.string.en_0169));
        clearAllTextView.setText(getResources().getString(R.string.en_0111));
        emptyTextView.setText(getResources().getString(R.string.en_01318));
    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(getResources().getString(R.string.ku_0169));
        clearAllTextView.setText(getResources().getString(R.string.ku_0111));
        emptyTextView.setText(getResources().getString(R.string.ku_01318));
    }

    public void fetchDataFromServer() {
        try {
            // Passes the held response's next link when there is one, otherwise null, as on the
            // first request when data is still null.
            jobManager.addJobInBackground(new NotificationsJob(ApplicationActivity.getPriority(), data != null && data.getLinks() != null ? data.getLinks().getNext() != null ? data.getLinks().getNext() : null : null));
            // Set after the enqueue returns. If enqueueing throws, the error is printed and the
            // flag stays false, so the scroll listener may try again.
            isConnectionWithServer = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        // Stops tagged jobs and cancels any open dialog once the base destroy step has run.
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }


    @Override
    public void onComplete(RippleView rippleView) {
        // Back delegates to the activity. Clear-all shows the dialog and queues a
        // DeleteNotificationJob carrying a DeleteNotificationEvent built with true. Complete-order
        // opens the basket form. Other ids do nothing.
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
        // Clears the bound view fields until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Drops the listener before the activity handles the back press.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void stopProgresses() {

        if (dialog != null && dialog.isShowing()) {
            // cancel() also runs the dialog's cancel listener, which here does nothing.
            dialog.cancel();
        }
    }

    @Override
    public void onShouldStop() {
        // Clears the in-flight flag, cancels queued jobs tagged OffersJob and posts a
        // JobStopRequest for that tag. Exceptions are swallowed so destroy continues.
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception e) {
        }
    }
}
