/*
 * Shows wallet entries in a RecyclerView, one row per entry with its date, description,
 * sub-description, amount and a balance label chosen by language. The adapter keeps the list
 * handed to the constructor and changes it in place through add and the addItem overloads, and
 * each of these then notifies the view. onCreateViewHolder captures the parent's Context, which
 * onBindViewHolder later uses to read the label strings. A holder is always created before it is
 * bound, so context is set by the time a bind reads it.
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
import app.weldenex.models.api.wallet.WalletsResponseData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter shares and mutates that
     * list rather than the empty ArrayList.
     */
    private List<WalletsResponseData> items = new ArrayList<>();
    AdapterListener listener;
    /**
     * Null until the first onCreateViewHolder call sets it.
     */
    Context context;

    public BalanceAdapter(AdapterListener listener, List<WalletsResponseData> items) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Appends the new entries and reports only the new positions: with 3 existing and 2 added,
     * positions 3 and 4 are reported as inserted.
     */
    public void add(ArrayList<WalletsResponseData> items) {
        int previousDataSize = this.items.size();
        this.items.addAll(items);
        // items here is the parameter, not the field, so the count is the number appended.
        notifyItemRangeInserted(previousDataSize, items.size());
    }

    /**
     * Appends one entry but refreshes every row, not just the new one.
     */
    public void addItem(WalletsResponseData item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents: the list is cleared first, then refilled and fully refreshed.
     */
    public void addItem(List<WalletsResponseData> itemsList) {
        items.clear();
        items.addAll(itemsList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final WalletsResponseData item = items.get(position);


        // The date is shown exactly as getCreated_at returns it, with no formatting.
        viewHolder.dateTextView.setText(item.getCreated_at());


       // The label text comes from the language callback; each branch reads the string resource
       // with the same number under its own language prefix.
       AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                viewHolder.balanceLabelTextView.setText(context.getResources().getString(R.string.en_1003));
            }

            @Override
            public void onKurdish() {
                viewHolder.balanceLabelTextView.setText(context.getResources().getString(R.string.ku_1003));
            }

            @Override
            public void onArabic() {
                viewHolder.balanceLabelTextView.setText(context.getResources().getString(R.string.ar_1003));
            }
        });

        viewHolder.marketNameTextView.setText(item.getSub_description());
        viewHolder.balanceTextView.setText(item.getAmount());
        viewHolder.titleTextView.setText(item.getDescription());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which needs resources to look up the label strings.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.balance_item, parent, false));
    }


    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.titleTextView)
        TextView titleTextView;

        @BindView(R.id.balanceTextView)
        TextView balanceTextView;

        @BindView(R.id.marketNameTextView)
        TextView marketNameTextView;
        @BindView(R.id.dateTextView)
        TextView dateTextView;


        @BindView(R.id.balanceLabelTextView)
        TextView balanceLabelTextView;



        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the inflated balance_item view, so they are ready
            // before any bind.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * No callback is declared, so the adapter only holds the listener and hands it back through
     * getListener.
     */
    public interface AdapterListener {

    }
}
