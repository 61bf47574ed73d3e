/*
 * Connects the view fields of an OrdersFragment to views found in an inflated layout by id and
 * type. The constructor assigns each bound field once, and unbind sets each of them back to null
 * and forgets the fragment, so a binding can be released only once.
 */
package app.weldenex.ui.fragments.orders;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

public class OrdersFragment_ViewBinding<T extends OrdersFragment> implements Unbinder {
  protected T target;

  /**
   * Views are looked up under source, so the layout given must contain each id listed below with a
   * view of the matching type; the string names the field in the error when it does not.
   */
  public OrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.filterRippleView = Utils.findRequiredViewAsType(source, R.id.filterRippleView, "field 'filterRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleViewIndicator, "field 'recycleViewIndicator'", RotateLoading.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    target.shoppingNowTextView = Utils.findRequiredViewAsType(source, R.id.shoppingNowTextView, "field 'shoppingNowTextView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor set is cleared so the fragment holds no views once its view is
    // gone.
    target.filterRippleView = null;
    target.progressBar = null;
    target.submitRippleView = null;
    target.backRippleView = null;
    target.screenTitleTextView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.recycleViewIndicator = null;
    target.emptyTextView = null;
    target.shoppingNowTextView = null;
    target.emptyView = null;

    // Forgetting the fragment is what makes a repeated unbind throw above.
    this.target = null;
  }
}
