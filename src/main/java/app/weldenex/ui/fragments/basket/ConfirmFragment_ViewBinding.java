/*
 * Wires the views of a confirm screen in a basket flow into fields of a ConfirmFragment and later
 * clears them, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id inside the given root view, casts it to the declared type, and assigns it to the
 * fragment, so those fields hold live views once construction returns. The unbind method reverses
 * this by nulling the same fields and then dropping its own reference to the fragment. The calls
 * must come in that order: construct once per inflated view, then call unbind at most once,
 * because a second call finds no target and throws.
 */
package app.weldenex.ui.fragments.basket;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.ExpandableCardView;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * The type parameter lets a subclass of ConfirmFragment be bound with the same lookups, since
 * every assignment only touches fields that ConfirmFragment declares.
 */
public class ConfirmFragment_ViewBinding<T extends ConfirmFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in; it is non-null from construction until unbind
   * runs, and unbind uses a null value here to detect a repeated call.
   */
  protected T target;

  /**
   * Needs both the fragment and the root view of its inflated layout, because each lookup searches
   * source while each result is stored on target; source must contain every id listed below, or
   * construction fails partway.
   */
  public ConfirmFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception carrying the quoted description when
    // the id is missing or the view is of another type. For example, a layout without
    // backRippleView would stop here with a message naming field 'backRippleView', and no later
    // field would be assigned.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.addressesLabelTextView = Utils.findRequiredViewAsType(source, R.id.addressesLabelTextView, "field 'addressesLabelTextView'", TextView.class);
    target.timeDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.timeDeliveryTextView, "field 'timeDeliveryTextView'", TextView.class);
    target.timeDeliveryLabelTextView = Utils.findRequiredViewAsType(source, R.id.timeDeliveryLabelTextView, "field 'timeDeliveryLabelTextView'", TextView.class);
    target.locationDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.locationDeliveryTextView, "field 'locationDeliveryTextView'", TextView.class);
    target.locationDeliveryLabelTextView = Utils.findRequiredViewAsType(source, R.id.locationDeliveryLabelTextView, "field 'locationDeliveryLabelTextView'", TextView.class);
    // The price card is bound as the custom ExpandableCardView type, so the layout must use that
    // exact class (or a subclass) at this id, not a plain card or layout.
    target.priceExpandableCardView = Utils.findRequiredViewAsType(source, R.id.priceExpandableCardView, "field 'priceExpandableCardView'", ExpandableCardView.class);
    target.finishedTextView = Utils.findRequiredViewAsType(source, R.id.finishedTextView, "field 'finishedTextView'", TextView.class);
    target.okTextView = Utils.findRequiredViewAsType(source, R.id.okTextView, "field 'okTextView'", TextView.class);
    target.finishRippleView = Utils.findRequiredViewAsType(source, R.id.finishRippleView, "field 'finishRippleView'", RippleView.class);
    // Unlike the surrounding text fields, finishedView must be a PercentLinearLayout in the
    // layout; any other container type at this id makes the cast in the lookup fail.
    target.finishedView = Utils.findRequiredViewAsType(source, R.id.finishedView, "field 'finishedView'", PercentLinearLayout.class);
    target.itemsNumTextView = Utils.findRequiredViewAsType(source, R.id.itemsNumTextView, "field 'itemsNumTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.orderPriceBeforeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.orderPriceBeforeDiscountTextView, "field 'orderPriceBeforeDiscountTextView'", TextView.class);
    target.shippingCostsTextView = Utils.findRequiredViewAsType(source, R.id.shippingCostsTextView, "field 'shippingCostsTextView'", TextView.class);
    target.vatPrivateTextView = Utils.findRequiredViewAsType(source, R.id.vatPrivateTextView, "field 'vatPrivateTextView'", TextView.class);
    target.walletPaymentTextView = Utils.findRequiredViewAsType(source, R.id.walletPaymentTextView, "field 'walletPaymentTextView'", TextView.class);
    target.vatAmountTextView = Utils.findRequiredViewAsType(source, R.id.vatAmountTextView, "field 'vatAmountTextView'", TextView.class);
    target.discountAmountTextView = Utils.findRequiredViewAsType(source, R.id.discountAmountTextView, "field 'discountAmountTextView'", TextView.class);
    target.finalPriceTextView = Utils.findRequiredViewAsType(source, R.id.finalPriceTextView, "field 'finalPriceTextView'", TextView.class);
    target.coboneDiscountPercentTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountPercentTextView, "field 'coboneDiscountPercentTextView'", TextView.class);
    target.coboneDiscountAmountTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountAmountTextView, "field 'coboneDiscountAmountTextView'", TextView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.payLabelTextView = Utils.findRequiredViewAsType(source, R.id.payLabelTextView, "field 'payLabelTextView'", TextView.class);
    target.cartLabelTextView = Utils.findRequiredViewAsType(source, R.id.cartLabelTextView, "field 'cartLabelTextView'", TextView.class);
    target.executeLabelTextView = Utils.findRequiredViewAsType(source, R.id.executeLabelTextView, "field 'executeLabelTextView'", TextView.class);
    target.requestValueLabelTextView = Utils.findRequiredViewAsType(source, R.id.requestValueLabelTextView, "field 'requestValueLabelTextView'", TextView.class);
    target.deliveryValueLabelTextView = Utils.findRequiredViewAsType(source, R.id.deliveryValueLabelTextView, "field 'deliveryValueLabelTextView'", TextView.class);
    target.vatPrivateLabelTextView = Utils.findRequiredViewAsType(source, R.id.vatPrivateLabelTextView, "field 'vatPrivateLabelTextView'", TextView.class);
    target.walletPaymentLabelTextView = Utils.findRequiredViewAsType(source, R.id.walletPaymentLabelTextView, "field 'walletPaymentLabelTextView'", TextView.class);
    target.vatAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.vatAmountLabelTextView, "field 'vatAmountLabelTextView'", TextView.class);
    target.coboneDiscountPercentLabelTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountPercentLabelTextView, "field 'coboneDiscountPercentLabelTextView'", TextView.class);
    target.coboneDiscountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.coboneDiscountAmountLabelTextView, "field 'coboneDiscountAmountLabelTextView'", TextView.class);
    target.discountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.discountAmountLabelTextView, "field 'discountAmountLabelTextView'", TextView.class);
    target.finalPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.finalPriceLabelTextView, "field 'finalPriceLabelTextView'", TextView.class);
    // The field is named title and bound to R.id.title, so the layout must define an id with that
    // exact name alongside the screenTitleTextView bound earlier.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // From here the price rows come in ar- and en-prefixed PercentRelativeLayout pairs, and both
    // containers of each pair are required, so the layout must include both even if only one is
    // shown at a time.
    target.arOrderPriceBeforeDiscountView = Utils.findRequiredViewAsType(source, R.id.arOrderPriceBeforeDiscountView, "field 'arOrderPriceBeforeDiscountView'", PercentRelativeLayout.class);
    target.enOrderPriceBeforeDiscountView = Utils.findRequiredViewAsType(source, R.id.enOrderPriceBeforeDiscountView, "field 'enOrderPriceBeforeDiscountView'", PercentRelativeLayout.class);
    // Each en- row has its own text and label views, which are separate from the unprefixed views
    // bound above; code that sets a price has to write to the matching set for the row that is
    // visible.
    target.enOrderPriceBeforeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.enOrderPriceBeforeDiscountTextView, "field 'enOrderPriceBeforeDiscountTextView'", TextView.class);
    target.enRequestValueLabelTextView = Utils.findRequiredViewAsType(source, R.id.enRequestValueLabelTextView, "field 'enRequestValueLabelTextView'", TextView.class);
    // The shipping pair lists the en- container first and the ar- one second, the reverse of the
    // order-price pair above; the order of these lookups does not matter, since each one is
    // independent of the others.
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
    // The cobone discount is split into a percent row here and an amount row below, each with its
    // own ar-/en- container pair, so the en- percent text and label belong to this container
    // rather than the amount one.
    target.enCoboneDiscountView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountView, "field 'enCoboneDiscountView'", PercentRelativeLayout.class);
    target.arCoboneDiscountView = Utils.findRequiredViewAsType(source, R.id.arCoboneDiscountView, "field 'arCoboneDiscountView'", PercentRelativeLayout.class);
    target.enCoboneDiscountPercentTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountPercentTextView, "field 'enCoboneDiscountPercentTextView'", TextView.class);
    target.enCoboneDiscountPercentLabelTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountPercentLabelTextView, "field 'enCoboneDiscountPercentLabelTextView'", TextView.class);
    // The amount row for the cobone discount has its own container pair, separate from the percent
    // row above; hiding one pair therefore does not affect the other.
    target.enCoboneDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountAmountView, "field 'enCoboneDiscountAmountView'", PercentRelativeLayout.class);
    target.arCoboneDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.arCoboneDiscountAmountView, "field 'arCoboneDiscountAmountView'", PercentRelativeLayout.class);
    target.enCoboneDiscountAmountTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountAmountTextView, "field 'enCoboneDiscountAmountTextView'", TextView.class);
    target.enCoboneDiscountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.enCoboneDiscountAmountLabelTextView, "field 'enCoboneDiscountAmountLabelTextView'", TextView.class);
    target.enDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.enDiscountAmountView, "field 'enDiscountAmountView'", PercentRelativeLayout.class);
    target.arDiscountAmountView = Utils.findRequiredViewAsType(source, R.id.arDiscountAmountView, "field 'arDiscountAmountView'", PercentRelativeLayout.class);
    target.enDiscountAmountTextView = Utils.findRequiredViewAsType(source, R.id.enDiscountAmountTextView, "field 'enDiscountAmountTextView'", TextView.class);
    target.enDiscountAmountLabelTextView = Utils.findRequiredViewAsType(source, R.id.enDiscountAmountLabelTextView, "field 'enDiscountAmountLabelTextView'", TextView.class);
    // The final price pair is the last binding, so it is reached only if every earlier lookup
    // succeeded; a failure anywhere above leaves these fields unset.
    target.enFinalPriceView = Utils.findRequiredViewAsType(source, R.id.enFinalPriceView, "field 'enFinalPriceView'", PercentRelativeLayout.class);
    target.arFinalPriceView = Utils.findRequiredViewAsType(source, R.id.arFinalPriceView, "field 'arFinalPriceView'", PercentRelativeLayout.class);
    target.enFinalPriceTextView = Utils.findRequiredViewAsType(source, R.id.enFinalPriceTextView, "field 'enFinalPriceTextView'", TextView.class);
    target.enFinalPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.enFinalPriceLabelTextView, "field 'enFinalPriceLabelTextView'", TextView.class);
  }

  /**
   * Meant to run once the fragment's view is gone, so the fragment stops holding references to
   * views from a layout it no longer shows.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the null check and every later assignment use the same
    // reference.
    T target = this.target;
    // A second call, or a call made after this.target was cleared, ends here with an
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is set back to null in the same order, so adding a
    // binding above also needs a matching line here, or that view stays referenced after unbind.
    target.backRippleView = null;
    target.addressesLabelTextView = null;
    target.timeDeliveryTextView = null;
    target.timeDeliveryLabelTextView = null;
    target.locationDeliveryTextView = null;
    target.locationDeliveryLabelTextView = null;
    target.priceExpandableCardView = null;
    target.finishedTextView = null;
    target.okTextView = null;
    target.finishRippleView = null;
    target.finishedView = null;
    target.itemsNumTextView = null;
    target.submitTextView = null;
    target.submitRippleView = null;
    target.orderPriceBeforeDiscountTextView = null;
    target.shippingCostsTextView = null;
    target.vatPrivateTextView = null;
    target.walletPaymentTextView = null;
    target.vatAmountTextView = null;
    target.discountAmountTextView = null;
    target.finalPriceTextView = null;
    target.coboneDiscountPercentTextView = null;
    target.coboneDiscountAmountTextView = null;
    target.screenTitleTextView = null;
    target.payLabelTextView = null;
    target.cartLabelTextView = null;
    target.executeLabelTextView = null;
    target.requestValueLabelTextView = null;
    target.deliveryValueLabelTextView = null;
    target.vatPrivateLabelTextView = null;
    target.walletPaymentLabelTextView = null;
    target.vatAmountLabelTextView = null;
    target.coboneDiscountPercentLabelTextView = null;
    target.coboneDiscountAmountLabelTextView = null;
    target.discountAmountLabelTextView = null;
    target.finalPriceLabelTextView = null;
    // Clears the field named title along with the others; any fragment code that reads title after
    // unbind will see null.
    target.title = null;
    // The ar- and en- containers are cleared pair by pair in the same order they were bound,
    // matching the constructor line for line.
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
    target.enFinalPriceLabelTextView = null;

    // Clearing the binding's own reference comes last and is what arms the guard at the top, so
    // any later unbind call throws instead of repeating this work.
    this.target = null;
  }
}
