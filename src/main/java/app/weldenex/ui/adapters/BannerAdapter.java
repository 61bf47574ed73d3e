/*
 * Shows markets as banner rows, each with a name, its earliest delivery time and a cover image
 * that Glide loads while a spinner runs. A tap on a row passes the market and its bind-time
 * position to the listener. The constructor's list is used directly. The addItem overloads either
 * append one market or replace them all, and then refresh every row. onCreateViewHolder stores the
 * parent Context, and onBindViewHolder hands that Context to Glide.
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
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.models.api.markets.MarketResponseData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's list, so that list is shared and changed in place.
     */
    private List<MarketResponseData> items = new ArrayList<>();
    AdapterListener listener;
    /**
     * Set in onCreateViewHolder; Glide needs it during binding.
     */
    Context context;

    public BannerAdapter(AdapterListener listener, List<MarketResponseData> items) {
        this.listener = listener;
        this.items = items;
    }


    /**
     * Appends one market and refreshes every row.
     */
    public void addItem(MarketResponseData item) {
        getItems().add(item);
        notifyDataSetChanged();
    }

    /**
     * Clears the current markets before adding the new ones, so the list ends up holding exactly
     * itemsList.
     */
    public void addItem(List<MarketResponseData> itemsList) {
        getItems().clear();
        getItems().addAll(itemsList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final MarketResponseData item = getItems().get(position);

        // The spinner starts on every bind and stops when the cover bitmap arrives in
        // onResourceReady or the load fails in onLoadFailed.
        viewHolder.progressBar.start();
        // The handler captures this bind's item and position, so the tap reports the values from
        // the last bind of this row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(item,position);
                }
            }
        });

        // All three callbacks are empty, so no part of the row changes with language here.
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
        viewHolder.textView.setText(item.getName());

        // Any exception while reading the earliest delivery time, such as a missing delivery_times
        // object, leaves the text empty rather than failing the bind. Setting "" also clears text
        // left over from a recycled row.
        try {
            ((ViewHolder) holder).deliveryTimesTextView.setText(item.getDelivery_times().getEarliest());
        }catch (Exception e){
            viewHolder.deliveryTimesTextView.setText("");
        }
        // Loads the medium cover as a bitmap with default_image as the placeholder, and caches
        // both the source and the resized result on disk.
        Glide.with(context)
                .load(item.getCover().getConversions().getMedium().getUrl())
                .asBitmap()
                .placeholder(R.drawable.default_image)

                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(viewHolder.imageView) {
            // The target hands the bitmap back here, so the image is set and the spinner
            // stopped in one place.
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                // Exceptions while applying the bitmap are dropped, so a failure here leaves the
                // spinner running.
                try {
                    ((ViewHolder) holder).imageView.setImageBitmap(resource);
                    ((ViewHolder) holder).progressBar.stop();
                }catch (Exception e){

                }
            }

            // This does not call super, so no error drawable is applied and the view keeps the
            // placeholder. Only the spinner is stopped.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                viewHolder.progressBar.stop();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which passes it to Glide.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
    }


    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list; the addItem methods and any caller change the adapter's data through
     * it.
     */
    public List<MarketResponseData> getItems() {
        return items;
    }


    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Receives the tapped market and the position it was bound at.
     */
    public interface AdapterListener {
        void onItemClick(MarketResponseData item, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imageView)
        ImageView imageView;


        @BindView(R.id.deliveryTimesTextView)
        TextView deliveryTimesTextView;


        @BindView(R.id.rotateLoading)
        RotateLoading progressBar;

        @BindView(R.id.textView)
        TextView textView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
