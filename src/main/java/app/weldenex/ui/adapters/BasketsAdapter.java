/*
 * Shows basket summaries in a RecyclerView, one row per HomeBasketResponseData with price, product
 * count, market name and market logo. Callers pass in the backing list and a listener. addItem
 * either appends one entry or replaces the whole content, and each call redraws the full list.
 * Rows are inflated once per holder and filled in onBindViewHolder, which also routes a row tap to
 * the listener with the item and its position. The list passed in is held directly, so changes
 * made through getItems or the caller's reference show once the adapter is notified.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.models.basket.HomeBasketResponseData;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BasketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AdapterListener {
        void onItemClick(HomeBasketResponseData item, int position);
    }

    /**
     * Taken from the parent in onCreateViewHolder and used by Glide during binding, so it is null
     * until the first holder is created.
     */
    Context context;

    AdapterListener listener;
    /**
     * The constructor always overwrites this default, so the list passed in must not be null;
     * getItemCount calls size() on it.
     */
    private List<HomeBasketResponseData> items = new ArrayList<>();

    public BasketsAdapter(AdapterListener listener, List<HomeBasketResponseData> items) {
        this.listener = listener;
        this.items = items;
    }

    public void addItem(HomeBasketResponseData r) {
        getItems().add(r);
        // notifyDataSetChanged rebinds every visible row rather than announcing a single insertion
        // at the end.
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: it clears first, then copies r. r must therefore be a
     * different list from the one held here, because clearing would empty both.
     */
    public void addItem(List<HomeBasketResponseData> r) {
        getItems().clear();
        getItems().addAll(r);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false: the parent supplies layout params, but RecyclerView attaches the
        // row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_basket_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Row data is read at the position argument, which the click callback reports too.
        final HomeBasketResponseData item = getItems().get(position);

        // The spinner runs until the logo request for this row finishes, whether it loads or fails.
        viewHolder.progressBar.start();

        // The listener is replaced on every bind, so a reused holder reports the item it was bound
        // to most recently and not its previous row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });

        // Each text field is set in its own try. A missing basket, counts or market then clears
        // only that field, so no text from the reused holder remains, and the rest still fill in.
        try {
            ((ViewHolder) holder).priceTextView.setText(String.valueOf(item.getBasket().getTotal_price_formatted()));
        } catch (Exception e) {
            viewHolder.priceTextView.setText("");
        }

        try {
            ((ViewHolder) holder).quantityTextView.setText(String.valueOf(item.getBasket().getCounts().getCount_products()));
        } catch (Exception e) {
            viewHolder.quantityTextView.setText("");
        }

        try {
            ((ViewHolder) holder).titleTextView.setText(item.getMarket().getName());
        } catch (Exception e) {
            viewHolder.titleTextView.setText("");
        }

        // This call is outside any try; a missing market, logo, conversions or medium loads a
        // null model, which Glide reports as a failed load.
        Glide.with(context)
                .load(item.getMarket() == null || item.getMarket().getLogo() == null
                        || item.getMarket().getLogo().getConversions() == null
                        || item.getMarket().getLogo().getConversions().getMedium() == null
                        ? null : item.getMarket().getLogo().getConversions().getMedium().getUrl())
                .asBitmap()
                .placeholder(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(viewHolder.profileImage) {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation anim) {
                              // Sets the bitmap directly instead of calling the superclass, then
                              // stops the spinner. If setting the image throws, the stop is
                              // skipped and the exception is swallowed.
                              try {
                                  ((ViewHolder) holder).profileImage.setImageBitmap(resource);
                                  ((ViewHolder) holder).progressBar.stop();
                              } catch (Exception e) {
                              }
                          }

                          @Override
                          public void onLoadFailed(Exception e, Drawable errorDrawable) {
                              // The superclass handles the failed load on the image view before
                              // the spinner is stopped.
                              super.onLoadFailed(e, errorDrawable);
                              viewHolder.progressBar.stop();
                          }
                      }
                );


    }

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy. Edits made through it show only after a notify call.
     */
    public List<HomeBasketResponseData> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Fields are package-visible so the binding class can assign them. All six are set by the time
     * the constructor returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RotateLoading progressBar;

        TextView quantityTextView;

        TextView titleTextView;

        TextView priceTextView;

        PercentLinearLayout btn;

        CircleImageView profileImage;


        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
