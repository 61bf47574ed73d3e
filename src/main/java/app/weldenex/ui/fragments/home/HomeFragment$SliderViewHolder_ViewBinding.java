/*
 * Wires the four slide views of a HomeFragment.SliderViewHolder: the constructor finds each one by
 * id in the source view, casts it to its field type and fails if any is missing. unbind nulls
 * those fields and drops the target, so a second unbind throws.
 */
package app.weldenex.ui.fragments.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class HomeFragment$SliderViewHolder_ViewBinding<T extends HomeFragment.SliderViewHolder> implements Unbinder {
  protected T target;

  public HomeFragment$SliderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.deliveryTimesTextView = Utils.findRequiredViewAsType(source, R.id.deliveryTimesTextView, "field 'deliveryTimesTextView'", TextView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotateLoading, "field 'rotateLoading'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.deliveryTimesTextView = null;
    target.rotateLoading = null;

    this.target = null;
  }
}
