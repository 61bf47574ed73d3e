/*
 * Fills the view fields of an OrdersAdapter.ViewHolder from a row's view tree, and later clears
 * them. The constructor looks up each id under source and stores the cast view on the holder.
 * unbind nulls the same thirteen fields and drops the holder reference. A binding can be unbound
 * only once, because a second call finds target null and throws.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;

public class OrdersAdapter$ViewHolder_ViewBinding<T extends OrdersAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  public OrdersAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // text names the field in the error ButterKnife raises when the id is absent, so every one of
    // these views must exist in the row layout.
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.reOrderTextView = Utils.findRequiredViewAsType(source, R.id.reOrderTextView, "field 'reOrderTextView'", TextView.class);
    // lineView is used only as a plain View, so it is fetched without a type cast.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.detailsRippleView = Utils.findRequiredViewAsType(source, R.id.detailsRippleView, "field 'detailsRippleView'", RippleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.detailsTextView = Utils.findRequiredViewAsType(source, R.id.detailsTextView, "field 'detailsTextView'", TextView.class);
    target.rateRippleView = Utils.findRequiredViewAsType(source, R.id.rateRippleView, "field 'rateRippleView'", RippleView.class);
    target.reOrderRippleView = Utils.findRequiredViewAsType(source, R.id.reOrderRippleView, "field 'reOrderRippleView'", RippleView.class);
    target.controlView = Utils.findRequiredViewAsType(source, R.id.controlView, "field 'controlView'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the null check and all the clearing work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImageView = null;
    target.rateTextView = null;
    target.reOrderTextView = null;
    target.lineView = null;
    target.detailsRippleView = null;
    target.titleTextView = null;
    target.priceTextView = null;
    target.statusTextView = null;
    target.dateTextView = null;
    target.detailsTextView = null;
    target.rateRippleView = null;
    target.reOrderRippleView = null;
    target.controlView = null;

    // Clearing the reference last marks the binding as spent and releases the holder.
    this.target = null;
  }
}
