/*
 * Shows markets in a RecyclerView, each row with its name, small logo, a locked overlay for closed
 * markets and a spinner while the logo loads. Taps are reported through RippleView's completion
 * callback, so the listener hears of a tap after the ripple finishes rather than at touch. addItem
 * appends one market or replaces the list, redrawing all rows either way. The context captured in
 * onCreateViewHolder is reused by Glide when binding.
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
import app.weldenex.ui.views.RippleView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MarketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public interface AdapterListener {

        void onItemClick(MarketResponseData item, int position);
    }

    Context context;

    AdapterListener listener;
    /**
     * Overwritten by the constructor, whose list must not be null because getItemCount calls
     * size() on it.
     */
    private List<MarketResponseData> items = new ArrayList<>();

    public MarketsAdapter(AdapterListener listener, List<MarketResponseData> items) {
        this.listener = listener;
        this.items = items;
    }

    public void addItem(MarketResponseData r) {
        getItems().add(r);
        notifyDataSetChanged();
    }

    /**
     * Clears before copying r, so passing this adapter's own list would leave it empty.
     */
    public void addItem(List<MarketResponseData> r) {
        getItems().clear();
        getItems().addAll(r);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        final MarketResponseData item = getItems().get(position);

        // The spinner restarts on every bind and is stopped by whichever Glide callback below
        // runs.
        viewHolder.progressBar.start();

        // The callback is replaced on each bind, capturing this bind's item and position.
        viewHolder.rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });

        viewHolder.nameTextView.setText(item.getName());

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

        // Both branches are needed because holders are reused. Without the GONE branch, a closed
        // market's overlay would stay on an open market's row. GONE also removes the overlay from
        // layout instead of only hiding it.
        if (item.isIs_open()) {
            viewHolder.lockedView.setVisibility(View.GONE);
        } else {
            viewHolder.lockedView.setVisibility(View.VISIBLE);
        }

        // The URL is read through logo, conversions and small with no null checks, so every market
        // bound here needs all three present.
        Glide.with(context)
                .load(item.getLogo().getConversions().getSmall().getUrl())
                .asBitmap()
                .placeholder(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(viewHolder.imageView) {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                              // The spinner started at bind stops once the load ends.
                              // Errors from either call are ignored.
                              try {
                                  super.onResourceReady(resource, anim);
                                  ((ViewHolder) holder).progressBar.stop();
                              } catch (Exception e) {
                              }
                          }

                          @Override
                          public void onLoadFailed(Exception e, Drawable errorDrawable) {
                              ((ViewHolder) holder).progressBar.stop();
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

    public List<MarketResponseData> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Fields are package-visible so the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView nameTextView;

        RotateLoading progressBar;

        RippleView rippleView;

        PercentRelativeLayout lockedView;


        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
