/*
 * Shows a market's delivery days and time slots and passes the slot the user taps to a Listener.
 * onCreate injects the JobManager and reads the market id, and onCreateView binds the views and
 * queues a MarketDetailsJob. When a MarketDetails event arrives on the main thread, onMessageEvent
 * builds one row per day in dayView. Tapping a day redraws timesView through fillTimes, and
 * tapping a slot closes the dialog and calls the listener.
 */
package app.weldenex.ui.fragments.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.jobs.get.MarketDetailsJob;
import app.weldenex.models.api.markets.details.MarketDetails;
import app.weldenex.models.api.markets.details.times.TimesTimes;
import app.weldenex.models.api.markets.details.times.TimesTimesTimes;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimesDialog extends BaseDialog implements AppLanguage, RippleView.OnRippleCompleteListener {

    /**
     * Filled by the app component's inject call in onCreate; it must be set before
     * fetchDataFromServer runs from onCreateView.
     */
    @Inject
    JobManager jobManager;

    // Fields //////////////////////////////////////////////////////////////////////////////////////

    Listener listener;
    Map<String, String> requestData = new HashMap<>();
    private String marketId;
    @BindView(R.id.normalDeliveryTextView)
    TextView normalDeliveryTextView;
    @BindView(R.id.addressesLabelTextView)
    TextView addressesLabelTextView;
    @BindView(R.id.timesView)
    PercentLinearLayout timesView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.dayView)
    PercentLinearLayout dayView;

    // Unbinder
    Unbinder unbinder;

    // Life cycle //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        // The fragment must carry a market_id argument, which newInstance provides.
        marketId = getArguments().getString("market_id");
    }

    // New instance ////////////////////////////////////////////////////////////////////////////////

    public static TimesDialog newInstance(String marketId, Listener listener) {
        // The market id also goes into the arguments, so a dialog the system re-creates has it.
        // The listener is kept only in a field; a re-created dialog has none and just closes.
        TimesDialog fragment = new TimesDialog();
        fragment.setMarketId(marketId);
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putString("market_id", marketId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Window features must be requested before content is added to the window; a failure
            // here is only logged.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = inflater.inflate(R.layout.times_view, null);
        unbinder = ButterKnife.bind(this, view);
        // Passes the dialog as an AppLanguage, and the language hooks below write into bound
        // views, so binding must come first; the fetch that follows also needs the bound
        // progressBar.
        AppFactory.determineAppLanguage(TimesDialog.this);
        fetchDataFromServer();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Network event- bus //////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketDetails marketDetailsObject) {
        // The spinner stops before the reply is read, so it disappears even when building the rows
        // fails.
        progressBar.stop();
        progressBar.setVisibility(View.GONE);
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Clearing first keeps a repeated reply from appending a second set of day rows.
            dayView.removeAllViews();
            int index = 0;
            for (final TimesTimes timesTimes : marketDetailsObject.getData().getDelivery_times().getTimes()) {
                // index counts from 1, so a reply with three days numbers its rows 1, 2 and 3, and
                // only row 1 starts highlighted with its slots shown.
                index += 1;
                View view = inflater.inflate(R.layout.time_range_view, null);
                final ViewHolder viewHolder = new ViewHolder(view);
                viewHolder.dayTextView.setText(timesTimes.getDay());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets every day row to the white circle with black text before
                        // highlighting the tapped one; this loop's index shadows the outer counter
                        // and leaves it unchanged.
                        for (int index = 0; index < dayView.getChildCount(); index++) {
                            ViewHolder viewHolder = new ViewHolder(dayView.getChildAt(index));

                            viewHolder.shortDateTextView.setBackgroundResource(R.drawable.white_circle);
                            viewHolder.shortDateTextView.setTextColor(Color.parseColor("#000000"));
                        }

                        viewHolder.shortDateTextView.setBackgroundResource(R.drawable.primary_circle);
                        viewHolder.shortDateTextView.setTextColor(getResources().getColor(R.color.white));

                        // Each listener captures its own day, so a tap replaces the slot rows with
                        // that day's slots.
                        fillTimes(timesTimes.getTimes());
                    }
                });
                try {
                    // The short date comes from the day's first slot; a day with no slots makes
                    // get(0) throw, the error is logged and the row is still added without a date.
                    viewHolder.shortDateTextView.setText(timesTimes.getTimes().get(0).getShort_date());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The first day is selected by default
                if (index == 1) {
                    viewHolder.shortDateTextView.setBackgroundResource(R.drawable.primary_circle);
                    viewHolder.shortDateTextView.setTextColor(getResources().getColor(R.color.white));
                    fillTimes(timesTimes.getTimes());
                }

                dayView.addView(view);
            }

        } catch (Exception e) {
            // An exception from the reply data or the inflater ends the loop, and only the day
            // rows added before it stay on screen.
            e.printStackTrace();
        }
    }

    public void fillTimes(List<TimesTimesTimes> timesTimesTimes) {
        // Each call replaces the slot rows, so an empty list leaves timesView empty.
        timesView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (final TimesTimesTimes item : timesTimesTimes) {
            View view = inflater.inflate(R.layout.key_value_item, null);
            TimesViewHolder viewHolder = new TimesViewHolder(view);
            // Only the right text view gets the time range; the left one keeps whatever the
            // key_value_item layout gives it.
            viewHolder.rightValueTextView.setText(item.getTime_range());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the listener runs; with no listener set, the
                    // tap only closes the dialog.
                    dismiss();
                    if (listener != null)
                        listener.onClickItem(item);
                }
            });
            timesView.addView(view);
        }
    }

    // Request functions ///////////////////////////////////////////////////////////////////////////

    public void fetchDataFromServer() {
        // Shows the spinner and queues the job without blocking, at the priority
        // ApplicationActivity.getPriority() returns; the reply is handled only in onMessageEvent.
        progressBar.start();
        progressBar.setVisibility(View.VISIBLE);
        jobManager.addJobInBackground(new MarketDetailsJob(ApplicationActivity.getPriority(), marketId));
    }

    // On destroy //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, while the EventBus registration from BaseDialog lasts until
        // onDestroy.
        unbinder.unbind();
    }

    // App language ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onArabic() {
        // Each language hook sets the same two labels from that language's string resources.
        addressesLabelTextView.setText(getResources().getString(R.string.ar_10010));
        normalDeliveryTextView.setText(getResources().getString(R.string.ar_0192));
    }

    @Override
    public void onEnglish() {
        addressesLabelTextView.setText(getResources().getString(R.string.en_10010));
        normalDeliveryTextView.setText(getResources().getString(R.string.en_0192));
    }

    @Override
    public void onKurdish() {
        addressesLabelTextView.setText(getResources().getString(R.string.ku_10010));
        normalDeliveryTextView.setText(getResources().getString(R.string.ku_0192));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {

        }
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    // Interface ///////////////////////////////////////////////////////////////////////////////////

    public interface Listener {
        /**
         * Receives the tapped slot after the dialog has been dismissed.
         */
        public void onClickItem(TimesTimesTimes timesTimesTimes);
    }

    /**
     * Holder for one day row; its constructor looks up dayTextView and shortDateTextView in the
     * given view.
     */
    static class ViewHolder {
        @BindView(R.id.dayTextView)
        TextView dayTextView;
        @BindView(R.id.shortDateTextView)
        TextView shortDateTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class TimesViewHolder {
        @BindView(R.id.leftValueTextView)
        TextView leftValueTextView;
        @BindView(R.id.rightValueTextView)
        TextView rightValueTextView;

        TimesViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
