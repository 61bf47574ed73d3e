/*
 * Shows products as rows with an image, name, price, discount and cart quantity controls, and
 * reports cart changes and row taps to an AdapterListener. Items live in one mutable list that the
 * caller passes in and that is shared by reference; the add, replace and remove methods change it
 * and notify the RecyclerView. onCreateViewHolder stores the parent's context, and
 * onBindViewHolder later uses it for Glide and the vibrator service, so binding relies on a holder
 * having been created first. Each bind rebuilds every listener around the current item. The plus,
 * minus and add-to-cart actions change that item's quantity in place, call the listener, then
 * redraw all rows.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.models.favorites.FavoriteItem;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Context taken from the parent of the last created holder. It is null until onCreateViewHolder
    * first runs.
    */
   Context context;
    AdapterListener listener;
    /**
     * The constructor replaces this with the caller's list object, so changes made through either
     * side are seen by both.
     */
    private List<ProductsResponseData> items = new ArrayList<>();

    public ProductsAdapter(AdapterListener listener, List<ProductsResponseData> items) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Appends one product and redraws every row, not only the new one.
     */
    public void addItem(ProductsResponseData item) {
        getItems().add(item);
        notifyDataSetChanged();
    }

    /**
     * Removes the first product whose id, turned into a string, equals the given id. Nothing
     * happens when no product matches.
     */
    public void removeAt(String id) {

        // i counts up in step with the loop, so when the loop breaks it holds the index of the
        // match; a match at the third product leaves i at 2.
        int i = -1;
        boolean found = false;
        for (ProductsResponseData product : items) {
            i++;
            if (id.equals("" + product.getId())) {
                found = true;
                break;
            }
        }
        if (!found) {
            return;
        }

        try {
            items.remove(i);
            notifyItemRemoved(i);
            // Asks the rows from the removed index onward to rebind, since each of them has
            // shifted up by one.
            notifyItemRangeChanged(i, items.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a page of products and reports only the new range, starting at the old size; 10
     * items plus 5 new ones notifies positions 10 to 14.
     */
    public void add(List<ProductsResponseData> products) {
        int positionStart = items.size();
        items.addAll(products);
        notifyItemRangeInserted(positionStart, products.size());

    }

    public void updateItemState(FavoriteItem favoriteItem) {


        for (ProductsResponseData itemModel : items) {
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents by clearing the held list and copying the given products into it,
     * keeping the same list object.
     */
    public void addItem(List<ProductsResponseData> items) {
        getItems().clear();
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) holderView;
        final ProductsResponseData item = getItems().get(position);

        // The spinner keeps turning until the image arrives or its load fails.
        holder.progressBar.start();

        // Appending an empty string makes the title text a String whatever type getTitle returns.
        holder.nameTextView.setText(item.getTitle()+"");
        holder.priceTextView.setText(item.getFinal_price());

        // Clearing the earlier request on a recycled holder stops a late image for the previous
        // product from landing in this row. The drawable stays blank until the new image arrives.
        Glide.clear(holder.imageView);
        holder.imageView.setImageDrawable(null);
        // Loads the medium conversion's URL scaled to 200 by 200 pixels. The custom target sets
        // the drawable itself and stops the spinner in both the ready and the failed callbacks.
        Glide.with(context).load(item.getImage().getConversions().getMedium().getUrl()).override(200, 200).into(new ViewTarget<ImageView, GlideDrawable>(holder.imageView) {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                try {
                    holder.imageView.setImageDrawable(resource);
                    holder.progressBar.stop();
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                try {
                    holder.progressBar.stop();
                } catch (Exception ignored) {
                }
            }
        });
        // Three states decide which quantity control shows. A basket quantity above zero shows the
        // static count. Otherwise, a local quantity above zero shows the cart stepper with the
        // quantity and unit. Otherwise only the add-to-cart button shows.
        if (item.getBasket() != null && item.getBasket().getQuantity() > 0) {
            holder.addToCartRippleView.setVisibility(View.GONE);
            holder.itemsQuantityView.setVisibility(View.VISIBLE);
            holder.cartQuantityView.setVisibility(View.GONE);
            holder.quantityStaticTextView.setText(String.valueOf(item.getBasket().getQuantity()));
        } else {
            holder.addToCartRippleView.setVisibility(View.VISIBLE);
            holder.itemsQuantityView.setVisibility(View.GONE);
            holder.quantityStaticTextView.setText("0");
            if (item.getQuantity()>0){
                holder.addToCartRippleView.setVisibility(View.GONE);
                holder.cartQuantityView.setVisibility(View.VISIBLE);
                holder.cartQuantityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // With quantity 3 and a unit, the text is "3", a newline, then the unit's
                // description; without a unit it is just "3".
                holder.quantityTextView.setText(item.getQuantity()+(item.getUnit()!=null ? "\n"+item.getUnit().getDesc():""));
            }else{
                holder.addToCartRippleView.setVisibility(View.VISIBLE);
                holder.cartQuantityView.setVisibility(View.GONE);
            }
        }
        // With a discount, the old price gets a trailing space and the strike line and rate badge
        // show. Without one, the old price text is emptied and both are hidden.
        if (item.getDiscount().getExist()) {
            holder.lineOldPriceView.setVisibility(View.VISIBLE);
            holder.oldPriceTextView.setText(item.getPrice() + " ");
            holder.discountRateTextView.setText(item.getDiscount().getRate_formatted());
            holder.discountRateView.setVisibility(View.VISIBLE);
        } else {
            holder.oldPriceTextView.setText("");
            holder.lineOldPriceView.setVisibility(View.GONE);
            holder.discountRateView.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind and capture this position's item, so a recycled row
        // never acts on the product it showed before.
        holder.plusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The quantity changes on the shared item before the listener sees it. The
                    // full redraw then moves the row between the quantity states set above.
                    item.setQuantity(item.getQuantity() + 1);

                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();
                }
            }
        });
        // Arabic and Kurdish right-align the name, price and old price; English left-aligns them.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                holder.oldPriceView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                holder.priceTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                holder.nameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }

            @Override
            public void onEnglish() {
                holder.oldPriceView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.priceTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.nameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }

            @Override
            public void onKurdish() {
                holder.oldPriceView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                holder.priceTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                holder.nameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        });
        // At quantity 1 the minus button shows the remove icon, since one more press takes the
        // quantity to zero.
        if (item.getQuantity()==1){
            holder.minusImageView.setImageResource(R.drawable.remove);
        }else{
            holder.minusImageView.setImageResource(R.drawable.minus);
        }
        holder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    item.setQuantity(item.getQuantity() - 1);
                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();
                }
            }
        });
        holder.addToCartRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    item.setQuantity(item.getQuantity() + 1);
                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();
                    // Vibrates for 500 milliseconds after an add, using the context stored by
                    // onCreateViewHolder. API 26 and above use a one-shot VibrationEffect at
                    // default amplitude; older versions use the duration-only call.
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500);
                    }

                }
            }
        });
        // Tapping the row outside the buttons reports the product through onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the context that later binds need for image loading and vibration.
        context = parent.getContext();
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_product_item, parent, false));
    }

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }


    /**
     * Returns the live list, not a copy, so changes made through it reach the screen only after a
     * notify call.
     */
    public List<ProductsResponseData> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Receives the updated item from the plus, minus and add-to-cart actions, and receives row
     * taps.
     */
    public interface AdapterListener {
        void onAddToCartClick(ProductsResponseData item);

        void onItemClick(ProductsResponseData item);
    }

    /**
     * Holds one row's views, which ButterKnife fills from the row layout when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.discountRateTextView)
        TextView discountRateTextView;

        @BindView(R.id.quantityStaticTextView)
        TextView quantityStaticTextView;
        @BindView(R.id.oldPriceView)
        PercentRelativeLayout oldPriceView;
        @BindView(R.id.oldPriceTextView)
        TextView oldPriceTextView;
        @BindView(R.id.lineOldPriceView)
        View lineOldPriceView;
        @BindView(R.id.itemsQuantityView)
        PercentRelativeLayout itemsQuantityView;
        @BindView(R.id.cartQuantityView)
        PercentRelativeLayout cartQuantityView;
        @BindView(R.id.plusImageView)
        ImageView plusImageView;
        @BindView(R.id.minusImageView)
        ImageView minusImageView;
        @BindView(R.id.quantityTextView)
        TextView quantityTextView;
        @BindView(R.id.progressBar)
        RotateLoading progressBar;
        @BindView(R.id.addToCartRippleView)
        RippleView addToCartRippleView;
        @BindView(R.id.discountRateView)
        PercentRelativeLayout discountRateView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
