/*
 * Binds and releases the five views of one product row for the order screen's row holder. The
 * constructor looks up each required view in the inflated row and stores it in the holder's
 * fields; the lookup fails if a view is missing or has the wrong type. Later, unbind sets those
 * fields and the stored target to null.
 */
package app.weldenex.ui.fragments.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class OrderDetailsFragment$ProductsViewHolder_ViewBinding<T extends OrderDetailsFragment.ProductsViewHolder>
    implements Unbinder {
  protected T target;

  public OrderDetailsFragment$ProductsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.priceTextView = null;
    target.totalTextView = null;
    target.imageView = null;
    target.progressBar = null;

    this.target = null;
  }
}
