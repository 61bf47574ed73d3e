/*
 * Binds the eight views of a notification row (delete button, icon and arrow buttons, date and
 * content text, header, container and card) into a MainListItem, and nulls them again on unbind. A
 * target reference is kept between the two calls, so unbind works once and fails on repeat.
 */
package app.weldenex.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentRelativeLayout;

public class NotificationsAdapter$MainListItem_ViewBinding<T extends NotificationsAdapter.MainListItem> implements Unbinder {
  protected T target;

  /**
   * Any missing id or wrong view class stops construction with an error naming the field, so the
   * notification layout must keep all eight ids with these types.
   */
  public NotificationsAdapter$MainListItem_ViewBinding(T target, View source) {
    this.target = target;

    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", Button.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageButton.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", PercentRelativeLayout.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", LinearLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteButton = null;
    target.icon = null;
    target.dateTextView = null;
    target.contentTextView = null;
    target.arrow = null;
    target.header = null;
    target.viewContainer = null;
    target.card = null;

    // Releasing the holder here is what makes a later unbind fail at the check above.
    this.target = null;
  }
}
