/*
 * Lists contact entries, with each row showing an entry's name in titleTextView and its value in
 * valueTextView. Data arrives through the constructor's list or through addItem, which appends one
 * entry or replaces all of them, redrawing the whole list either way. Rows have no click handling.
 * The listener is only stored and returned by its accessors.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.models.basics.BasicsResponseAbout_appContacts;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AdapterListener {
        void onItemDelete();
    }

    /**
     * Recorded from the parent each time a holder is created.
     */
    Context context;

    AdapterListener listener;
    /**
     * Overwritten by the constructor argument, which must not be null because getItemCount calls
     * size() on it.
     */
    private List<BasicsResponseAbout_appContacts> items = new ArrayList<>();

    public ContactUsAdapter(AdapterListener listener, List<BasicsResponseAbout_appContacts> items) {
        this.listener = listener;
        this.items = items;
    }

    public void addItem(BasicsResponseAbout_appContacts r) {
        items.add(r);
        notifyDataSetChanged();
    }

    /**
     * Clears before copying r, so passing this adapter's own list would leave it empty.
     */
    public void addItem(List<BasicsResponseAbout_appContacts> r) {
        items.clear();
        items.addAll(r);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_us_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        // The item is read at the position being bound.
        final BasicsResponseAbout_appContacts item = items.get(position);

        // Both texts are set on every bind, overwriting whatever the reused holder showed. A null
        // value displays as empty text.
        viewHolder.valueTextView.setText(item.getValue());
        viewHolder.titleTextView.setText(item.getName());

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


        TextView valueTextView;

        TextView titleTextView;


        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
