/*
 * Binds a BasketFormFragment to its inflated layout. The constructor copies fifty required views
 * from the source view into fragment fields, checking each one's class. Five of them
 * (addressesBtn, timesBtn, paymentMethodBtn, productAltBtn, promoCodeBtn) are both stored on the
 * fragment and given a debounced click listener that calls the fragment's onViewClicked with the
 * tapped view. The binding keeps those five views in its own fields so that unbind, which may be
 * called once, can detach the listeners after nulling every fragment field.
 */
package app.weldenex.ui.fragments.basket;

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
import com.zhy.android.percent.support.PercentRelativeLayout;

public class BasketFormFragment_ViewBinding<T extends BasketFormFragment> implements Unbinder {
    /**
     * Fragment whose fields this binding fills. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * View handles kept only for unbind, in order for addressesBtn, timesBtn, paymentMethodBtn,
     * productAltBtn and promoCodeBtn. Each refers to the same object as the fragment's field of
     * that name.
     */
    private View view2131230767;
    private View view2131231445;
    private View view2131231241;
    private View view2131231256;
    private View view2131231275;

    /**
     * Lookups run in source order and each is required, so a layout that lacks any of these ids,
     * or holds one with a different class, makes the constructor throw IllegalStateException with
     * the quoted description. Fields assigned earlier are already set on the fragment when that
     * happens. target is final so the anonymous listeners below can capture it.
     */
    public BasketFormFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Holds each clickable container from its lookup through its cast into the fragment field,
        // its storage here and its listener assignment.
        View view;
        // These views are bound without a listener, so only their class is checked. For example,
        // timesView must be a PercentRelativeLayout while mainTimesView must be a
        // PercentLinearLayout, even though both hold time-related content.
        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.closeCobonRippleView = Utils.findRequiredViewAsType(source, R.id.closeCobonRippleView, "field 'closeCobonRippleView'", RippleView.class);
        target.itemsNumTextView = Utils.findRequiredViewAsType(source, R.id.itemsNumTextView, "field 'itemsNumTextView'", TextView.class);
        target.addressesLabelTextView = Utils.findRequiredViewAsType(source, R.id.addressesLabelTextView, "field 'addressesLabelTextView'", TextView.class);
        target.addressesTextView = Utils.findRequiredViewAsType(source, R.id.addressesTextView, "field 'addressesTextView'", TextView.class);
        target.timesLabelTextView = Utils.findRequiredViewAsType(source, R.id.timesLabelTextView, "field 'timesLabelTextView'", TextView.class);
        target.timesTextView = Utils.findRequiredViewAsType(source, R.id.timesTextView, "field 'timesTextView'", TextView.class);
        target.paymentMethodLabelTextView = Utils.findRequiredViewAsType(source, R.id.paymentMethodLabelTextView, "field 'paymentMethodLabelTextView'", TextView.class);
        target.paymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.paymentMethodTextView, "field 'paymentMethodTextView'", TextView.class);
        target.productAltLabelTextView = Utils.findRequiredViewAsType(source, R.id.productAltLabelTextView, "field 'productAltLabelTextView'", TextView.class);
        target.productAltTextView = Utils.findRequiredViewAsType(source, R.id.productAltTextView, "field 'productAltTextView'", TextView.class);
        target.promoCodeLabelTextView = Utils.findRequiredViewAsType(source, R.id.promoCodeLabelTextView, "field 'promoCodeLabelTextView'", TextView.class);
        target.promoCodeTextView = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView, "field 'promoCodeTextView'", TextView.class);
        target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
        target.timeRangTextView = Utils.findRequiredViewAsType(source, R.id.timeRangTextView, "field 'timeRangTextView'", TextView.class);
        target.cashTextView = Utils.findRequiredViewAsType(source, R.id.cashTextView, "field 'cashTextView'", TextView.class);
        target.walletTextView = Utils.findRequiredViewAsType(source, R.id.walletTextView, "field 'walletTextView'", TextView.class);
        target.productAltHeaderTextView = Utils.findRequiredViewAsType(source, R.id.productAltHeaderTextView, "field 'productAltHeaderTextView'", TextView.class);
        target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
        target.closeRippleView = Utils.findRequiredViewAsType(source, R.id.closeRippleView, "field 'closeRippleView'", RippleView.class);
        target.timesView = Utils.findRequiredViewAsType(source, R.id.timesView, "field 'timesView'", PercentRelativeLayout.class);
        target.mainTimesView = Utils.findRequiredViewAsType(source, R.id.mainTimesView, "field 'mainTimesView'", PercentLinearLayout.class);
        target.paymentMethodsView = Utils.findRequiredViewAsType(source, R.id.paymentMethodsView, "field 'paymentMethodsView'", PercentRelativeLayout.class);
        target.productAltView = Utils.findRequiredViewAsType(source, R.id.productAltView, "field 'productAltView'", PercentRelativeLayout.class);
        target.promoCodeEditText = Utils.findRequiredViewAsType(source, R.id.promoCodeEditText, "field 'promoCodeEditText'", EditText.class);
        target.addCobonBtnTextView = Utils.findRequiredViewAsType(source, R.id.addCobonBtnTextView, "field 'addCobonBtnTextView'", TextView.class);
        target.promoCodeView = Utils.findRequiredViewAsType(source, R.id.promoCodeView, "field 'promoCodeView'", PercentRelativeLayout.class);
        target.autoDeleteTextView = Utils.findRequiredViewAsType(source, R.id.autoDeleteTextView, "field 'autoDeleteTextView'", TextView.class);
        target.autoDeleteDescTextView = Utils.findRequiredViewAsType(source, R.id.autoDeleteDescTextView, "field 'autoDeleteDescTextView'", TextView.class);
        target.callTextView = Utils.findRequiredViewAsType(source, R.id.callTextView, "field 'callTextView'", TextView.class);
        target.callDescTextView = Utils.findRequiredViewAsType(source, R.id.callDescTextView, "field 'callDescTextView'", TextView.class);
        target.addCobonTextView = Utils.findRequiredViewAsType(source, R.id.addCobonTextView, "field 'addCobonTextView'", TextView.class);
        target.closeAltRippleView = Utils.findRequiredViewAsType(source, R.id.closeAltRippleView, "field 'closeAltRippleView'", RippleView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", PercentRelativeLayout.class);
        // Each clickable container is found once as a plain View and then cast with castView, so
        // the same object is stored on the fragment as a PercentLinearLayout and also gets the
        // listener. If the view has another class, castView throws IllegalStateException after the
        // lookup succeeded, so no listener is set. The quoted text names both the field and the
        // method so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.addressesBtn, "field 'addressesBtn' and method 'onViewClicked'");
        target.addressesBtn = Utils.castView(view, R.id.addressesBtn, "field 'addressesBtn'", PercentLinearLayout.class);
        view2131230767 = view;
        // Debounced, so a second tap arriving before the main thread runs the reset posted after
        // the first one is dropped. All five containers call this same onViewClicked, which
        // receives the tapped view as its only clue to which container was hit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.timesBtn, "field 'timesBtn' and method 'onViewClicked'");
        target.timesBtn = Utils.castView(view, R.id.timesBtn, "field 'timesBtn'", PercentLinearLayout.class);
        view2131231445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paymentMethodBtn, "field 'paymentMethodBtn' and method 'onViewClicked'");
        target.paymentMethodBtn = Utils.castView(view, R.id.paymentMethodBtn, "field 'paymentMethodBtn'", PercentLinearLayout.class);
        view2131231241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.productAltBtn, "field 'productAltBtn' and method 'onViewClicked'");
        target.productAltBtn = Utils.castView(view, R.id.productAltBtn, "field 'productAltBtn'", PercentLinearLayout.class);
        view2131231256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // clearPromoCode is bound as a plain ImageView with no listener, between the product
        // alternative and promo code buttons. Lookups do not depend on each other, so its position
        // only decides which fields are already set if a later lookup throws.
        target.clearPromoCode = Utils.findRequiredViewAsType(source, R.id.clearPromoCode, "field 'clearPromoCode'", ImageView.class);
        // promoCodeBtn is the last clickable container. Like the others, its listener captures the
        // final target parameter rather than this.target, so it keeps calling the fragment after
        // unbind nulls this.target, until unbind removes the listener itself.
        view = Utils.findRequiredView(source, R.id.promoCodeBtn, "field 'promoCodeBtn' and method 'onViewClicked'");
        target.promoCodeBtn = Utils.castView(view, R.id.promoCodeBtn, "field 'promoCodeBtn'", PercentLinearLayout.class);
        view2131231275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining plain views are bound after the listeners. A failure here leaves the five
        // listeners already attached to views the fragment holds.
        target.timesViewHeaderTextView = Utils.findRequiredViewAsType(source, R.id.timesViewHeaderTextView, "field 'timesViewHeaderTextView'", TextView.class);
        target.cashRippleView = Utils.findRequiredViewAsType(source, R.id.cashRippleView, "field 'cashRippleView'", RippleView.class);
        target.badgeRippleView = Utils.findRequiredViewAsType(source, R.id.badgeRippleView, "field 'badgeRippleView'", RippleView.class);
        target.callRippleView = Utils.findRequiredViewAsType(source, R.id.callRippleView, "field 'callRippleView'", RippleView.class);
        target.autoDeleteRippleView = Utils.findRequiredViewAsType(source, R.id.autoDeleteRippleView, "field 'autoDeleteRippleView'", RippleView.class);
        target.savePromoCodeRippleView = Utils.findRequiredViewAsType(source, R.id.savePromoCodeRippleView, "field 'savePromoCodeRippleView'", RippleView.class);
        target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
        target.payLabelTextView = Utils.findRequiredViewAsType(source, R.id.payLabelTextView, "field 'payLabelTextView'", TextView.class);
        target.cartLabelTextView = Utils.findRequiredViewAsType(source, R.id.cartLabelTextView, "field 'cartLabelTextView'", TextView.class);
        target.executeLabelTextView = Utils.findRequiredViewAsType(source, R.id.executeLabelTextView, "field 'executeLabelTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local so the fragment's fields can still be cleared after
        // this.target is set to null.
        T target = this.target;
        // A second call finds target null and throws IllegalStateException rather than clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the fifty fields set by the constructor is nulled, including the five clickable
        // containers, so the fragment keeps no reference to the layout's views.
        target.backRippleView = null;
        target.closeCobonRippleView = null;
        target.itemsNumTextView = null;
        target.addressesLabelTextView = null;
        target.addressesTextView = null;
        target.timesLabelTextView = null;
        target.timesTextView = null;
        target.paymentMethodLabelTextView = null;
        target.paymentMethodTextView = null;
        target.productAltLabelTextView = null;
        target.productAltTextView = null;
        target.promoCodeLabelTextView = null;
        target.promoCodeTextView = null;
        target.submitTextView = null;
        target.timeRangTextView = null;
        target.cashTextView = null;
        target.walletTextView = null;
        target.productAltHeaderTextView = null;
        target.submitRippleView = null;
        target.closeRippleView = null;
        target.timesView = null;
        target.mainTimesView = null;
        target.paymentMethodsView = null;
        target.productAltView = null;
        target.promoCodeEditText = null;
        target.addCobonBtnTextView = null;
        target.promoCodeView = null;
        target.autoDeleteTextView = null;
        target.autoDeleteDescTextView = null;
        target.callTextView = null;
        target.callDescTextView = null;
        target.addCobonTextView = null;
        target.closeAltRippleView = null;
        target.headerView = null;
        target.addressesBtn = null;
        target.timesBtn = null;
        target.paymentMethodBtn = null;
        target.productAltBtn = null;
        target.clearPromoCode = null;
        target.promoCodeBtn = null;
        target.timesViewHeaderTextView = null;
        target.cashRippleView = null;
        target.badgeRippleView = null;
        target.callRippleView = null;
        target.autoDeleteRippleView = null;
        target.savePromoCodeRippleView = null;
        target.screenTitleTextView = null;
        target.payLabelTextView = null;
        target.cartLabelTextView = null;
        target.executeLabelTextView = null;

        // Listeners are removed through this binding's own view fields because the fragment's
        // button fields were already nulled above. Without this step, a tap after unbind would
        // still reach onViewClicked through the captured target.
        view2131230767.setOnClickListener(null);
        view2131230767 = null;
        view2131231445.setOnClickListener(null);
        view2131231445 = null;
        view2131231241.setOnClickListener(null);
        view2131231241 = null;
        view2131231256.setOnClickListener(null);
        view2131231256 = null;
        view2131231275.setOnClickListener(null);
        view2131231275 = null;
    }
}
