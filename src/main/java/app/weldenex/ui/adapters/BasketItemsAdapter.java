/*
 * Shows basket lines in a RecyclerView. Each row has an image, a title, the unit price times
 * quantity, a line total, the quantity with its unit, a swipe-revealed delete button and plus and
 * minus controls. Plus, minus and delete change the item's quantity in place, pass the item to the
 * listener and then refresh every row; a tap on the row only passes the item. removeAt drops the
 * first line whose id matches and animates the removal. onCreateViewHolder stores the parent
 * Context, which bind uses for Glide and for string resources.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.models.api.basket.items.BasketResponseDataItems;
import app.weldenex.models.favorites.FavoriteItem;
import app.weldenex.ui.views.SwipeRevealLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.flyco.labelview.LabelView;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class BasketItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, which is then shared and changed in
     * place.
     */
    private List<BasketResponseDataItems> items = new ArrayList<>();
    AdapterListener listener;
    Context context;

    public BasketItemsAdapter(AdapterListener listener, List<BasketResponseDataItems> items) {
        this.listener = listener;
        this.items = items;
    }


    /**
     * Appends one line and refreshes every row.
     */
    public void addItem(BasketResponseDataItems item) {
        getItems().add(item);
        notifyDataSetChanged();
    }

    /**
     * Matches by turning each item's getId() into text and comparing it with id. For example, "42"
     * matches an item whose getId() is 42. Only the first match is removed.
     */
    public void removeAt(String id) {

        // counter starts at -1 and is incremented before each comparison, so on break it holds the
        // index of the match.
        int counter = -1;
        boolean found = false;
        for (BasketResponseDataItems item :items){
            counter++;
            if(id.equals(item.getId()+"")){
                found = true;
                break;
            }
        }

        // nothing to remove when no item carries this id
        if (!found) {
            return;
        }

        // Removes the match and animates it, then marks the rows from counter onward as changed so
        // that rebinding refreshes the positions they captured.
        try {
            items.remove(counter);
            notifyItemRemoved(counter);
            notifyItemRangeChanged(counter, items.size());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateItemState(FavoriteItem item) {
        for (BasketResponseDataItems items : items) {
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole basket: the list is cleared, refilled from itemsList and fully refreshed.
     */
    public void addItem(List<BasketResponseDataItems> itemsList) {
        getItems().clear();
        getItems().addAll(itemsList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final BasketResponseDataItems item = getItems().get(position);
        // Stops the spinner at the start of every bind; no code in this adapter starts it.
        viewHolder.progressBar.stop();

        // Concatenating with "" turns the title into text whatever type getTitle returns.
        viewHolder.nameTextView.setText(item.getTitle() + "");
        // Shows the unit price times quantity. A quantity of 3 at a final price of 2500 gives "3 x
        // 2500".
        viewHolder.priceTextView.setText(item.getQuantity() + " x " + item.getPrice().getFinal_price());
        viewHolder.totalTextView.setText(item.getPrice().getTotal_final_price() + "");
        // Closes the swipe layout so a recycled row does not keep the previous line's open state.
        viewHolder.swipeRevealLayout.close(false);

        // The unit text is added only when both the unit and its desc are non-null. Quantity 2
        // with desc "kg" gives "2 kg"; without a unit it gives "2 ".
        viewHolder.quantityTextView.setText(item.getQuantity()+" "+(item.getUnit()!=null && item.getUnit().getDesc()!=null?item.getUnit().getDesc():""));

        // Cancels any pending load on this recycled view and blanks it, so a late image for the
        // previous line cannot show in this row.
        Glide.clear(viewHolder.imageView);
        viewHolder.imageView.setImageDrawable(null);
        // Loads the medium image conversion, resized to 200 by 200 pixels.
        Glide.with(context)
                .load(item.getImage().getConversions().getMedium().getUrl())
                .override(200,200)
                .into(new ViewTarget<ImageView, GlideDrawable>(viewHolder.imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                        // Exceptions while setting the image are dropped.
                        try {
                            ((ViewHolder) holder).imageView.setImageDrawable(resource);
                            ((ViewHolder) holder).progressBar.stop();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        try {
                            ((ViewHolder) holder).progressBar.stop();
                        } catch (Exception ignored) {
                        }
                    }
                });


        // The language callback sets the text alignment of the name and price, the delete button
        // text and the status label text.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                // English uses gravity 131 for both fields, while Kurdish and Arabic use 133.
                viewHolder.priceTextView.setGravity(131);
                viewHolder.nameTextView.setGravity(131);
                // A deleted line takes priority over an out-of-stock one. When neither applies the
                // text is left unchanged, but the label is hidden further down.
                if(item.isIs_deleted()){
                    viewHolder.deletedLabelView.setText(context.getResources().getString(R.string.en_1004));
                }else if(item.isIs_out_of_stock()){
                    viewHolder.deletedLabelView.setText(context.getResources().getString(R.string.en_9116));

                }
                viewHolder.deleteButton.setText(context.getResources().getString(R.string.en_1005));
            }

            @Override
            public void onKurdish() {
                viewHolder.priceTextView.setGravity(133);
                viewHolder.nameTextView.setGravity(133);
                viewHolder.deleteButton.setText(context.getResources().getString(R.string.ku_1005));
                if(item.isIs_deleted()){
                    viewHolder.deletedLabelView.setText(context.getResources().getString(R.string.ku_1004));
                }else if(item.isIs_out_of_stock()){
                    viewHolder.deletedLabelView.setText(context.getResources().getString(R.string.ku_9116));

                }
            }

            @Override
            public void onArabic() {
                viewHolder.priceTextView.setGravity(133);
                viewHolder.nameTextView.setGravity(133);
                viewHolder.deleteButton.setText(context.getResources().getString(R.string.ar_1005));
                if(item.isIs_deleted()){
                    viewHolder.deletedLabelView.setText(context.getResources().getString(R.string.ar_1004));
                }else if(item.isIs_out_of_stock()){
                    viewHolder.deletedLabelView.setText(context.getResources().getString(R.string.ar_9116));

                }
            }
        });


        // Raises the quantity in place before calling the listener, so the listener sees the new
        // value (2 becomes 3). Nothing changes if no listener is set.
        viewHolder.plusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int quantity = item.getQuantity();
                    quantity++;
                    item.setQuantity(quantity);
                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();
                }
            }
        });

        // The status label shows only for lines that are deleted or out of stock.
        if(item.isIs_deleted() || item.isIs_out_of_stock()){
            viewHolder.deletedLabelView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.deletedLabelView.setVisibility(View.GONE);
        }

        // At a quantity of 1 the minus icon changes to the remove drawable, because the next minus
        // tap brings the line to 0.
        if (item.getQuantity() == 1) {
            viewHolder.minusImageView.setImageResource(R.drawable.remove);
        } else {
            viewHolder.minusImageView.setImageResource(R.drawable.minus);
        }

        // Lowers the quantity in place and calls onAddToCartClick with the new value; from 1 this
        // gives 0, the same quantity that delete sets.
        viewHolder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int quantity = item.getQuantity();
                    quantity--;
                    item.setQuantity(quantity);
                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // Sets the quantity to 0 before calling onItemDeleteClick. The line stays in the list
        // until removeAt or addItem changes it.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    item.setQuantity(0);
                    listener.onItemDeleteClick(item);
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which needs it for Glide and for the label strings.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_item, parent, false));
    }


    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list that every method of the adapter reads and changes.
     */
    public List<BasketResponseDataItems> getItems() {
        return items;
    }


    @Override
    public int getItemCount() {
        return getItems().size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imageView)
        ImageView imageView;


        @BindView(R.id.nameTextView)
        TextView nameTextView;

        @BindView(R.id.priceTextView)
        TextView priceTextView;


        @BindView(R.id.deletedLabelView)
        LabelView deletedLabelView;

        @BindView(R.id.deleteButton)
        Button deleteButton;

        @BindView(R.id.swipeRevealLayout)
        SwipeRevealLayout swipeRevealLayout;

        @BindView(R.id.totalTextView)
        TextView totalTextView;

        @BindView(R.id.plusImageView)
        ImageView plusImageView;

        @BindView(R.id.minusImageView)
        ImageView minusImageView;


        @BindView(R.id.quantityTextView)
        TextView quantityTextView;

        @BindView(R.id.progressBar)
        RotateLoading progressBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * onAddToCartClick receives both plus and minus changes, with the new quantity already set on
     * the item.
     */
    public interface AdapterListener {
        void onItemClick(BasketResponseDataItems item);

        void onItemDeleteClick(BasketResponseDataItems item);

        void onAddToCartClick(BasketResponseDataItems item);
    }
}
