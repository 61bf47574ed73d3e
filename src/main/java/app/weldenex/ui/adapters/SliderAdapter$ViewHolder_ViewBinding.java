/*
 * Looks up the slider row's image, two text views and loading spinner by id, stores them in the
 * holder, and nulls them again on unbind. Each lookup throws when its id is missing or the view
 * has another class. A second unbind throws because the target is already cleared.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class SliderAdapter$ViewHolder_ViewBinding<T extends SliderAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, which marks this binding as used.
   */
  protected T target;

  public SliderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.deliveryTimesTextView = Utils.findRequiredViewAsType(source, R.id.deliveryTimesTextView, "field 'deliveryTimesTextView'", TextView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotateLoading, "field 'rotateLoading'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.deliveryTimesTextView = null;
    target.rotateLoading = null;

    this.target = null;
  }
}
