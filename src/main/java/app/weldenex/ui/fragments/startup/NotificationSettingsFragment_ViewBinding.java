/*
 * Binds the seven view fields of a NotificationSettingsFragment, including the language picker, to
 * views found by id, and clears them on unbind.
 */
package app.weldenex.ui.fragments.startup;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationSettingsFragment_ViewBinding<T extends NotificationSettingsFragment> implements Unbinder {
  protected T target;

  public NotificationSettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // has another view type, so a layout change fails at bind time rather than on first use.
    target.enableRippleView = Utils.findRequiredViewAsType(source, R.id.enableRippleView, "field 'enableRippleView'", RippleView.class);
    target.enableNotificationsTextView = Utils.findRequiredViewAsType(source, R.id.enableNotificationsTextView, "field 'enableNotificationsTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.enableLabelTextView = Utils.findRequiredViewAsType(source, R.id.enableLabelTextView, "field 'enableLabelTextView'", TextView.class);
    target.disableLabelTextView = Utils.findRequiredViewAsType(source, R.id.disableLabelTextView, "field 'disableLabelTextView'", TextView.class);
    target.cancelRippleView = Utils.findRequiredViewAsType(source, R.id.cancelRippleView, "field 'cancelRippleView'", RippleView.class);
    target.languageRippleView = Utils.findRequiredViewAsType(source, R.id.languageRippleView, "field 'languageRippleView'", RippleView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enableRippleView = null;
    target.enableNotificationsTextView = null;
    target.descriptionTextView = null;
    target.enableLabelTextView = null;
    target.disableLabelTextView = null;
    target.cancelRippleView = null;
    target.languageRippleView = null;

    this.target = null;
  }
}
