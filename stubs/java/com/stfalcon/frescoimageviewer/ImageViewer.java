// Stand-in for the unserved library stfalcon frescoimageviewer: only the members this app calls.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.List;

/**
 * A full-screen dialog paging through the images, each loaded from the URL the formatter gives
 * (toString() without one). The hierarchy builder's progress image shows while loading and its
 * failure image when loading fails. The images are loaded with Glide, since Fresco's pipeline may
 * not be initialised.
 */
public class ImageViewer {

    public interface Formatter<T> {
        String format(T t);
    }

    private final Dialog dialog;
    private boolean tapCloses;

    private <T> ImageViewer(final Builder<T> builder) {
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(builder.context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView with no pinch-to-zoom and no swipe-to-dismiss,
                // unlike the library's viewer, which zooms its images and closes on a vertical
                // swipe.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tapCloses) {
                            dialog.dismiss();
                        }
                    }
                });
                container.addView(image);
                T item = builder.images.get(position);
                String url = builder.formatter != null ? builder.formatter.format(item) : String.valueOf(item);
                Drawable progress = builder.hierarchy != null ? builder.hierarchy.getProgressBarImage() : null;
                Drawable failure = builder.hierarchy != null ? builder.hierarchy.getFailureImage() : null;
                Glide.with(container.getContext()).load(url).placeholder(progress).error(failure).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dialog.setContentView(pager);
    }

    /** From now on a tap on the image closes the viewer. */
    public void setClick() {
        tapCloses = true;
    }

    public static class Builder<T> {

        private final Context context;
        private final List<T> images;
        private Formatter<T> formatter;
        private GenericDraweeHierarchyBuilder hierarchy;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setCustomDraweeHierarchyBuilder(GenericDraweeHierarchyBuilder hierarchy) {
            this.hierarchy = hierarchy;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.dialog.show();
            return viewer;
        }
    }
}
