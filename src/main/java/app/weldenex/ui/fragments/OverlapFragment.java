/*
 * Shows one market as a card with its name, its earliest delivery time and a cover image. A
 * spinner runs while Glide loads the image, and a tap hands the market to a listener. newInstance
 * sets the market directly and also stores it as JSON in the arguments. onCreate parses the JSON
 * only when the field is empty, as on a fragment the system has re-created, so by onCreateView the
 * market is always set.
 */
package app.weldenex.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.jackandphantom.circularimageview.RoundedImage;
import com.victor.loading.rotate.RotateLoading;

public class OverlapFragment extends Fragment {
    private MarketResponseData data;

    public static OverlapFragment newInstance(MarketResponseData data, AdapterListener listener) {
        OverlapFragment myFragment = new OverlapFragment();

        // The market also goes into the arguments, so a fragment the system re-creates has it. The
        // listener is kept only in a field; a re-created fragment has none and ignores taps.
        Bundle args = new Bundle();
        args.putString("data", new Gson().toJson(data));
        myFragment.setListener(listener);
        myFragment.setData(data);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs arguments with a "data" key, which only newInstance provides. A fragment
        // created any other way has no arguments here.
        if (data == null)
            data = new Gson().fromJson(getArguments().getString("data"), MarketResponseData.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_overlap_cover, container, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Stopped in onResourceReady or onLoadFailed, so the spinner keeps running until the
        // image load finishes.
        viewHolder.progressBar.start();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });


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

        // data is non-null here because onCreate has filled it from either the field or the
        // arguments.
        viewHolder.textView.setText(data.getName());
        // Any exception from reading the delivery times is swallowed, so a market without them
        // keeps the label's layout text.
        try {
            viewHolder.deliveryTimesTextView.setText(data.getDelivery_times().getEarliest());
        }catch (Exception ignored){}

        // The large conversion of the cover is loaded as a bitmap into a SimpleTarget that sets
        // the image and stops the spinner. DiskCacheStrategy.ALL caches both the source and the
        // transformed image on disk.
        Glide.with(OverlapFragment.this.getActivity())
                .load(data.getCover().getConversions().getLarge().getUrl())
                .asBitmap()
                .placeholder(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        try {
                            viewHolder.imageView.setImageBitmap(resource);
                            viewHolder.progressBar.stop();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load also stops the spinner, so it never keeps running after a
                        // load error.
                        super.onLoadFailed(e, errorDrawable);
                        viewHolder.progressBar.stop();
                    }
                });

        return view;
    }


    /**
     * This is a plain holder for the card's views, not a RecyclerView holder. It is filled by the
     * generated OverlapFragment$ViewHolder_ViewBinding, and the Unbinder that bind returns is not
     * kept.
     */
    static class ViewHolder {
        @BindView(R.id.imageView)
        RoundedImage imageView;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.deliveryTimesTextView)
        TextView deliveryTimesTextView;
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.rotateLoading)
        RotateLoading progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This must be called before onCreate to take effect there. Otherwise onCreate falls back to
     * the JSON in the arguments.
     */
    public void setData(MarketResponseData data) {
        this.data = data;
    }


    AdapterListener listener;

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the whole market object shown on the card.
     */
    public interface AdapterListener {
        void onItemClick(MarketResponseData data);
    }


}
