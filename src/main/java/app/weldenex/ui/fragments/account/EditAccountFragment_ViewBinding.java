/*
 * ButterKnife binding that looks up fifteen views by id in the inflated layout and stores them in
 * the fragment's fields. unbind sets the same fifteen fields back to null. The fragment gets one
 * of these from ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package app.weldenex.ui.fragments.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class EditAccountFragment_ViewBinding<T extends EditAccountFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws an IllegalStateException if an id is missing from the layout or
   * has the wrong type. The description string names the field in that error message. So every id
   * listed here must exist in edit_account_fragment with a matching type.
   */
  public EditAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logoutTextView, "field 'logoutTextView'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.nameLabelTextView = Utils.findRequiredViewAsType(source, R.id.nameLabelTextView, "field 'nameLabelTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", ImageView.class);
    target.mobileLabelTextView = Utils.findRequiredViewAsType(source, R.id.mobileLabelTextView, "field 'mobileLabelTextView'", TextView.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.emailLabelTextView = Utils.findRequiredViewAsType(source, R.id.emailLabelTextView, "field 'emailLabelTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.logoutRippleView = Utils.findRequiredViewAsType(source, R.id.logoutRippleView, "field 'logoutRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the target is cleared at the end, calling unbind a second time on the same binding
    // throws. It must run exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.screenTitleTextView = null;
    target.logoutTextView = null;
    target.nameEditText = null;
    target.nameLabelTextView = null;
    target.submitTextView = null;
    target.submitRippleView = null;
    target.profileImageView = null;
    target.mobileLabelTextView = null;
    target.mobileEditText = null;
    target.emailLabelTextView = null;
    target.emailEditText = null;
    target.logoutRippleView = null;
    target.progressBar = null;
    target.scrollView = null;

    // Dropping the reference releases the fragment and marks this binding as already cleared.
    this.target = null;
  }
}
