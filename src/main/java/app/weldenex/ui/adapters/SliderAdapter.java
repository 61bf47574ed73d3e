/*
 * Shows slider entries as rows that load a large image behind a spinner and report taps with the
 * item and its position. Items sit in one list that the caller passes in and that is shared by
 * reference. addItem either appends one entry or replaces all contents, and both forms redraw
 * every row. onCreateViewHolder keeps the parent's context, which onBindViewHolder needs for
 * Glide, so a holder must be created before any bind.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.models.basics.SliderData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Set on each holder creation and null until the first one.
    */
   Context context;
    AdapterListener listener;
    private List<SliderData> items = new ArrayList<>();


    public SliderAdapter(AdapterListener listener, List<SliderData> items) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Appends one entry and redraws all rows.
     */
    public void addItem(SliderData item) {
        getItems().add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents by clearing the held list and copying the given entries into it.
     */
    public void addItem(List<SliderData> items) {
        getItems().clear();
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position) {
        final ViewHolder holder = (ViewHolder) holderView;
        final SliderData item = getItems().get(position);
        // The spinner runs until the ready callback, the failure callback or the catch below stops
        // it.
        holder.rotateLoading.start();
        try {
            // Loads the large conversion with every form cached on disk, showing default_image
            // until it is ready. A null anywhere in the image chain is caught here, so the row
            // shows the placeholder and the spinner stops.
            Glide.with(context).load(item.getImage().getConversions().getLarge().getUrl()).asBitmap().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(holder.imageView) {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    try {
                        // The superclass call sets the bitmap on the image view before the spinner
                        // stops.
                        super.onResourceReady(resource, glideAnimation);
                        holder.rotateLoading.stop();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // The superclass call applies the error drawable handed in, if any, before the
                    // spinner stops.
                    super.onLoadFailed(e, errorDrawable);
                    holder.rotateLoading.stop();
                }

            });
        } catch (Exception e) {
            // Clearing first cancels any request still tied to this recycled view, so it cannot
            // later replace the placeholder.
            Glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.default_image);
            holder.rotateLoading.stop();
        }
        // The listener gets the item together with the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item,position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_ad_item, parent, false));
    }

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<SliderData> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public interface AdapterListener {
        void onItemClick(SliderData item, int position);
    }

    /**
     * Holds the row's views, which ButterKnife fills when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.deliveryTimesTextView)
        TextView deliveryTimesTextView;
        @BindView(R.id.rotateLoading)
        RotateLoading rotateLoading;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
