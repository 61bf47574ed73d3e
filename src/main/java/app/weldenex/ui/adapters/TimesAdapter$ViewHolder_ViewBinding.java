/*
 * Looks up the three views of a TimesAdapter row by id in the row layout, checks each one's type
 * and stores it in the holder's fields. Construction does all the lookups. unbind nulls those
 * fields and drops the holder, so the view references can be released.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimesAdapter$ViewHolder_ViewBinding<T extends TimesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TimesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hoursTextView = Utils.findRequiredViewAsType(source, R.id.hoursTextView, "field 'hoursTextView'", TextView.class);
    target.timeRangTextView = Utils.findRequiredViewAsType(source, R.id.timeRangTextView, "field 'timeRangTextView'", TextView.class);
    target.rippleView = Utils.findRequiredViewAsType(source, R.id.rippleView, "field 'rippleView'", RippleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbound, the target is null, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hoursTextView = null;
    target.timeRangTextView = null;
    target.rippleView = null;

    this.target = null;
  }
}
