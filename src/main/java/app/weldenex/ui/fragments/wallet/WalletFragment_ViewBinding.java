/*
 * Looks up each view of the wallet layout in a source view by id and stores it, cast to its
 * declared type, in the matching WalletFragment field. unbind sets those same fields to null and
 * forgets the fragment. WalletFragment keeps the Unbinder that ButterKnife.bind returns in
 * onCreateView and calls unbind in onDestroyView.
 */
package app.weldenex.ui.fragments.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
  protected T target;

  public WalletFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, and the quoted
    // field name appears in that error.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", PercentRelativeLayout.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.balanceLabelTextView = Utils.findRequiredViewAsType(source, R.id.balanceLabelTextView, "field 'balanceLabelTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balanceTextView, "field 'balanceTextView'", TextView.class);
    target.balanceDateTextView = Utils.findRequiredViewAsType(source, R.id.balanceDateTextView, "field 'balanceDateTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleViewIndicator, "field 'recycleViewIndicator'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets destroyed views be freed while the fragment lives on; any later
    // fragment code that touches them sees null.
    target.backRippleView = null;
    target.progressBar = null;
    target.mainView = null;
    target.screenTitleTextView = null;
    target.balanceLabelTextView = null;
    target.balanceTextView = null;
    target.balanceDateTextView = null;
    target.submitTextView = null;
    target.recyclerView = null;
    target.submitRippleView = null;
    target.recycleViewIndicator = null;

    // Forgetting the target is what lets a second unbind call be detected above.
    this.target = null;
  }
}
