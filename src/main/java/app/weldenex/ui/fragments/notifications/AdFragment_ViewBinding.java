/*
 * Binds AdFragment's nine view fields to the views of an inflated layout and nulls them again on
 * unbind. No click listeners are set here; the fragment attaches its ripple listeners itself in
 * onCreateView.
 */
package app.weldenex.ui.fragments.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AdFragment_ViewBinding<T extends AdFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw an
   * IllegalStateException that names the field.
   */
  public AdFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", PercentRelativeLayout.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balanceTextView, "field 'balanceTextView'", TextView.class);
    target.balanceDateTextView = Utils.findRequiredViewAsType(source, R.id.balanceDateTextView, "field 'balanceDateTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    // Order does not matter here, because each field is looked up on its own in source.
    target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleViewIndicator, "field 'recycleViewIndicator'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling unbind twice throws here instead of
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.progressBar = null;
    target.mainView = null;
    target.screenTitleTextView = null;
    target.balanceTextView = null;
    target.balanceDateTextView = null;
    target.recyclerView = null;
    target.submitRippleView = null;
    target.recycleViewIndicator = null;

    // Marks the binding as cleared, which the check at the top of unbind relies on.
    this.target = null;
  }
}
