/*
 * Binds a ViewHolderTimes to its row view. The constructor finds the section title TextView and
 * the RecyclerView by id and stores them on the holder. unbind sets both fields to null and drops
 * the holder reference, so a second unbind finds target null and throws IllegalStateException.
 */
package app.weldenex.ui.fragments.basket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BasketFormFragment$ViewHolderTimes_ViewBinding<T extends BasketFormFragment.ViewHolderTimes> implements Unbinder {
  protected T target;

  public BasketFormFragment$ViewHolderTimes_ViewBinding(T target, View source) {
    this.target = target;

    // The description string labels the field named in the exception that ButterKnife throws when
    // the id is absent from source or has another view type.
    target.sectionTextView = Utils.findRequiredViewAsType(source, R.id.sectionTextView, "field 'sectionTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sectionTextView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
