/*
 * Binds a ViewHolder to its row view. The constructor finds the filter name text, the filter icon
 * and the percent-based layout used as the filter button, and stores all three on the holder.
 * unbind sets those fields to null and then clears target, so calling unbind twice throws
 * IllegalStateException instead of silently succeeding.
 */
package app.weldenex.ui.fragments.basket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;

public class BasketFormFragment$ViewHolder_ViewBinding<T extends BasketFormFragment.ViewHolder> implements Unbinder {
  protected T target;

  public BasketFormFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.filterNameTextView = Utils.findRequiredViewAsType(source, R.id.filterNameTextView, "field 'filterNameTextView'", TextView.class);
    target.filterIconImageView = Utils.findRequiredViewAsType(source, R.id.filterIconImageView, "field 'filterIconImageView'", ImageView.class);
    // Typed as PercentLinearLayout, so the layout element with this id must be that class or a
    // subclass, or the lookup throws.
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filterBtn, "field 'filterBtn'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterNameTextView = null;
    target.filterIconImageView = null;
    target.filterBtn = null;

    this.target = null;
  }
}
