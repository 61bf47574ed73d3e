/*
 * ButterKnife binding for HomeMarketFragment. The constructor looks up each required view by id,
 * assigns it to the fragment field of the same name with a cast to that field's type, and routes
 * the search button's clicks to performSearch. unbind nulls every field, removes that click
 * listener and drops the target. A missing id or a view of the wrong class makes the constructor
 * throw IllegalStateException naming the field.
 */
package app.weldenex.ui.fragments.market;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.CustomRecyclerView;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class HomeMarketFragment_ViewBinding<T extends HomeMarketFragment> implements Unbinder {
  protected T target;

  /**
   * The search button as a plain View, kept so unbind can still detach its listener after the
   * fragment's searchBtn field is cleared.
   */
  private View searchBtnView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public HomeMarketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.coverProgressBar = Utils.findRequiredViewAsType(source, R.id.coverProgressBar, "field 'coverProgressBar'", RotateLoading.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.qrCodeRippleView = Utils.findRequiredViewAsType(source, R.id.qrCodeRippleView, "field 'qrCodeRippleView'", RippleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    // The layout must declare these views with the percent-layout classes named here, or the cast
    // check fails at bind time.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", PercentLinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", PercentLinearLayout.class);
    target.filterChildView = Utils.findRequiredViewAsType(source, R.id.filterChildView, "field 'filterChildView'", PercentLinearLayout.class);
    target.horizontalChildScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalChildScrollView, "field 'horizontalChildScrollView'", HorizontalScrollView.class);
    View view;
    // The button is found first as an untyped View and then cast, so the same object fills the
    // ImageView field and receives the listener. The message names both the field and the method
    // for the error case.
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'performSearch'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageView.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled
    // on the main thread, so a quick double tap runs performSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSearch();
      }
    });
    target.numberOfItemsTextView = Utils.findRequiredViewAsType(source, R.id.numberOfItemsTextView, "field 'numberOfItemsTextView'", TextView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'totalPriceTextView'", TextView.class);
    target.completeOrderRippleView = Utils.findRequiredViewAsType(source, R.id.completeOrderRippleView, "field 'completeOrderRippleView'", RippleView.class);
    target.itemsNumTextView = Utils.findRequiredViewAsType(source, R.id.itemsNumTextView, "field 'itemsNumTextView'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.cartBtn, "field 'cartBtn'", PercentRelativeLayout.class);
    target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleViewIndicator, "field 'recycleViewIndicator'", RotateLoading.class);
    target.closeSearchBtn = Utils.findRequiredViewAsType(source, R.id.closeSearchBtn, "field 'closeSearchBtn'", ImageView.class);
    // hiddenView is taken as a plain View with no cast, so a view of any class with this id
    // satisfies it.
    target.hiddenView = Utils.findRequiredView(source, R.id.hiddenView, "field 'hiddenView'");
    target.itemsNumberView = Utils.findRequiredViewAsType(source, R.id.itemsNumberView, "field 'itemsNumberView'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With these fields nulled, the fragment holds no view references once its view is gone.
    target.backRippleView = null;
    target.coverProgressBar = null;
    target.progressBar = null;
    target.searchEditText = null;
    target.coverImageView = null;
    target.nameTextView = null;
    target.logoImageView = null;
    target.descriptionTextView = null;
    target.qrCodeRippleView = null;
    target.recyclerView = null;
    target.mainView = null;
    target.horizontalScrollView = null;
    target.filterView = null;
    target.filterChildView = null;
    target.horizontalChildScrollView = null;
    target.searchBtn = null;
    target.numberOfItemsTextView = null;
    target.totalPriceTextView = null;
    target.completeOrderRippleView = null;
    target.itemsNumTextView = null;
    target.cartBtn = null;
    target.recycleViewIndicator = null;
    target.closeSearchBtn = null;
    target.hiddenView = null;
    target.itemsNumberView = null;

    // Removing the listener breaks the view's reference to the anonymous listener and, through it,
    // to the fragment.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
