/*
 * Binds a contact row's value and title text views into the holder's fields, and clears both on
 * unbind. A second unbind fails because the target is already null.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactUsAdapter$ViewHolder_ViewBinding<T extends ContactUsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ContactUsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup fails at once if its id is missing from source or the view is not a TextView.
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valueTextView = null;
    target.titleTextView = null;

    this.target = null;
  }
}
