/*
 * Connects the order details fragment to the views in its inflated layout, using ButterKnife's
 * Unbinder contract. The constructor looks up each required view by its resource id under the
 * given root, casts it to the declared type, and stores it straight into a field of the fragment.
 * unbind reverses this by setting those same fields to null and then dropping the binder's own
 * reference. The fragment and this binder therefore share one state: the fragment's view fields
 * hold live views only between construction and the one allowed unbind call. Every field set in
 * the constructor is also cleared in unbind, 119 in each.
 */
package app.weldenex.ui.fragments.orders;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.ExpandableCardView;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * The type parameter is bounded by OrderDetailsFragment, so any subclass of that fragment can be
 * passed as the target and its inherited view fields are filled the same way. Each field is
 * written directly, not through reflection, so those fields must be visible from this package.
 * Renaming, retyping or removing a field in the fragment needs the matching change here in both
 * the constructor and unbind, or this class stops compiling.
 */
public class OrderDetailsFragment_ViewBinding<T extends OrderDetailsFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding, and is set to null in unbind to mark the
   * bindings as cleared. Being protected, it is also reachable from a subclass of this binder.
   */
  protected T target;

  /**
   * The source is the root view whose subtree holds every id below, usually the fragment's
   * inflated layout. Each lookup is required. In ButterKnife, a missing id makes the lookup throw
   * IllegalStateException, and so does a view whose class does not match the requested type. The
   * error message quotes the field description passed as the third argument. If a lookup throws,
   * construction stops at that line, and the fields assigned before it stay set on the fragment.
   */
  public OrderDetailsFragment_ViewBinding(T target, View source) {
    // The reference is stored before any lookup. If construction then fails, no binder object
    // reaches the caller, so this reference is never used for unbinding in that case.
    this.target = target;

    // Every lookup has the same shape: the root, a layout id, a field description for error
    // messages, and the class to cast to. The description names the fragment field being filled,
    // so a failure points to the field to check. Here a RippleView is expected, the custom view
    // from the app's own views package. If the layout declares this id with a different view
    // class, binding fails at once instead of later at first use.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.priceDropIcon = Utils.findRequiredViewAsType(source, R.id.priceDropIcon, "field 'priceDropIcon'", ImageView.class);
    target.priceRippleView = Utils.findRequiredViewAsType(source, R.id.priceRippleView, "field 'priceRippleView'", RippleView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.addressesLabelTextView = Utils.findRequiredViewAsType(source, R.id.addressesLabelTextView, "field 'addressesLabelTextView'", TextView.class);
    target.requestDateTextView = Utils.findRequiredViewAsType(source, R.id.requestDateTextView, "field 'requestDateTextView'", TextView.class);
    target.requestDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.requestDateLabelTextView, "field 'requestDateLabelTextView'", TextView.class);
    target.deliveryDateTextView = Utils.findRequiredViewAsType(source, R.id.deliveryDateTextView, "field 'deliveryDateTextView'", TextView.class);
    target.deliveryDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.deliveryDateLabelTextView, "field 'deliveryDateLabelTextView'", TextView.class);
    target.timeDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.timeDeliveryTextView, "field 'timeDeliveryTextView'", TextView.class);
    target.timeDeliveryLabelTextView = Utils.findRequiredViewAsType(source, R.id.timeDeliveryLabelTextView, "field 'timeDeliveryLabelTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.addressLabelTextView = Utils.findRequiredViewAsType(source, R.id.addressLabelTextView, "field 'addressLabelTextView'", TextView.class);
    // The four numbered state labels run from fourth down to first. Each has its own icon,
    // container and stroke circles further down. All are required, so a layout meant for this
    // fragment must declare all four steps.
    target.fourthStateLabelTextView = Utils.findRequiredViewAsType(source, R.id.fourthStateLabelTextView, "field 'fourthStateLabelTextView'", TextView.class);
    target.thirdStateLabelTextView = Utils.findRequiredViewAsType(source, R.id.thirdStateLabelTextView, "field 'thirdStateLabelTextView'", TextView.class);
    target.secondStateLabelTextView = Utils.findRequiredViewAsType(source, R.id.secondStateLabelTextView, "field 'secondStateLabelTextView'", TextView.class);
    target.firstStateLabelTextView = Utils.findRequiredViewAsType(source, R.id.firstStateLabelTextView, "field 'firstStateLabelTextView'", TextView.class);
    target.checkFourthIconImageView = Utils.findRequiredViewAsType(source, R.id.checkFourthIconImageView, "field 'checkFourthIconImageView'", ImageView.class);
    target.checkFourthView = Utils.findRequiredViewAsType(source, R.id.checkFourthView, "field 'checkFourthView'", PercentRelativeLayout.class);
    // The connector lines are fetched with the untyped lookup, so they are stored as plain View
    // and no cast is checked. Any view class in the layout satisfies these three fields, which is
    // not true of the typed fields around them.
    target.thirdLine = Utils.findRequiredView(source, R.id.thirdLine, "field 'thirdLine'");
    target.checkThirdIconImageView = Utils.findRequiredViewAsType(source, R.id.checkThirdIconImageView, "field 'checkThirdIconImageView'", ImageView.class);
    target.checkThirdView = Utils.findRequiredViewAsType(source, R.id.checkThirdView, "field 'checkThirdView'", PercentRelativeLayout.class);
    target.secondLine = Utils.findRequiredView(source, R.id.secondLine, "field 'secondLine'");
    target.checkSecondIconImageView = Utils.findRequiredViewAsType(source, R.id.checkSecondIconImageView, "field 'checkSecondIconImageView'", ImageView.class);
    target.checkSecondView = Utils.findRequiredViewAsType(source, R.id.checkSecondView, "field 'checkSecondView'", PercentRelativeLayout.class);
    target.firstLine = Utils.findRequiredView(source, R.id.firstLine, "field 'firstLine'");
    target.checkFirstIconImageView = Utils.findRequiredViewAsType(source, R.id.checkFirstIconImageView, "field 'checkFirstIconImageView'", ImageView.class);
    target.checkFirstView = Utils.findRequiredViewAsType(source, R.id.checkFirstView, "field 'checkFirstView'", PercentRelativeLayout.class);
    // The edit, submit and reorder views are bound one after another, but binding says nothing
    // about when each is shown or clickable. This class only makes the references available to the
    // fragment.
    target.editRippleView = Utils.findRequiredViewAsType(source, R.id.editRippleView, "field 'editRippleView'", RippleView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.reOrderRippleView = Utils.findRequiredViewAsType(source, R.id.reOrderRippleView, "field 'reOrderRippleView'", RippleView.class);
    target.productsLabelTextView = Utils.findRequiredViewAsType(source, R.id.productsLabelTextView, "field 'productsLabelTextView'", TextView.class);
    // Gray and green stroke circles are bound as separate ImageViews for each of the second to
    // fourth states. The first state's pair is bound much later, just before productsView. They
    // are kept as two distinct fields per state, not as one view.
    target.fourthStateStrokeGrayCircle = Utils.findRequiredViewAsType(source, R.id.fourthStateStrokeGrayCircle, "field 'fourthStateStrokeGrayCircle'", ImageView.class);
    target.fourthStateStrokeGreenCircle = Utils.findRequiredViewAsType(source, R.id.fourthStateStrokeGreenCircle, "field 'fourthStateStrokeGreenCircle'", ImageView.class);
    target.thirdStateStrokeGrayCircle = Utils.findRequiredViewAsType(source, R.id.thirdStateStrokeGrayCircle, "field 'thirdStateStrokeGrayCircle'", ImageView.class);
    target.thirdStateStrokeGreenCircle = Utils.findRequiredViewAsType(source, R.id.thirdStateStrokeGreenCircle, "field 'thirdStateStrokeGreenCircle'", ImageView.class);
    target.secondStateStrokeGrayCircle = Utils.findRequiredViewAsType(source, R.id.secondStateStrokeGrayCircle, "field 'secondStateStrokeGrayCircle'", ImageView.class);
    target.secondStateStrokeGreenCircle = Utils.findRequiredViewAsType(source, R.id.secondStateStrokeGreenCircle, "field 'secondStateStrokeGreenCircle'", ImageView.class);
    // The header is cast to PercentRelativeLayout from the percent support library. A layout that
    // uses a plain RelativeLayout under this id would fail the type check.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", PercentRelativeLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    // The request date and address each get separately identified containers, with names beginning
    // arabic and english, plus their own text and label views. Every one of these ids is required,
    // so the layout must contain both variants even if only one is ever visible.
    target.arabicRequestDateView = Utils.findRequiredViewAsType(source, R.id.arabicRequestDateView, "field 'arabicRequestDateView'", PercentRelativeLayout.class);
    target.enRequestDateTextView = Utils.findRequiredViewAsType(source, R.id.enRequestDateTextView, "field 'enRequestDateTextView'", TextView.class);
    target.enRequestDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.enRequestDateLabelTextView, "field 'enRequestDateLabelTextView'", TextView.class);
    target.englishRequestDateView = Utils.findRequiredViewAsType(source, R.id.englishRequestDateView, "field 'englishRequestDateView'", PercentRelativeLayout.class);
    target.arabicAddressView = Utils.findRequiredViewAsType(source, R.id.arabicAddressView, "field 'arabicAddressView'", PercentRelativeLayout.class);
    target.englishAddressTextView = Utils.findRequiredViewAsType(source, R.id.englishAddressTextView, "field 'englishAddressTextView'", TextView.class);
    target.englishAddressLabelTextView = Utils.findRequiredViewAsType(source, R.id.englishAddressLabelTextView, "field 'englishAddressLabelTextView'", TextView.class);
    target.englishAddressView = Utils.findRequiredViewAsType(source, R.id.englishAddressView, "field 'englishAddressView'", PercentRelativeLayout.class);
    // ExpandableCardView is the app's own custom view class. The cast fails if the layout uses a
    // different card view under this id.
    target.expandableCardView = Utils.findRequiredViewAsType(source, R.id.expandableCardView, "field 'expandableCardView'", ExpandableCardView.class);
    // The arrow is bound as an ImageButton, not an ImageView. A layout that declares a plain
    // ImageView under this id would fail the type check, even though ImageButton extends
    // ImageView.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageButton.class);
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'totalPriceTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.supportRippleView = Utils.findRequiredViewAsType(source, R.id.supportRippleView, "field 'supportRippleView'", RippleView.class);
    // The price details container is a CardView from the v7 support library. The text views that
    // follow are bound on their own, not looked up through this card, so each id only has to exist
    // somewhere under the root.
    target.priceDetailsView = Utils.findRequiredViewAsType(source, R.id.priceDetailsView, "field 'priceDetailsView'", CardView.class);
    target.orderPriceBeforeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.orderPriceBeforeDiscountTextView, "field 'orderPriceBeforeDiscountTextView'", TextView.class);
    target.shippingCostsTextView = Utils.findRequiredViewAsType(source, R.id.shippingCostsTextView, "field 'shippingCostsTextView'", TextView.class);
    target.vatPrivateTextView = Utils.findRequiredViewAsType(source, R.id.vatPrivateTextView, "field 'vatPrivateTextView'", TextView.class);
    target.walletPaymentTextView = Utils.findRequiredViewAsType(source, R.id.walletPaymentTextView, "field 'walletPaymentTextView'", TextView.class);
    target.vatAmountTextView = Utils.findRequiredViewAsType(source, R.id.vatAmountTextView, "field 'vatAmountTextView'", TextView.class);
    target.discountAmountTextView = Utils.findRequiredViewAsType(source, R.id.discountAmountTextView, "field 'discountAmountTextView'", TextView.class);
    target.finalPriceTextView = Utils.findRequiredViewAsType(source, R.id.finalPriceTextView, "field 'finalPriceTextView'", TextView.class);
    // The coupon-related fields keep the spelling cobone in their ids and field names. The
    // resource id and the field must keep that same spelling, since both are written out literally
    // here.
    target.coboneDiscountPercentTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountPercentTextView, "field 'coboneDiscountPercentTextView'", TextView.class);
    target.coboneDiscountAmountTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountAmountTextView, "field 'coboneDiscountAmountTextView'", TextView.class);
    target.firstStateStrokeGrayCircle = Utils.findRequiredViewAsType(source, R.id.firstStateStrokeGrayCircle, "field 'firstStateStrokeGrayCircle'", ImageView.class);
    target.firstStateStrokeGreenCircle = Utils.findRequiredViewAsType(source, R.id.firstStateStrokeGreenCircle, "field 'firstStateStrokeGreenCircle'", ImageView.class);
    target.productsView = Utils.findRequiredViewAsType(source, R.id.productsView, "field 'productsView'", PercentLinearLayout.class);
    // The progress indicator is RotateLoading from a third-party loading library, so the layout
    // has to declare that exact class for the cast to succeed.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // SwipeRefreshLayout comes from the v4 support package, as the import shows. A layout using
    // the AndroidX class of the same simple name would fail the cast, because the two are
    // different types.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // From here on, the label views for the price rows are bound, then the text views of the
    // second, en-prefixed set of price rows.
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.requestValueLabelTextView = Utils.findRequiredViewAsType(source, R.id.requestValueLabelTextView, "field 'requestValueLabelTextView'", TextView.class);
    target.deliveryValueLabelTextView = Utils.findRequiredViewAsType(source, R.id.deliveryValueLabelTextView, "field 'deliveryValueLabelTextView'", TextView.class);
    target.vatPrivateLabelTextView = Utils.findRequiredViewAsType(source, R.id.vatPrivateLabelTextView, "field 'vatPrivateLabelTextView'", TextView.class);
    target.walletPaymentLabelTextView = Utils.findRequiredViewAsType(source, R.id.walletPaymentLabelTextView, "field 'walletPaymentLabelTextView'", TextView.class);
    target.vatAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.vatAmountLabelTextView, "field 'vatAmountLabelTextView'", TextView.class);
    target.coboneDiscountPercentLabelTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountPercentLabelTextView, "field 'coboneDiscountPercentLabelTextView'", TextView.class);
    target.coboneDiscountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountAmountLabelTextView, "field 'coboneDiscountAmountLabelTextView'", TextView.class);
    target.discountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.discountAmountLabelTextView, "field 'discountAmountLabelTextView'", TextView.class);
    target.finalPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.finalPriceLabelTextView, "field 'finalPriceLabelTextView'", TextView.class);
    target.editOrCancelTextView = Utils.findRequiredViewAsType(source, R.id.editOrCancelTextView, "field 'editOrCancelTextView'", TextView.class);
    // The price-breakdown rows come in pairs of ar- and en-prefixed containers, and each en
    // container has its own text and label views. Each pair uses distinct ids and fields, so the
    // two variants are separate view objects and updating one does not change the other.
    target.arOrderPriceBeforeDiscountView = Utils.findRequiredViewAsType(source, R.id.arOrderPriceBeforeDiscountView, "field 'arOrderPriceBeforeDiscountView'", PercentRelativeLayout.class);
    target.enOrderPriceBeforeDiscountView = Utils.findRequiredViewAsType(source, R.id.enOrderPriceBeforeDiscountView, "field 'enOrderPriceBeforeDiscountView'", PercentRelativeLayout.class);
    target.enOrderPriceBeforeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.enOrderPriceBeforeDiscountTextView, "field 'enOrderPriceBeforeDiscountTextView'", TextView.class);
    target.enRequestValueLabelTextView = Utils.findRequiredViewAsType(source, R.id.enRequestValueLabelTextView, "field 'enRequestValueLabelTextView'", TextView.class);
    target.enShippingCostsView = Utils.findRequiredViewAsType(source, R.id.enShippingCostsView, "field 'enShippingCostsView'", PercentRelativeLayout.class);
    target.arShippingCostsView = Utils.findRequiredViewAsType(source, R.id.arShippingCostsView, "field 'arShippingCostsView'", PercentRelativeLayout.class);
    target.enShippingCostsTextView = Utils.findRequiredViewAsType(source, R.id.enShippingCostsTextView, "field 'enShippingCostsTextView'", TextView.class);
    target.enDeliveryValueLabelTextView = Utils.findRequiredViewAsType(source, R.id.enDeliveryValueLabelTextView, "field 'enDeliveryValueLabelTextView'", TextView.class);
    target.enVatPrivateView = Utils.findRequiredViewAsType(source, R.id.enVatPrivateView, "field 'enVatPrivateView'", PercentRelativeLayout.class);
    target.arVatPrivateView = Utils.findRequiredViewAsType(source, R.id.arVatPrivateView, "field 'arVatPrivateView'", PercentRelativeLayout.class);
    target.enVatPrivateTextView = Utils.findRequiredViewAsType(source, R.id.enVatPrivateTextView, "field 'enVatPrivateTextView'", TextView.class);
    target.enVatPrivateLabelTextView = Utils.findRequiredViewAsType(source, R.id.enVatPrivateLabelTextView, "field 'enVatPrivateLabelTextView'", TextView.class);
    target.enWalletPaymentView = Utils.findRequiredViewAsType(source, R.id.enWalletPaymentView, "field 'enWalletPaymentView'", PercentRelativeLayout.class);
    target.arWalletPaymentView = Utils.findRequiredViewAsType(source, R.id.arWalletPaymentView, "field 'arWalletPaymentView'", PercentRelativeLayout.class);
    target.enWalletPaymentTextView = Utils.findRequiredViewAsType(source, R.id.enWalletPaymentTextView, "field 'enWalletPaymentTextView'", TextView.class);
    target.enWalletPaymentLabelTextView = Utils.findRequiredViewAsType(source, R.id.enWalletPaymentLabelTextView, "field 'enWalletPaymentLabelTextView'", TextView.class);
    target.enVatAmountView = Utils.findRequiredViewAsType(source, R.id.enVatAmountView, "field 'enVatAmountView'", PercentRelativeLayout.class);
    target.arVatAmountView = Utils.findRequiredViewAsType(source, R.id.arVatAmountView, "field 'arVatAmountView'", PercentRelativeLayout.class);
    target.enVatAmountTextView = Utils.findRequiredViewAsType(source, R.id.enVatAmountTextView, "field 'enVatAmountTextView'", TextView.class);
    target.enVatAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.enVatAmountLabelTextView, "field 'enVatAmountLabelTextView'", TextView.class);
    // The coupon rows have two containers per variant, one for the percent and one for the amount.
    // That breaks the one-container pattern of the other rows: the en percent and amount views sit
    // in separate layouts.
    target.enCoboneDiscountView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountView, "field 'enCoboneDiscountView'", PercentRelativeLayout.class);
    target.arCoboneDiscountView = Utils.findRequiredViewAsType(source, R.id.arCoboneDiscountView, "field 'arCoboneDiscountView'", PercentRelativeLayout.class);
    target.enCoboneDiscountPercentTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountPercentTextView, "field 'enCoboneDiscountPercentTextView'", TextView.class);
    target.enCoboneDiscountPercentLabelTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountPercentLabelTextView, "field 'enCoboneDiscountPercentLabelTextView'", TextView.class);
    target.enCoboneDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountAmountView, "field 'enCoboneDiscountAmountView'", PercentRelativeLayout.class);
    target.arCoboneDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.arCoboneDiscountAmountView, "field 'arCoboneDiscountAmountView'", PercentRelativeLayout.class);
    target.enCoboneDiscountAmountTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountAmountTextView, "field 'enCoboneDiscountAmountTextView'", TextView.class);
    target.enCoboneDiscountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountAmountLabelTextView, "field 'enCoboneDiscountAmountLabelTextView'", TextView.class);
    target.enDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.enDiscountAmountView, "field 'enDiscountAmountView'", PercentRelativeLayout.class);
    target.arDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.arDiscountAmountView, "field 'arDiscountAmountView'", PercentRelativeLayout.class);
    target.enDiscountAmountTextView = Utils.findRequiredViewAsType(source, R.id.enDiscountAmountTextView, "field 'enDiscountAmountTextView'", TextView.class);
    target.enDiscountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.enDiscountAmountLabelTextView, "field 'enDiscountAmountLabelTextView'", TextView.class);
    // The last pair is the final price row, the same pattern as the rows above. It is the last
    // required lookup, so once the constructor returns, all 119 fields on the fragment point at
    // views from this layout.
    target.enFinalPriceView = Utils.findRequiredViewAsType(source, R.id.enFinalPriceView, "field 'enFinalPriceView'", PercentRelativeLayout.class);
    target.arFinalPriceView = Utils.findRequiredViewAsType(source, R.id.arFinalPriceView, "field 'arFinalPriceView'", PercentRelativeLayout.class);
    target.enFinalPriceTextView = Utils.findRequiredViewAsType(source, R.id.enFinalPriceTextView, "field 'enFinalPriceTextView'", TextView.class);
    target.enFinalPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.enFinalPriceLabelTextView, "field 'enFinalPriceLabelTextView'", TextView.class);
  }

  /**
   * Meant to be called once when the fragment's views go away. Clearing the fields lets the old
   * view tree be garbage collected even while the fragment object lives on.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the same fragment is cleared even though this.target is nulled at
    // the end. It also means later field accesses need no repeated reads of the instance field.
    T target = this.target;
    // The null check makes a second unbind fail loudly instead of silently doing nothing. Because
    // this.target becomes null only after all fields are cleared, a first call that returned
    // normally always leaves this state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is set to null here, 119 in all. These assignments
    // touch only the fragment, not the views, so no listener or view state is changed. A field
    // added to the constructor but not here would keep its old view reachable after unbinding.
    target.backRippleView = null;
    target.priceDropIcon = null;
    target.priceRippleView = null;
    target.priceTextView = null;
    target.addressesLabelTextView = null;
    target.requestDateTextView = null;
    target.requestDateLabelTextView = null;
    target.deliveryDateTextView = null;
    target.deliveryDateLabelTextView = null;
    target.timeDeliveryTextView = null;
    target.timeDeliveryLabelTextView = null;
    target.addressTextView = null;
    target.addressLabelTextView = null;
    target.fourthStateLabelTextView = null;
    target.thirdStateLabelTextView = null;
    target.secondStateLabelTextView = null;
    target.firstStateLabelTextView = null;
    target.checkFourthIconImageView = null;
    target.checkFourthView = null;
    // The plain View connector lines are cleared like the typed fields. Their looser type makes no
    // difference to unbinding.
    target.thirdLine = null;
    target.checkThirdIconImageView = null;
    target.checkThirdView = null;
    target.secondLine = null;
    target.checkSecondIconImageView = null;
    target.checkSecondView = null;
    target.firstLine = null;
    target.checkFirstIconImageView = null;
    target.checkFirstView = null;
    target.editRippleView = null;
    target.submitTextView = null;
    target.reOrderRippleView = null;
    target.productsLabelTextView = null;
    target.fourthStateStrokeGrayCircle = null;
    target.fourthStateStrokeGreenCircle = null;
    target.thirdStateStrokeGrayCircle = null;
    target.thirdStateStrokeGreenCircle = null;
    target.secondStateStrokeGrayCircle = null;
    target.secondStateStrokeGreenCircle = null;
    // The header and card hold parent layouts. Nulling them together with their child views means
    // no field on the fragment still points into the old hierarchy.
    target.header = null;
    target.card = null;
    target.arabicRequestDateView = null;
    target.enRequestDateTextView = null;
    target.enRequestDateLabelTextView = null;
    target.englishRequestDateView = null;
    target.arabicAddressView = null;
    target.englishAddressTextView = null;
    target.englishAddressLabelTextView = null;
    target.englishAddressView = null;
    target.expandableCardView = null;
    target.arrow = null;
    target.itemImageView = null;
    target.titleTextView = null;
    target.totalPriceTextView = null;
    target.statusTextView = null;
    target.dateTextView = null;
    target.supportRippleView = null;
    target.priceDetailsView = null;
    target.orderPriceBeforeDiscountTextView = null;
    target.shippingCostsTextView = null;
    target.vatPrivateTextView = null;
    target.walletPaymentTextView = null;
    target.vatAmountTextView = null;
    target.discountAmountTextView = null;
    target.finalPriceTextView = null;
    target.coboneDiscountPercentTextView = null;
    target.coboneDiscountAmountTextView = null;
    target.firstStateStrokeGrayCircle = null;
    target.firstStateStrokeGreenCircle = null;
    target.productsView = null;
    // The progress, scroll and refresh containers are cleared too. The fragment must not touch
    // these fields after unbind, or it will get a NullPointerException.
    target.progressBar = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.screenTitleTextView = null;
    target.requestValueLabelTextView = null;
    target.deliveryValueLabelTextView = null;
    target.vatPrivateLabelTextView = null;
    target.walletPaymentLabelTextView = null;
    target.vatAmountLabelTextView = null;
    target.coboneDiscountPercentLabelTextView = null;
    target.coboneDiscountAmountLabelTextView = null;
    target.discountAmountLabelTextView = null;
    target.finalPriceLabelTextView = null;
    target.editOrCancelTextView = null;
    // The paired ar and en price-row fields are cleared in the same order they were bound. The
    // order here has no effect on the result, since every assignment is independent.
    target.arOrderPriceBeforeDiscountView = null;
    target.enOrderPriceBeforeDiscountView = null;
    target.enOrderPriceBeforeDiscountTextView = null;
    target.enRequestValueLabelTextView = null;
    target.enShippingCostsView = null;
    target.arShippingCostsView = null;
    target.enShippingCostsTextView = null;
    target.enDeliveryValueLabelTextView = null;
    target.enVatPrivateView = null;
    target.arVatPrivateView = null;
    target.enVatPrivateTextView = null;
    target.enVatPrivateLabelTextView = null;
    target.enWalletPaymentView = null;
    target.arWalletPaymentView = null;
    target.enWalletPaymentTextView = null;
    target.enWalletPaymentLabelTextView = null;
    target.enVatAmountView = null;
    target.arVatAmountView = null;
    target.enVatAmountTextView = null;
    target.enVatAmountLabelTextView = null;
    target.enCoboneDiscountView = null;
    target.arCoboneDiscountView = null;
    target.enCoboneDiscountPercentTextView = null;
    target.enCoboneDiscountPercentLabelTextView = null;
    target.enCoboneDiscountAmountView = null;
    target.arCoboneDiscountAmountView = null;
    target.enCoboneDiscountAmountTextView = null;
    target.enCoboneDiscountAmountLabelTextView = null;
    target.enDiscountAmountView = null;
    target.arDiscountAmountView = null;
    target.enDiscountAmountTextView = null;
    target.enDiscountAmountLabelTextView = null;
    target.enFinalPriceView = null;
    target.arFinalPriceView = null;
    target.enFinalPriceTextView = null;
    // This is the last view field. After it, none of the 119 fields bound by the constructor still
    // points at a view.
    target.enFinalPriceLabelTextView = null;

    // Dropping the reference last both releases the fragment from this binder and arms the check
    // above. Any later unbind call on this instance throws IllegalStateException.
    this.target = null;
  }
}
