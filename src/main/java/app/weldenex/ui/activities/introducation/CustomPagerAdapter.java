/*
 * Pager adapter for a walkthrough, with one page per ModelObject constant taken in declaration
 * order. Each page is inflated from its constant's layout, and its button advances the walkthrough
 * when its ripple finishes. Layouts a, b and c call goSecond, goThrid and goLast on the listener.
 * Any other layout clears the stored intro flag, opens ApplicationActivity aimed at
 * LocationSettingsFragment and finishes the activity. The button text and image on each page are
 * localized through AppFactory's language callbacks. The page object handed to the ViewPager is
 * the inflated view itself, which is what isViewFromObject compares.
 */
package app.weldenex.ui.activities.introducation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.startup.LocationSettingsFragment;
import app.weldenex.ui.views.RippleView;

public  class CustomPagerAdapter  extends PagerAdapter {

    /**
     * Called from the ripple callbacks for pages a, b and c. When the listener is null, those
     * buttons do nothing.
     */
    public interface Listener {
        void goSecond();
        void goThrid();
        void goLast();
    }
    Listener listener;

    /**
     * An Activity rather than a plain Context, because the last page's button calls finish on it.
     */
    private Activity mContext;

    public CustomPagerAdapter(Activity context, Listener listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * Classifies a fling as a left or right swipe and only logs the result. Distances are in
     * pixels and velocity in pixels per second.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        int swipe_Min_Distance = 100;
        int swipe_Max_Distance = 350;
        int swipe_Min_Velocity = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            return super.onSingleTapUp(ev);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Example: a start x of 400 and an end x of 250 give an xDistance of 150. With a y
            // change of 20 and a velocity of -500, the gesture passes the 350 cap, its absolute
            // velocity 500 exceeds 100 and 150 exceeds 100, and since the start is right of the
            // end it logs "Swipe Left".
            final float xDistance = Math.abs(event1.getX() - event2.getX());
            final float yDistance = Math.abs(event1.getY() - event2.getY());

            // A movement over 350 on either axis is rejected with false before any velocity check.
            if (xDistance > swipe_Max_Distance || yDistance > swipe_Max_Distance)
                return false;

            velocityX = Math.abs(velocityX);

            if (velocityX > swipe_Min_Velocity && xDistance > swipe_Min_Distance) {
                if (event1.getX() > event2.getX()) {
                    Log.i("LOGAA",  "Swipe Left");
                } else {
                    Log.i("LOGAA",  "Swipe Right");
                }
            }
            // True is returned even when the thresholds are missed and no swipe is logged.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }



    };
    GestureDetector mGestureDetector;

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The position indexes ModelObject.values() directly, so it must be below getCount.
        final ModelObject modelObject = ModelObject.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The view is inflated with attachToRoot false, because it is added to the container
        // explicitly further down.
        final ViewGroup layout = (ViewGroup) inflater.inflate(modelObject.getLayoutResId(), collection, false);
        // Every page layout needs a submitRippleView. This lookup sits outside the try, so a
        // missing view throws a NullPointerException out of instantiateItem.
        RippleView submitRippleView = (RippleView) layout.findViewById(R.id.submitRippleView);
        submitRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The branch is picked by layout id, not by position, so reordering ModelObject
                // constants keeps each page's button behaviour.
                if(modelObject.getLayoutResId()==R.layout.help_c_fragment) {
                    if(listener!=null)
                        listener.goLast();
                } else if(modelObject.getLayoutResId()==R.layout.help_a_fragment){
                    if(listener!=null)
                        listener.goSecond();
                } else if(modelObject.getLayoutResId()==R.layout.help_b_fragment) {
                    if (listener != null)
                        listener.goThrid();
                } else {
                    // Any page other than a, b or c ends the walkthrough. It stores the flag as
                    // false, starts ApplicationActivity with the extra "target" set to the
                    // fragment's simple class name, and finishes this activity so Back does not
                    // return to it.
                    AppRecord.putBoolean("introducation.run.flag",false);

                    Intent intent = new Intent(mContext, ApplicationActivity.class);
                    intent.putExtra("target", LocationSettingsFragment.class.getSimpleName() );
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            }
        });

        // Catches failures in localization, such as a missing btnTextView or contentImage, so the
        // page is still added to the pager.
        try {
            if(modelObject.getLayoutResId()==R.layout.help_d_fragment) {
                // AppFactory.determineAppLanguage picks which callback runs. Page d uses the 1001
                // string family, while pages a, b and c share the 1002 strings and differ only in
                // their images.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ar_1001));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_d);
                    }
                    @Override
                    public void onEnglish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.en_1001));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_d_en);
                    }
                    @Override
                    public void onKurdish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ku_1001));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_d_ku);
                    }
                });
            } else if(modelObject.getLayoutResId()==R.layout.help_b_fragment) {
                // Page b takes the 1002 button text and the help_b image variant for the chosen
                // language.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ar_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_b);
                    }
                    @Override
                    public void onEnglish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.en_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_b_en);
                    }
                    @Override
                    public void onKurdish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ku_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_b_ku);
                    }
                });
            } else if(modelObject.getLayoutResId()==R.layout.help_c_fragment) {
                // Page c uses the same 1002 button text as b, with the help_c image variants.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ar_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_c);
                    }
                    @Override
                    public void onEnglish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.en_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_c_en);
                    }
                    @Override
                    public void onKurdish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ku_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_c_ku);
                    }
                });
            } else if(modelObject.getLayoutResId()==R.layout.help_a_fragment) {
                // Page a also uses the 1002 button text, with the help_a image variants.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ar_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_a);
                    }
                    @Override
                    public void onEnglish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.en_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_a_en);
                    }
                    @Override
                    public void onKurdish() {
                        TextView textView = (TextView) layout.findViewById(R.id.btnTextView);
                        textView.setText(mContext.getResources().getString(R.string.ku_1002));
                        ImageView action_img = (ImageView)layout.findViewById(R.id.contentImage);
                        action_img.setImageResource(R.drawable.help_a_ku);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view has to be added to the container here, because the ViewPager does not attach
        // it. Returning the view itself lets isViewFromObject match by identity.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Undoes the addView from instantiateItem when the pager drops a page.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // One page per ModelObject constant, matching the indexing in instantiateItem.
        return ModelObject.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ModelObject modelObject = ModelObject.values()[position];
        // The title is always empty, whatever the position.
        return "";
    }

}
