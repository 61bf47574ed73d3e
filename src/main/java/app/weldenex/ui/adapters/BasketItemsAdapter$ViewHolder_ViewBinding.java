/*
 * Binds the eleven views of a basket row into the holder by resource id: the image, the name,
 * price and total text, the deleted label, the delete button, the swipe layout, the plus and minus
 * icons, the quantity text and the spinner. Every field is required, so a layout missing any of
 * these ids fails while the holder is being built. unbind nulls all eleven fields and then drops
 * the target, so calling it a second time throws.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.SwipeRevealLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.labelview.LabelView;
import com.victor.loading.rotate.RotateLoading;

public class BasketItemsAdapter$ViewHolder_ViewBinding<T extends BasketItemsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BasketItemsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    // The label is a LabelView from the flyco library, not a TextView, and the lookup checks for
    // that type.
    target.deletedLabelView = Utils.findRequiredViewAsType(source, R.id.deletedLabelView, "field 'deletedLabelView'", LabelView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", Button.class);
    // The swipe container is the app's own SwipeRevealLayout; the delete button sits inside the
    // row it reveals.
    target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipeRevealLayout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.plusImageView = Utils.findRequiredViewAsType(source, R.id.plusImageView, "field 'plusImageView'", ImageView.class);
    target.minusImageView = Utils.findRequiredViewAsType(source, R.id.minusImageView, "field 'minusImageView'", ImageView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityTextView, "field 'quantityTextView'", TextView.class);
    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end of a successful unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTextView = null;
    target.priceTextView = null;
    target.deletedLabelView = null;
    target.deleteButton = null;
    target.swipeRevealLayout = null;
    target.totalTextView = null;
    target.plusImageView = null;
    target.minusImageView = null;
    target.quantityTextView = null;
    target.progressBar = null;

    this.target = null;
  }
}
