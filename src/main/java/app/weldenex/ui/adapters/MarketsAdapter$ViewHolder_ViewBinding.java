/*
 * Fills the five view fields of a market row holder (logo image, name, spinner, ripple wrapper and
 * locked overlay) by resource id, and clears them on unbind. The binding holds the target only
 * between construction and unbind, so unbinding twice fails.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class MarketsAdapter$ViewHolder_ViewBinding<T extends MarketsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails immediately if the id is absent or the view's class does not match, and the
   * error names the field. A layout change must keep all five ids and types.
   */
  public MarketsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.rippleView = Utils.findRequiredViewAsType(source, R.id.rippleView, "field 'rippleView'", RippleView.class);
    target.lockedView = Utils.findRequiredViewAsType(source, R.id.lockedView, "field 'lockedView'", PercentRelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTextView = null;
    target.progressBar = null;
    target.rippleView = null;
    target.lockedView = null;

    this.target = null;
  }
}
