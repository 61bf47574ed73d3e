/*
 * Connects the fragment's eight view fields to the views in an inflated layout, and later clears
 * them. The constructor looks up each id under source and assigns the result, failing with a
 * message that names the field when a view is missing or has the wrong type. unbind sets every
 * field back to null and drops the target, so a second call throws IllegalStateException.
 */
package app.weldenex.ui.fragments.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VerificationsFragment_ViewBinding<T extends VerificationsFragment> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind in the fragment's onCreateView leads here, so all fields are set before that
   * method attaches its listeners.
   */
  public VerificationsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.reSendRippleView = Utils.findRequiredViewAsType(source, R.id.reSendRippleView, "field 'reSendRippleView'", RippleView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.reSendTextView = Utils.findRequiredViewAsType(source, R.id.reSendTextView, "field 'reSendTextView'", TextView.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", EditText.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.codeLabelEditText = Utils.findRequiredViewAsType(source, R.id.codeLabelEditText, "field 'codeLabelEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.reSendRippleView = null;
    target.screenTitleTextView = null;
    target.reSendTextView = null;
    target.codeEditText = null;
    target.submitTextView = null;
    target.submitRippleView = null;
    target.codeLabelEditText = null;

    // Clearing target is what makes a repeated unbind throw instead of running again.
    this.target = null;
  }
}
