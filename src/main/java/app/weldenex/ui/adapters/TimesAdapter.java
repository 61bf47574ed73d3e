/*
 * Lists time slots in a RecyclerView, one row per item, showing its start and end as a range and
 * its cost text, and passes taps to a listener. The adapter keeps the list given to its
 * constructor and reads and changes that same list for every count, bind and addItem call. Both
 * addItem forms redraw the whole list after changing it.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.models.api.markets.details.MarketDetailsDataDelivery_timesTimesTimes;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class TimesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list here is replaced in the constructor, so the caller's list object is the one
     * the adapter shows and changes.
     */
    private List<MarketDetailsDataDelivery_timesTimesTimes> items = new ArrayList<>();
    AdapterListener listener;

    public TimesAdapter(AdapterListener listener, List<MarketDetailsDataDelivery_timesTimesTimes> items) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Appends one slot but calls notifyDataSetChanged, so every visible row is rebound, not only
     * the new one.
     */
    public void addItem(MarketDetailsDataDelivery_timesTimesTimes item) {
        getItems().add(item);
        notifyDataSetChanged();
    }

    /**
     * Empties the held list and copies the given items into it, so the caller's original list
     * object now holds the new contents.
     */
    public void addItem(List<MarketDetailsDataDelivery_timesTimesTimes> Items) {
        getItems().clear();
        getItems().addAll(Items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item is looked up by the holder's current adapter position, while the listener gets
        // the position passed to this call.
        final int pos = holder.getAdapterPosition();
        final ViewHolder viewHolder = (ViewHolder) holder;
        final MarketDetailsDataDelivery_timesTimesTimes item = getItems().get(pos);
        // The listener runs when the ripple animation finishes, not at the moment of the tap. It
        // is read from the field at that point, so a later setListener takes effect on rows that
        // are already bound.
        viewHolder.rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null)
                    listener.onItemClick(item, position);
            }
        });

        String start = item.getStart_at();
        String end = item.getEnd_at();
        // For example, a start of "09:00" and an end of "12:00" show as "09:00 - 12:00".
        viewHolder.timeRangTextView.setText(start + " - " + end);
        viewHolder.hoursTextView.setText(item.getCost().getText());

        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
            }

            @Override
            public void onKurdish() {
            }

            @Override
            public void onArabic() {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.range_time_item, parent, false));
    }

    Context context;

    /**
     * The generated TimesAdapter$ViewHolder_ViewBinding fills the three annotated fields when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hoursTextView)
        TextView hoursTextView;
        @BindView(R.id.timeRangTextView)
        TextView timeRangTextView;
        @BindView(R.id.rippleView)
        RippleView rippleView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public List<MarketDetailsDataDelivery_timesTimesTimes> getItems() {
        return items;
    }

    public interface AdapterListener {
        void onItemClick(MarketDetailsDataDelivery_timesTimesTimes item, int pos);
    }

    @Override
    public int getItemCount() {
        // The count is read from the held list, so changes made through addItem are reflected on
        // the next layout pass.
        return getItems().size();
    }


}
