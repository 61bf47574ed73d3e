/*
 * Shows the products of one order as RecyclerView rows. Each row has the product name, total price
 * and unit, image, ordered quantity and, when discounted, the old price and discount rate. The
 * adapter keeps the list it is given by reference and changes it through addItem, add and
 * removeAt, each followed by a matching notify call. onCreateViewHolder stores the parent's
 * context, which onBindViewHolder later uses for Glide and the vibrator. Plus, minus and ripple
 * taps change the bound item's quantity in place and pass the item to the listener; a tap on the
 * row goes to onItemClick.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.models.api.orders.OrdersResponseDataItems;
import app.weldenex.models.favorites.FavoriteItem;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, so changes made here and by
     * the caller are seen by both.
     */
    private List<OrdersResponseDataItems> items = new ArrayList<>();
    /**
     * May be null; every tap handler checks it before changing anything, so with no listener the
     * taps do nothing.
     */
    AdapterListener listener;
    /**
     * Assigned only in onCreateViewHolder from the parent view, and read later while binding rows.
     */
    Context context;


    public OrderProductsAdapter(AdapterListener listener, List<OrdersResponseDataItems> items) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Appends one item and redraws every row.
     */
    public void addItem(OrdersResponseDataItems items) {

        getItems().add(items);
        notifyDataSetChanged();
    }
    /**
     * Compares the given id with each item's id turned into a string, so "42" matches getId() 42.
     * position starts at -1 and grows before each test, so after the break it is the index of the
     * first match. An unknown id leaves the list untouched.
     */
    public void removeAt(String id) {
        int position = -1;
        boolean found = false;
        for (OrdersResponseDataItems item : this.items){
            position++;
            if (id.equals(""+item.getId())){
                found = true;
                break;
            }
        }
        if (!found) {
            return;
        }
        try {
            this.items.remove(position);

            notifyItemRemoved(position);
            // Rebinds the rows from the removed index onward so the items and positions captured
            // by their click handlers stay in line after the shift.
            notifyItemRangeChanged(position, this.items.size());
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * initialSize is read before addAll so only the new range is announced: for 3 existing items
     * and 2 new ones, the insert is reported at index 3 with count 2.
     */
    public void add(ArrayList<OrdersResponseDataItems> v) {
        int initialSize = this.items.size();
        this.items.addAll(v);
        notifyItemRangeInserted(initialSize, v.size());
    }

    public void updateItemState(FavoriteItem item) {
        for (OrdersResponseDataItems items : this.items) {
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content of the held list instead of swapping in the argument, then
     * redraws every row.
     */
    public void addItem(List<OrdersResponseDataItems> items) {

        getItems().clear();
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final OrdersResponseDataItems item = getItems().get(position);
        viewHolder.progressBar.stop();
        viewHolder.nameTextView.setText( "" + item.getTitle());
        // Shows the total final price followed by the unit description, or by a trailing space
        // when the item has no unit.
        viewHolder.priceTextView.setText( item.getPrice().getTotal_final_price()  + " " + (item.getUnit() != null ? item.getUnit().getDesc() : ""));

        // Loads the medium image conversion at 200x200 into the row's image view. The callbacks
        // catch every exception, so a failed load only stops the spinner.
        Glide.with(context).load(item.getImage().getConversions().getMedium().getUrl()).override(200, 200).into(new ViewTarget<ImageView, GlideDrawable>(viewHolder.imageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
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

        // Set on every bind because holders are reused. Order rows always show the
        // ordered-quantity block and hide both add-to-cart controls.
        viewHolder.addToCartRippleView.setVisibility(View.GONE);
        viewHolder.itemsQuantityView.setVisibility(View.VISIBLE);
        viewHolder.cartQuantityView.setVisibility(View.GONE);

        // show ordered quantity
        viewHolder.quantityStaticTextView.setText(String.valueOf(item.getQuantity()));

        // A positive rate shows the old price and rate. Otherwise both are hidden and the old
        // price is cleared so a reused row keeps no previous discount.
        if (item.getDiscount().getRate() > 0) {
            viewHolder.lineOldPriceView.setVisibility(View.VISIBLE);
            viewHolder.oldPriceTextView.setText(item.getPrice() + " ");
            viewHolder.discountRateTextView.setText("" + item.getDiscount().getRate());
            viewHolder.discountRateView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineOldPriceView.setVisibility(View.GONE);
            viewHolder.oldPriceTextView.setText("");
            viewHolder.discountRateView.setVisibility(View.GONE);
        }

        // Changes the quantity of the item captured for this row, reports it, then redraws all
        // rows so the quantity label and minus icon refresh.
        viewHolder.plusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    item.setQuantity((item.getQuantity()) + 1);
                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();
                }
            }
        });

        // At quantity 1 the next minus tap brings the count to zero, so the remove icon is shown
        // instead of the minus one.
        if (item.getQuantity() == 1) {
            viewHolder.minusImageView.setImageResource(R.drawable.remove);
        } else {
            viewHolder.minusImageView.setImageResource(R.drawable.minus);
        }

        viewHolder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The new count is passed on as is; for example, a quantity of 1 reaches the
                    // listener as 0.
                    item.setQuantity((item.getQuantity()) - 1);
                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();
                }
            }
        });

        // Wired even though the ripple is hidden above. On completion it also vibrates for 500 ms,
        // using VibrationEffect from API 26 and the older long overload below that.
        viewHolder.addToCartRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    item.setQuantity((item.getQuantity()) + 1);
                    listener.onAddToCartClick(item);
                    notifyDataSetChanged();

                    Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);

                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500);
                    }
                }
            }
        });

        // A tap on the whole row reports the item without changing its quantity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // Stored for later binding, since onBindViewHolder has no parent to read it from.
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_product_item, parent, false));
    }

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public List<OrdersResponseDataItems> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * onAddToCartClick receives the item after its quantity has already been changed.
     */
    public interface AdapterListener {
        void onItemClick(OrdersResponseDataItems item);

        void onAddToCartClick(OrdersResponseDataItems items);
    }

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
            // Fills the annotated fields from the row view; they must be set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
