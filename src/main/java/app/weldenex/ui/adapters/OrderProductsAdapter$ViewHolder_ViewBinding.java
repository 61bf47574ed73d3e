/*
 * Connects each view field of an order-product row holder to the matching view in that row's
 * layout, and later clears those fields again. The constructor looks up every id under the given
 * source view and casts it to the field's type. unbind sets the same fields back to null and then
 * drops the holder, so it can succeed only once for each binding.
 */
package app.weldenex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * T is bound to the adapter's row holder so its package-visible view fields can be written
 * directly.
 */
public class OrderProductsAdapter$ViewHolder_ViewBinding<T extends OrderProductsAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value here is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each lookup is a required one, so an id missing from the layout, or a view of another type,
   * makes the constructor throw instead of leaving the field null. The quoted field name is used
   * only in that error message.
   */
  @UiThread
  public OrderProductsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.discountRateTextView = Utils.findRequiredViewAsType(source, R.id.discountRateTextView, "field 'discountRateTextView'", TextView.class);
    target.quantityStaticTextView = Utils.findRequiredViewAsType(source, R.id.quantityStaticTextView, "field 'quantityStaticTextView'", TextView.class);
    target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.oldPriceTextView, "field 'oldPriceTextView'", TextView.class);
    // This lookup has no cast because the field is declared as a plain View.
    target.lineOldPriceView = Utils.findRequiredView(source, R.id.lineOldPriceView, "field 'lineOldPriceView'");
    target.itemsQuantityView = Utils.findRequiredViewAsType(source, R.id.itemsQuantityView, "field 'itemsQuantityView'", PercentRelativeLayout.class);
    target.cartQuantityView = Utils.findRequiredViewAsType(source, R.id.cartQuantityView, "field 'cartQuantityView'", PercentRelativeLayout.class);
    target.plusImageView = Utils.findRequiredViewAsType(source, R.id.plusImageView, "field 'plusImageView'", ImageView.class);
    target.minusImageView = Utils.findRequiredViewAsType(source, R.id.minusImageView, "field 'minusImageView'", ImageView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityTextView, "field 'quantityTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.addToCartRippleView = Utils.findRequiredViewAsType(source, R.id.addToCartRippleView, "field 'addToCartRippleView'", RippleView.class);
    target.discountRateView = Utils.findRequiredViewAsType(source, R.id.discountRateView, "field 'discountRateView'", PercentRelativeLayout.class);
  }

  /**
   * Subclasses that override this must call it, so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTextView = null;
    target.priceTextView = null;
    target.discountRateTextView = null;
    target.quantityStaticTextView = null;
    target.oldPriceTextView = null;
    target.lineOldPriceView = null;
    target.itemsQuantityView = null;
    target.cartQuantityView = null;
    target.plusImageView = null;
    target.minusImageView = null;
    target.quantityTextView = null;
    target.progressBar = null;
    target.addToCartRippleView = null;
    target.discountRateView = null;

    // Cleared last so the holder can be collected and any later unbind trips the check above.
    this.target = null;
  }
}
