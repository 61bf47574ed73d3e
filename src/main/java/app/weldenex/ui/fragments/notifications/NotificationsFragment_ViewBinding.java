/*
 * Wires the notifications screen's views into a NotificationsFragment and later releases them. The
 * constructor looks up ten views in the inflated layout by id and stores each in the matching
 * field of the fragment. unbind() sets the same fields back to null and then drops the fragment
 * reference, so it must run exactly once after construction.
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
import com.zhy.android.percent.support.PercentLinearLayout;

public class NotificationsFragment_ViewBinding<T extends NotificationsFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a view missing from the layout, or of a different type, fails here
   * with an IllegalStateException. The quoted text names the field in that error.
   */
  public NotificationsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The type passed in is the cast target. For example, filterRippleView must really be a
    // RippleView in the layout.
    target.filterRippleView = Utils.findRequiredViewAsType(source, R.id.filterRippleView, "field 'filterRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.clearAllRippleView = Utils.findRequiredViewAsType(source, R.id.clearAllRippleView, "field 'clearAllRippleView'", RippleView.class);
    target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleViewIndicator, "field 'recycleViewIndicator'", RotateLoading.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.clearAllTextView = Utils.findRequiredViewAsType(source, R.id.clearAllTextView, "field 'clearAllTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterRippleView = null;
    target.progressBar = null;
    target.clearAllRippleView = null;
    target.recycleViewIndicator = null;
    target.recyclerView = null;
    target.backRippleView = null;
    target.screenTitleTextView = null;
    target.clearAllTextView = null;
    target.emptyTextView = null;
    target.emptyView = null;

    // Clearing the target is what makes the check above fail on any later call.
    this.target = null;
  }
}
