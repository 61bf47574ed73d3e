/*
 * Binds the views of an inflated HomeFragment layout to the fragment's fields and clears them
 * again. The constructor finds each view by resource id inside the source view, checks its type
 * and assigns it to the matching field. The location type button also gets a click listener that
 * calls the fragment's onViewClicked. unbind may run only once after construction: it drops the
 * target, nulls every bound field and detaches the click listener, so the fragment holds no views
 * once its layout is gone.
 */
package app.weldenex.ui.fragments.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import me.crosswall.lib.coverflow.core.PagerContainer;
import me.relex.circleindicator.CircleIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was attached to,
     * after the target's field has been cleared.
     */
    private View locationTypeBtnView;

    /**
     * target is final so the anonymous click listener below can capture it.
     */
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted string names the field in that error message.
        target.discreteScrollView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.discreteScrollView, "field 'discreteScrollView'", RecyclerView.class);
        target.indicator = (CircleIndicator) Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        // The button is first looked up as a plain View because it serves both as a field and as a
        // click source, which is why the description mentions both.
        View view = Utils.findRequiredView(source, R.id.locationTypeBtn, "field 'locationTypeBtn' and method 'onViewClicked'");
        target.locationTypeBtn = Utils.castView(view, R.id.locationTypeBtn, "field 'locationTypeBtn'", PercentLinearLayout.class);
        locationTypeBtnView = view;
        // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a burst
        // of taps calls onViewClicked once rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.bannerView = (PercentRelativeLayout) Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", PercentRelativeLayout.class);
        target.languageRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.languageRippleView, "field 'languageRippleView'", RippleView.class);
        target.bannerViewFlipper = (ViewFlipper) Utils.findRequiredViewAsType(source, R.id.bannerViewFlipper, "field 'bannerViewFlipper'", ViewFlipper.class);
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = (RotateLoading) Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
        target.locationTypeTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.locationTypeTextView, "field 'locationTypeTextView'", TextView.class);
        target.bannerProgressBar = (RotateLoading) Utils.findRequiredViewAsType(source, R.id.bannerProgressBar, "field 'bannerProgressBar'", RotateLoading.class);
        // overlap_pager and pager_container use underscore ids but bind to camel-case fields. The
        // field name in the message is what an error will report.
        target.overlapPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.overlap_pager, "field 'overlapPager'", ViewPager.class);
        target.pagerContainer = (PagerContainer) Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", PagerContainer.class);
        target.marketsTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.marketsTextView, "field 'marketsTextView'", TextView.class);
        target.itemsNumTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.itemsNumTextView, "field 'itemsNumTextView'", TextView.class);
        target.cartBtn = (PercentRelativeLayout) Utils.findRequiredViewAsType(source, R.id.cartBtn, "field 'cartBtn'", PercentRelativeLayout.class);
        target.swipeRefreshLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.logoRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.logoRippleView, "field 'logoRippleView'", RippleView.class);
        target.sliderView = (PercentLinearLayout) Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'sliderView'", PercentLinearLayout.class);
        target.sliderHorizontalScrollView = (HorizontalScrollView) Utils.findRequiredViewAsType(source, R.id.sliderHorizontalScrollView, "field 'sliderHorizontalScrollView'", HorizontalScrollView.class);
        target.moreTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.moreTextView, "field 'moreTextView'", TextView.class);
        target.moreRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.moreRippleView, "field 'moreRippleView'", RippleView.class);
        target.adsLabelView = (PercentRelativeLayout) Utils.findRequiredViewAsType(source, R.id.adsLabelView, "field 'adsLabelView'", PercentRelativeLayout.class);
        target.supportRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.supportRippleView, "field 'supportRippleView'", RippleView.class);
        target.supportFloatRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.supportFloatRippleView, "field 'supportFloatRippleView'", RippleView.class);
    }


    @Override
    public void unbind() {
        // The target is read into a local first, so its fields can still be cleared through it
        // after this.target is nulled.
        T target = this.target;
        // A second call throws, so the owner must call unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discreteScrollView = null;
        target.indicator = null;
        target.locationTypeBtn = null;
        target.bannerView = null;
        target.languageRippleView = null;
        target.bannerViewFlipper = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.locationTypeTextView = null;
        target.bannerProgressBar = null;
        target.overlapPager = null;
        target.pagerContainer = null;
        target.marketsTextView = null;
        target.itemsNumTextView = null;
        target.cartBtn = null;
        target.swipeRefreshLayout = null;
        target.logoRippleView = null;
        target.sliderView = null;
        target.sliderHorizontalScrollView = null;
        target.moreTextView = null;
        target.moreRippleView = null;
        target.adsLabelView = null;
        target.supportRippleView = null;
        target.supportFloatRippleView = null;

        // Removing the listener stops a click on a view that outlives this binding from reaching
        // the fragment. The field is then nulled so the binding no longer holds the view.
        locationTypeBtnView.setOnClickListener(null);
        locationTypeBtnView = null;
    }
}
