/*
 * Lists a product's properties as two-column rows and reports row taps to an optional listener.
 * Which text view gets the name depends on the app language. Arabic and Kurdish put the name in
 * nameTextView and the value in valueTextView, while English swaps them, so the pair sits in
 * opposite columns. The list passed in is held as is and read on each bind and count.
 */
package app.weldenex.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.models.products.Property;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SpecificationsAdapter extends RecyclerView.Adapter<SpecificationsAdapter.CategoryViewHolder> {
    /**
     * The caller's list, used by reference. It must not be null, because getItemCount reads its
     * size.
     */
    private List<Property> items;
    private AdapterListener listener;

    public SpecificationsAdapter(AdapterListener listener, List<Property> items) {
        this.items = items;
        this.listener = listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.specifications_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final Property item = items.get(position);
        // AppFactory calls one of the three callbacks for the current language, and each callback
        // fills both text views.
        AppFactory.determineAppLanguage(new AppLanguage() {

            @Override
            public void onArabic() {
                holder.nameTextView.setText(item.getName());
                holder.valueTextView.setText(item.getValue());
            }

            @Override
            public void onEnglish() {
                holder.valueTextView.setText(item.getName());
                holder.nameTextView.setText(item.getValue());
            }

            @Override
            public void onKurdish() {
                holder.nameTextView.setText(item.getName());
                holder.valueTextView.setText(item.getValue());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AdapterListener {
        void onItemClick(Property item);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.valueTextView)
        TextView valueTextView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
