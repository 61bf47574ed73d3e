/*
 * Looks up the five text views of a balance row by resource id and stores them in the holder's
 * fields, then clears them again on unbind. The constructor does every lookup at once. unbind
 * nulls each field and then drops the target, so a second unbind finds no target and throws.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BalanceAdapter$ViewHolder_ViewBinding<T extends BalanceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BalanceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with this id or the view found
    // is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balanceTextView, "field 'balanceTextView'", TextView.class);
    target.marketNameTextView = Utils.findRequiredViewAsType(source, R.id.marketNameTextView, "field 'marketNameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.balanceLabelTextView = Utils.findRequiredViewAsType(source, R.id.balanceLabelTextView, "field 'balanceLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.balanceTextView = null;
    target.marketNameTextView = null;
    target.dateTextView = null;
    target.balanceLabelTextView = null;

    this.target = null;
  }
}
