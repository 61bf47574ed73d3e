/*
 * Connects ProductDetailsFragment's view fields and click handlers to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each view by id in source, casts it
 * to the field's type and stores it on target. The plus and minus buttons both send clicks to
 * onViewClicked, and the price button sends clicks to priceBtn. The three clickable views are kept
 * in fields so unbind can remove their listeners. unbind nulls every field it set and clears
 * target, so it works once and a second call throws.
 */
package app.weldenex.ui.fragments.market.products;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * T allows a subclass of ProductDetailsFragment to use this binding, since only members of
 * ProductDetailsFragment are touched.
 */
public class ProductDetailsFragment_ViewBinding<T extends ProductDetailsFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The plus button, kept so unbind can detach the click listener set on it.
   */
  private View view2131231247;

  /**
   * The minus button, kept for the same reason as the plus button.
   */
  private View view2131231181;

  /**
   * The price button; the fragment has no field for it, so this is the only reference unbind has.
   */
  private View view2131231250;

  /**
   * target is final so the anonymous listeners below can capture it and call back into the
   * fragment.
   */
  public ProductDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which must be both stored in a field and given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source, so every view listed here must exist in the inflated layout.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.discountRateTextView = Utils.findRequiredViewAsType(source, R.id.discountRateTextView, "field 'discountRateTextView'", TextView.class);
    target.discountRateView = Utils.findRequiredViewAsType(source, R.id.discountRateView, "field 'discountRateView'", PercentRelativeLayout.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.oldPriceTextView, "field 'oldPriceTextView'", TextView.class);
    // Stored as a plain View, so no cast is done and a view of any type with this id is accepted.
    target.lineOldPriceView = Utils.findRequiredView(source, R.id.lineOldPriceView, "field 'lineOldPriceView'");
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.doneLabelTextView = Utils.findRequiredViewAsType(source, R.id.doneLabelTextView, "field 'doneLabelTextView'", TextView.class);
    target.suggestedTextView = Utils.findRequiredViewAsType(source, R.id.suggestedTextView, "field 'suggestedTextView'", TextView.class);
    target.similarTextView = Utils.findRequiredViewAsType(source, R.id.similarTextView, "field 'similarTextView'", TextView.class);
    target.addToCartRippleView = Utils.findRequiredViewAsType(source, R.id.addToCartRippleView, "field 'addToCartRippleView'", RippleView.class);
    // The description names both the field and the method, so an error about a missing view
    // mentions both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.plusImageView, "field 'plusImageView' and method 'onViewClicked'");
    // castView reports a view of the wrong type with the field name, instead of a bare
    // ClassCastException.
    target.plusImageView = Utils.castView(view, R.id.plusImageView, "field 'plusImageView'", ImageView.class);
    view2131231247 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Plus and minus share this handler; the clicked view it receives is the only thing that
        // tells it which button fired.
        target.onViewClicked(p0);
      }
    });
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityTextView, "field 'quantityTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minusImageView, "field 'minusImageView' and method 'onViewClicked'");
    target.minusImageView = Utils.castView(view, R.id.minusImageView, "field 'minusImageView'", ImageView.class);
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartQuantityView = Utils.findRequiredViewAsType(source, R.id.cartQuantityView, "field 'cartQuantityView'", PercentRelativeLayout.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'totalPriceTextView'", TextView.class);
    target.cartControlView = Utils.findRequiredViewAsType(source, R.id.cartControlView, "field 'cartControlView'", PercentRelativeLayout.class);
    target.propertiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.propertiesRecyclerView, "field 'propertiesRecyclerView'", RecyclerView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", PercentRelativeLayout.class);
    target.similarHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.similarHorizontalScrollView, "field 'similarHorizontalScrollView'", HorizontalScrollView.class);
    target.suggestedHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.suggestedHorizontalScrollView, "field 'suggestedHorizontalScrollView'", HorizontalScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", PercentLinearLayout.class);
    target.favoriteRippleView = Utils.findRequiredViewAsType(source, R.id.favoriteRippleView, "field 'favoriteRippleView'", RippleView.class);
    target.shareRippleView = Utils.findRequiredViewAsType(source, R.id.shareRippleView, "field 'shareRippleView'", RippleView.class);
    target.similarView = Utils.findRequiredViewAsType(source, R.id.similarView, "field 'similarView'", PercentLinearLayout.class);
    target.suggestedView = Utils.findRequiredViewAsType(source, R.id.suggestedView, "field 'suggestedView'", PercentLinearLayout.class);
    target.similarProgressBar = Utils.findRequiredViewAsType(source, R.id.similarProgressBar, "field 'similarProgressBar'", RotateLoading.class);
    target.suggestedProgressBar = Utils.findRequiredViewAsType(source, R.id.suggestedProgressBar, "field 'suggestedProgressBar'", RotateLoading.class);
    target.propertiesHeaderTextView = Utils.findRequiredViewAsType(source, R.id.propertiesHeaderTextView, "field 'propertiesHeaderTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    target.oldPriceView = Utils.findRequiredViewAsType(source, R.id.oldPriceView, "field 'oldPriceView'", PercentRelativeLayout.class);
    target.outStockTextView = Utils.findRequiredViewAsType(source, R.id.outStockTextView, "field 'outStockTextView'", TextView.class);
    // Only a listener is bound for this id; a missing view still throws, with the method name in
    // the message.
    view = Utils.findRequiredView(source, R.id.priceBtn, "method 'priceBtn'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onViewClicked, priceBtn takes no argument.
        target.priceBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the check and the clearing use one reference.
    T target = this.target;
    // After the first unbind target is null, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views it no longer shows.
    target.backRippleView = null;
    target.discountRateTextView = null;
    target.discountRateView = null;
    target.priceTextView = null;
    target.oldPriceTextView = null;
    target.lineOldPriceView = null;
    target.screenTitleTextView = null;
    target.doneLabelTextView = null;
    target.suggestedTextView = null;
    target.similarTextView = null;
    target.addToCartRippleView = null;
    target.plusImageView = null;
    target.quantityTextView = null;
    target.minusImageView = null;
    target.cartQuantityView = null;
    target.totalPriceTextView = null;
    target.cartControlView = null;
    target.propertiesRecyclerView = null;
    target.imageContainer = null;
    target.similarHorizontalScrollView = null;
    target.suggestedHorizontalScrollView = null;
    target.scrollView = null;
    target.footerView = null;
    target.favoriteRippleView = null;
    target.shareRippleView = null;
    target.similarView = null;
    target.suggestedView = null;
    target.similarProgressBar = null;
    target.suggestedProgressBar = null;
    target.propertiesHeaderTextView = null;
    target.progressBar = null;
    target.imageView = null;
    target.nameTextView = null;
    target.favoriteIcon = null;
    target.oldPriceView = null;
    target.outStockTextView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;

    this.target = null;
  }
}
