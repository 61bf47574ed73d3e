/*
 * Binds the three views of one filter row to a HomeMarketFragment.ViewHolder and later clears
 * them. The constructor looks up each view by id inside the given source view. If a view is
 * missing or has the wrong type, the lookup fails. unbind nulls those fields and drops the target.
 */
package app.weldenex.ui.fragments.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;

public class HomeMarketFragment$ViewHolder_ViewBinding<T extends HomeMarketFragment.ViewHolder> implements Unbinder {
  protected T target;

  public HomeMarketFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.filterNameTextView = Utils.findRequiredViewAsType(source, R.id.filterNameTextView, "field 'filterNameTextView'", TextView.class);
    target.filterIconImageView = Utils.findRequiredViewAsType(source, R.id.filterIconImageView, "field 'filterIconImageView'", ImageView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filterBtn, "field 'filterBtn'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterNameTextView = null;
    target.filterIconImageView = null;
    target.filterBtn = null;

    this.target = null;
  }
}
