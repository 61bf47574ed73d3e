/*
 * Looks up the specification row's two text views by id, stores them in the holder, and nulls them
 * on unbind. A missing or wrongly typed view makes the constructor throw. A second unbind throws
 * because the target is already cleared.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpecificationsAdapter$CategoryViewHolder_ViewBinding<T extends SpecificationsAdapter.CategoryViewHolder> implements Unbinder {
  /**
   * Null after unbind, which marks this binding as used.
   */
  protected T target;

  public SpecificationsAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.valueTextView = null;

    this.target = null;
  }
}
