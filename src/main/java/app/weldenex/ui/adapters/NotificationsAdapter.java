/*
 * Presents notifications as cards showing text and creation date, with a delete button whose label
 * follows the app language. Card taps and delete taps go to separate listener methods, each given
 * the item and its position. Changes are announced precisely. add reports only the appended range.
 * removeAt finds an entry by id, removes it, reports the removal and rebinds the rows after it.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.models.api.notifications.NotificationsResponseData;

import butterknife.ButterKnife;

import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held directly from the constructor with no default, so a null list makes getItemCount fail.
     */
    private List<NotificationsResponseData> items;

    Context context;

    AdapterListener listener;

    public interface AdapterListener {
        void onItemRemoveClick(NotificationsResponseData item, int position);

        void onItemClick(NotificationsResponseData item, int position);
    }

    public NotificationsAdapter(AdapterListener listener, List<NotificationsResponseData> items) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Matches by string: r.getId() + "" turns any id type into text, so an id of 42 matches "42"
     * and a null id becomes "null". A null argument fails at equals.
     */
    public void removeAt(String id) {

        int position = -1;
        boolean found = false;
        for (NotificationsResponseData r : items) {
            // position ends as the index of the match. For example, a match at the third item leaves
            // position at 2.
            position++;
            if (id.equals(r.getId() + "")) {
                found = true;
                break;
            }
        }

        // No match, including on an empty list, leaves the list unchanged and sends no
        // notification.
        if (!found) {
            return;
        }

        try {
            // position is an int, so this removes by index rather than by object.
            items.remove(position);
            notifyItemRemoved(position);
            // Rebinds rows from position onward so that the positions their click listeners captured
            // match the shifted list.
            notifyItemRangeChanged(position, items.size());
        } catch (Exception e) {
            // A failure here is only logged; the list may already have lost the entry.
            e.printStackTrace();
        }
    }


    public void add(ArrayList<NotificationsResponseData> r) {

        // New items occupy the range starting at the old size. For example, 10 existing items plus
        // 5 new ones are announced as inserted at positions 10 through 14. An empty r announces a
        // range of zero.
        int before = items.size();

        items.addAll(r);

        notifyItemRangeInserted(before, r.size());

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        // Needed by the language callbacks in binding to look up the delete label.
        context = parent.getContext();
        return new MainListItem(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MainListItem mainListItem = (MainListItem) holder;

        mainListItem.contentTextView.setText(items.get(position).getText());

        mainListItem.dateTextView.setText(items.get(position).getCreated_at());

        // Whichever language callback runs sets the delete label from that language's string
        // resource.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                mainListItem.deleteButton.setText(context.getResources().getString(R.string.en_1005));
            }

            @Override
            public void onKurdish() {
                mainListItem.deleteButton.setText(context.getResources().getString(R.string.ku_1005));
            }

            @Override
            public void onArabic() {
                mainListItem.deleteButton.setText(context.getResources().getString(R.string.ar_1005));
            }
        });

        mainListItem.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The item is looked up at click time by the captured position, so it is
                    // whatever now sits there. This is why removeAt rebinds the rows after a
                    // removal.
                    listener.onItemClick(items.get(position), position);
                }
            }
        });

        mainListItem.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Like the card tap, this reads the list at click time using the position
                    // captured at bind.
                    listener.onItemRemoveClick(items.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Fields are package-visible for the
     * binding class.
     */
    static class MainListItem extends RecyclerView.ViewHolder {

        Button deleteButton;

        ImageButton icon;

        TextView dateTextView;

        TextView contentTextView;

        ImageButton arrow;

        PercentRelativeLayout header;

        LinearLayout viewContainer;

        CardView card;

        MainListItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
