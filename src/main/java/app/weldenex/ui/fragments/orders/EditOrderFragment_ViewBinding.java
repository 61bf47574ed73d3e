/*
 * Connects EditOrderFragment to its inflated layout: the constructor stores eleven views in the
 * fragment's fields and routes timesBtn clicks to onTimeClick. unbind() reverses both steps and
 * may run only once. The button view is not a fragment field, so this binding keeps its own
 * reference to it in order to detach the listener later.
 */
package app.weldenex.ui.fragments.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class EditOrderFragment_ViewBinding<T extends EditOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener. It is not stored in the fragment.
   */
  private View timesBtnView;

  public EditOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, throws an
    // IllegalStateException naming the field.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.timesTextView = Utils.findRequiredViewAsType(source, R.id.timesTextView, "field 'timesTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cancelOrderRippleView = Utils.findRequiredViewAsType(source, R.id.cancelOrderRippleView, "field 'cancelOrderRippleView'", RippleView.class);
    target.addProductsRippleView = Utils.findRequiredViewAsType(source, R.id.addProductsRippleView, "field 'addProductsRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.cancelOrderTextView = Utils.findRequiredViewAsType(source, R.id.cancelOrderTextView, "field 'cancelOrderTextView'", TextView.class);
    target.editDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.editDeliveryTextView, "field 'editDeliveryTextView'", TextView.class);
    target.productsLabelTextView = Utils.findRequiredViewAsType(source, R.id.productsLabelTextView, "field 'productsLabelTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    View view;
    // The quoted text names the method that needed this view, for the error raised when it is
    // absent.
    view = Utils.findRequiredView(source, R.id.timesBtn, "method 'onTimeClick'");
    timesBtnView = view;
    // This listener ignores further clicks until the main thread re-enables it, so a quick double
    // tap opens the time picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.timesTextView = null;
    target.recyclerView = null;
    target.cancelOrderRippleView = null;
    target.addProductsRippleView = null;
    target.progressBar = null;
    target.screenTitleTextView = null;
    target.cancelOrderTextView = null;
    target.editDeliveryTextView = null;
    target.productsLabelTextView = null;
    target.submitTextView = null;

    // The listener is removed before the reference is dropped; otherwise the button would keep
    // calling into the fragment.
    timesBtnView.setOnClickListener(null);
    timesBtnView = null;

    this.target = null;
  }
}
