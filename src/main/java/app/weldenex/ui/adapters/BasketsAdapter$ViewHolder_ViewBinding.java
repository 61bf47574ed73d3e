/*
 * Looks up the six child views of a basket row by resource id and stores them in the holder's
 * fields, then clears those fields again on unbind. Construction fills every field at once. Unbind
 * nulls them and drops the target, so a second unbind fails.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is the holder whose package-visible fields receive the views, and the binding keeps a
 * reference to it only until unbind.
 */
public class BasketsAdapter$ViewHolder_ViewBinding<T extends BasketsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if the id is absent from source or the view is not of the given
   * class, and the quoted field name appears in that error.
   */
  public BasketsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityTextView, "field 'quantityTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", PercentLinearLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag: after the first unbind it is null, so a repeated call
    // fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.quantityTextView = null;
    target.titleTextView = null;
    target.priceTextView = null;
    target.btn = null;
    target.profileImage = null;

    // Dropping the reference releases the holder and marks this binding as spent.
    this.target = null;
  }
}
