/*
 * Connects LoginFragment's view fields to views found by id in an inflated layout, and routes
 * clicks on its two tab buttons to onViewClicked. The constructor looks up each id in the source
 * view, casts the result and assigns it to the matching field. The two buttons are kept in fields
 * so that unbind can detach their listeners. unbind sets every bound field to null and releases
 * the target, and it can run only once.
 */
package app.weldenex.ui.fragments.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove this button's click listener.
   */
  private View registerBtnView;

  private View loginBtnView;

  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so each
    // of these ids must exist in the inflated layout; the quoted string names the field in that
    // error.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.loginBackView = Utils.findRequiredViewAsType(source, R.id.loginBackView, "field 'loginBackView'", ImageView.class);
    target.loginLabelTextView = Utils.findRequiredViewAsType(source, R.id.loginLabelTextView, "field 'loginLabelTextView'", TextView.class);
    target.registerBackView = Utils.findRequiredViewAsType(source, R.id.registerBackView, "field 'registerBackView'", ImageView.class);
    target.registerLabelTextView = Utils.findRequiredViewAsType(source, R.id.registerLabelTextView, "field 'registerLabelTextView'", TextView.class);
    target.mobileLabelTextView = Utils.findRequiredViewAsType(source, R.id.mobileLabelTextView, "field 'mobileLabelTextView'", TextView.class);
    target.countryCodeEditText = Utils.findRequiredViewAsType(source, R.id.countryCodeEditText, "field 'countryCodeEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.nameLabelTextView = Utils.findRequiredViewAsType(source, R.id.nameLabelTextView, "field 'nameLabelTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", PercentLinearLayout.class);
    // The quoted string names the target method in the error raised if the button is missing.
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onViewClicked'");
    registerBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on a tab
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.screenTitleTextView = null;
    target.loginBackView = null;
    target.loginLabelTextView = null;
    target.registerBackView = null;
    target.registerLabelTextView = null;
    target.mobileLabelTextView = null;
    target.countryCodeEditText = null;
    target.mobileEditText = null;
    target.nameEditText = null;
    target.nameLabelTextView = null;
    target.submitTextView = null;
    target.submitRippleView = null;
    target.nameView = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the fragment reachable.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    // The target is cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
