/*
 * Shows the final order-confirmation screen of the basket: the price breakdown, delivery time and
 * delivery address, built from a CompleteOrderResponse and a request parameter map. newInstance
 * hands both to the fragment. onCreate restores them from the arguments bundle when the system
 * re-creates the fragment. onCreateView binds the views, fills them and adds "confirm"="1" to the
 * parameter map. Tapping submit shows a progress dialog and queues a ConfirmOrderJob with that
 * map; onMessageEvent then closes the dialog and shows a finished overlay when the response
 * carries delivery data. While resumed, the fragment is the activity's ApplicationListener, so the
 * activity's language switches reach onArabic, onEnglish or onKurdish, which toggle paired left-
 * and right-aligned rows and reload the label texts.
 */
package app.weldenex.ui.fragments.basket;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ConfirmOrderEvent;
import app.weldenex.jobs.post.ConfirmOrderJob;
import app.weldenex.models.api.basket.orders.request.CompleteOrderResponse;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.ExpandableCardView;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles ripple completions for the back, submit and finish buttons. As the activity's
 * ApplicationListener it also gets language changes and back presses, but only between onResume
 * and onPause.
 */
public class ConfirmFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {
    /**
     * Key that onResume looks for in the arguments bundle.
     */
    public static final String ARG_SEARCH = "search";


    /**
     * data and dataParam are filled through newInstance or the setters; newInstance also puts them
     * in the arguments bundle, from which a fragment the system re-creates takes them. onCreateView
     * reads both and fails if dataParam is null.
     */
    private CompleteOrderResponse data;
    private Map<String,String> dataParam;


    @BindView(R.id.itemsNumTextView)
    TextView itemsNumTextView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.priceExpandableCardView)
    ExpandableCardView priceExpandableCardView;

    @BindView(R.id.finishedView)
    PercentLinearLayout finishedView;
    @BindView(R.id.finishedTextView)
    TextView finishedTextView;
    @BindView(R.id.okTextView)
    TextView okTextView;

    /**
     * Most price values come in pairs: one view carries the en prefix and one does not, and
     * bindData writes the same value into both. The language callbacks then only switch which row
     * is visible, and no rebind is needed.
     */
    @BindView(R.id.orderPriceBeforeDiscountTextView)
    TextView orderPriceBeforeDiscountTextView;

    @BindView(R.id.enOrderPriceBeforeDiscountTextView)
    TextView enOrderPriceBeforeDiscountTextView;

    @BindView(R.id.shippingCostsTextView)
    TextView shippingCostsTextView;

    @BindView(R.id.enShippingCostsTextView)
    TextView enShippingCostsTextView;

    @BindView(R.id.enDiscountAmountLabelTextView)
    TextView enDiscountAmountLabelTextView;

    @BindView(R.id.enDiscountAmountTextView)
    TextView enDiscountAmountTextView;

    @BindView(R.id.enVatPrivateTextView)
    TextView enVatPrivateTextView;

    @BindView(R.id.enVatPrivateLabelTextView)
    TextView enVatPrivateLabelTextView;

    @BindView(R.id.enWalletPaymentTextView)
    TextView enWalletPaymentTextView;

    @BindView(R.id.enWalletPaymentLabelTextView)
    TextView enWalletPaymentLabelTextView;

    @BindView(R.id.enVatAmountTextView)
    TextView enVatAmountTextView;

    @BindView(R.id.enVatAmountLabelTextView)
    TextView enVatAmountLabelTextView;

    @BindView(R.id.enCoboneDiscountAmountLabelTextView)
    TextView enCoboneDiscountAmountLabelTextView;

    @BindView(R.id.enCoboneDiscountAmountTextView)
    TextView enCoboneDiscountAmountTextView;

    @BindView(R.id.enCoboneDiscountPercentLabelTextView)
    TextView enCoboneDiscountPercentLabelTextView;

    @BindView(R.id.enCoboneDiscountPercentTextView)
    TextView enCoboneDiscountPercentTextView;

    @BindView(R.id.enFinalPriceTextView)
    TextView enFinalPriceTextView;

    @BindView(R.id.enFinalPriceLabelTextView)
    TextView enFinalPriceLabelTextView;

    @BindView(R.id.enRequestValueLabelTextView)
    TextView enRequestValueLabelTextView;

    @BindView(R.id.enDeliveryValueLabelTextView)
    TextView enDeliveryValueLabelTextView;

    @BindView(R.id.vatPrivateTextView)
    TextView vatPrivateTextView;

    @BindView(R.id.vatPrivateLabelTextView)
    TextView vatPrivateLabelTextView;

    @BindView(R.id.walletPaymentTextView)
    TextView walletPaymentTextView;

    @BindView(R.id.walletPaymentLabelTextView)
    TextView walletPaymentLabelTextView;

    @BindView(R.id.vatAmountTextView)
    TextView vatAmountTextView;

    @BindView(R.id.vatAmountLabelTextView)
    TextView vatAmountLabelTextView;

    /**
     * These plain-named fields are bound to the enAr-prefixed ids. bindData and the language
     * callbacks treat them as the counterparts of the en-prefixed views.
     */
    @BindView(R.id.enArDiscountAmountLabelTextView)
    TextView discountAmountLabelTextView;

    @BindView(R.id.enArDiscountAmountTextView)
    TextView discountAmountTextView;

    @BindView(R.id.enArFinalPriceTextView)
    TextView finalPriceTextView;

    @BindView(R.id.enArFinalPriceLabelTextView)
    TextView finalPriceLabelTextView;

    @BindView(R.id.enArCoboneDiscountPercentTextView)
    TextView coboneDiscountPercentTextView;

    @BindView(R.id.enArCoboneDiscountPercentLabelTextView)
    TextView coboneDiscountPercentLabelTextView;

    @BindView(R.id.enArCoboneDiscountAmountTextView)
    TextView coboneDiscountAmountTextView;

    @BindView(R.id.enArCoboneDiscountAmountLabelTextView)
    TextView coboneDiscountAmountLabelTextView;

    @BindView(R.id.requestValueLabelTextView)
    TextView requestValueLabelTextView;

    @BindView(R.id.deliveryValueLabelTextView)
    TextView deliveryValueLabelTextView;

    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;

    @BindView(R.id.executeLabelTextView)
    TextView executeLabelTextView;

    @BindView(R.id.payLabelTextView)
    TextView payLabelTextView;

    @BindView(R.id.cartLabelTextView)
    TextView cartLabelTextView;

    @BindView(R.id.addressesLabelTextView)
    TextView addressesLabelTextView;

    @BindView(R.id.timeDeliveryTextView)
    TextView timeDeliveryTextView;

    /**
     * Row containers toggled in ar/en pairs by the language callbacks. In each pair exactly one
     * row is VISIBLE and the other is GONE, so only one copy of each price takes space.
     */
    @BindView(R.id.arShippingCostsView)
    PercentRelativeLayout arShippingCostsView;

    @BindView(R.id.enShippingCostsView)
    PercentRelativeLayout enShippingCostsView;

    @BindView(R.id.arVatPrivateView)
    PercentRelativeLayout arVatPrivateView;

    @BindView(R.id.enVatPrivateView)
    PercentRelativeLayout enVatPrivateView;

    @BindView(R.id.arWalletPaymentView)
    PercentRelativeLayout arWalletPaymentView;

    @BindView(R.id.enWalletPaymentView)
    PercentRelativeLayout enWalletPaymentView;

    @BindView(R.id.arVatAmountView)
    PercentRelativeLayout arVatAmountView;

    @BindView(R.id.enVatAmountView)
    PercentRelativeLayout enVatAmountView;

    @BindView(R.id.arCoboneDiscountView)
    PercentRelativeLayout arCoboneDiscountView;

    @BindView(R.id.enCoboneDiscountView)
    PercentRelativeLayout enCoboneDiscountView;

    @BindView(R.id.arCoboneDiscountAmountView)
    PercentRelativeLayout arCoboneDiscountAmountView;

    @BindView(R.id.enCoboneDiscountAmountView)
    PercentRelativeLayout enCoboneDiscountAmountView;

    @BindView(R.id.arFinalPriceView)
    PercentRelativeLayout arFinalPriceView;

    @BindView(R.id.enFinalPriceView)
    PercentRelativeLayout enFinalPriceView;

    @BindView(R.id.arDiscountAmountView)
    PercentRelativeLayout arDiscountAmountView;

    @BindView(R.id.enDiscountAmountView)
    PercentRelativeLayout enDiscountAmountView;

    @BindView(R.id.arOrderPriceBeforeDiscountView)
    PercentRelativeLayout arOrderPriceBeforeDiscountView;

    @BindView(R.id.enOrderPriceBeforeDiscountView)
    PercentRelativeLayout enOrderPriceBeforeDiscountView;



    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    @BindView(R.id.locationDeliveryLabelTextView)
    TextView locationDeliveryLabelTextView;
    @BindView(R.id.locationDeliveryTextView)
    TextView locationDeliveryTextView;
    @BindView(R.id.finishRippleView)
    RippleView finishRippleView;
    @BindView(R.id.timeDeliveryLabelTextView)
    TextView timeDeliveryLabelTextView;
    @BindView(R.id.submitTextView)
    TextView submitTextView;

    /**
     * Injected in onCreate. It must not be used before that call, and it is used both to queue the
     * confirm job and, in onShouldStop, to cancel jobs by tag.
     */
    @Inject
    JobManager jobManager;


    /**
     * Progress dialog created in onCreateView. It stays null until then, which is why showProgress
     * and stopProgresses check for null.
     */
    Dialog dialog;

    boolean isConnectionWithServer;


    @BindView(R.id.title)
    TextView title;


    /**
     * Receives "market_id" in onCreateView from the activity's current market details.
     */
    Map<String, String> orders = new HashMap<String, String>();


    /**
     * Arabic layout: the ar rows are shown, the en rows are hidden, and the header label and title
     * are right-aligned. Every text is reloaded from the ar_ string resources.
     */
    @Override
    public void onArabic() {



        enCoboneDiscountAmountView.setVisibility(View.GONE);
        arCoboneDiscountAmountView.setVisibility(View.VISIBLE);

        enFinalPriceView.setVisibility(View.GONE);
        arFinalPriceView.setVisibility(View.VISIBLE);

        enDiscountAmountView.setVisibility(View.GONE);
        arDiscountAmountView.setVisibility(View.VISIBLE);

        enCoboneDiscountView.setVisibility(View.GONE);
        arCoboneDiscountView.setVisibility(View.VISIBLE);

        enVatAmountView.setVisibility(View.GONE);
        arVatAmountView.setVisibility(View.VISIBLE);

        enWalletPaymentView.setVisibility(View.GONE);
        arWalletPaymentView.setVisibility(View.VISIBLE);

        enShippingCostsView.setVisibility(View.GONE);
        arShippingCostsView.setVisibility(View.VISIBLE);

        enVatPrivateView.setVisibility(View.GONE);
        arVatPrivateView.setVisibility(View.VISIBLE);

        arOrderPriceBeforeDiscountView.setVisibility(View.VISIBLE);
        enOrderPriceBeforeDiscountView.setVisibility(View.GONE);



        // Gravity combines a horizontal and a vertical flag with bitwise OR, so the text keeps
        // vertical centring while moving to the right edge.
        addressesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Texts for the finished overlay, which onMessageEvent reveals after a successful confirm.
        // They are set here, so the overlay already reads in the current language when it appears.
        finishedTextView.setText(getResources().getString(R.string.ar_9111));
        okTextView.setText(getResources().getString(R.string.ar_1));

        requestValueLabelTextView.setText(getResources().getString(R.string.ar_01));
        deliveryValueLabelTextView.setText(getResources().getString(R.string.ar_02));
        vatPrivateLabelTextView.setText(getResources().getString(R.string.ar_03));
        walletPaymentLabelTextView.setText(getResources().getString(R.string.ar_04));
        vatAmountLabelTextView.setText(getResources().getString(R.string.ar_05));
        coboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.ar_06));
        coboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.ar_07));
        discountAmountLabelTextView.setText(getResources().getString(R.string.ar_08));
        finalPriceLabelTextView.setText(getResources().getString(R.string.ar_09));

        screenTitleTextView.setText(getResources().getString(R.string.ar_10538));
        executeLabelTextView.setText(getResources().getString(R.string.ar_1073));
        payLabelTextView.setText(getResources().getString(R.string.ar_1083));
        cartLabelTextView.setText(getResources().getString(R.string.ar_1093));
        addressesLabelTextView.setText(getResources().getString(R.string.ar_10539));
        timeDeliveryLabelTextView.setText(getResources().getString(R.string.ar_10010));
        locationDeliveryLabelTextView.setText(getResources().getString(R.string.ar_10131));
        // ExpandableCardView takes its header text through setTitle rather than setText.
        priceExpandableCardView.setTitle(getResources().getString(R.string.ar_10232));
        submitTextView.setText(getResources().getString(R.string.ar_10333));

        // Each label pair gets the same string, so whichever row of the pair is visible reads in
        // the chosen language.
        requestValueLabelTextView.setText(getResources().getString(R.string.ar_01));
        enRequestValueLabelTextView.setText(getResources().getString(R.string.ar_01));
        deliveryValueLabelTextView.setText(getResources().getString(R.string.ar_02));
        enDeliveryValueLabelTextView.setText(getResources().getString(R.string.ar_02));
        vatPrivateLabelTextView.setText(getResources().getString(R.string.ar_03));
        enVatPrivateLabelTextView.setText(getResources().getString(R.string.ar_03));
        walletPaymentLabelTextView.setText(getResources().getString(R.string.ar_04));
        enWalletPaymentLabelTextView.setText(getResources().getString(R.string.ar_04));
        vatAmountLabelTextView.setText(getResources().getString(R.string.ar_05));
        enVatAmountLabelTextView.setText(getResources().getString(R.string.ar_05));
        coboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.ar_06));
        enCoboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.ar_06));
        coboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.ar_07));
        enCoboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.ar_07));
        discountAmountLabelTextView.setText(getResources().getString(R.string.ar_08));
        enDiscountAmountLabelTextView.setText(getResources().getString(R.string.ar_08));
        finalPriceLabelTextView.setText(getResources().getString(R.string.ar_09));
        enFinalPriceLabelTextView.setText(getResources().getString(R.string.ar_09));

    }

    /**
     * English layout: the mirror image of onArabic. The en rows are shown, the ar rows are hidden,
     * the header and title are left-aligned, and the texts come from the en_ resources.
     */
    @Override
    public void onEnglish() {


        enFinalPriceView.setVisibility(View.VISIBLE);
        arFinalPriceView.setVisibility(View.GONE);

        enDiscountAmountView.setVisibility(View.VISIBLE);
        arDiscountAmountView.setVisibility(View.GONE);

        enCoboneDiscountAmountView.setVisibility(View.VISIBLE);
        arCoboneDiscountAmountView.setVisibility(View.GONE);

        enCoboneDiscountView.setVisibility(View.VISIBLE);
        arCoboneDiscountView.setVisibility(View.GONE);

        enVatAmountView.setVisibility(View.VISIBLE);
        arVatAmountView.setVisibility(View.GONE);

        enWalletPaymentView.setVisibility(View.VISIBLE);
        arWalletPaymentView.setVisibility(View.GONE);

        enVatPrivateView.setVisibility(View.VISIBLE);
        arVatPrivateView.setVisibility(View.GONE);

        arOrderPriceBeforeDiscountView.setVisibility(View.GONE);
        enOrderPriceBeforeDiscountView.setVisibility(View.VISIBLE);

        enShippingCostsView.setVisibility(View.VISIBLE);
        arShippingCostsView.setVisibility(View.GONE);



        // Left-aligned to match the left-to-right reading order of the English texts set below.
        addressesLabelTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        finishedTextView.setText(getResources().getString(R.string.en_9111));
        finishedTextView.setText(getResources().getString(R.string.en_9111));
        okTextView.setText(getResources().getString(R.string.en_1));

        requestValueLabelTextView.setText(getResources().getString(R.string.en_01));
        deliveryValueLabelTextView.setText(getResources().getString(R.string.en_02));
        vatPrivateLabelTextView.setText(getResources().getString(R.string.en_03));
        walletPaymentLabelTextView.setText(getResources().getString(R.string.en_04));
        vatAmountLabelTextView.setText(getResources().getString(R.string.en_05));
        coboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.en_06));
        coboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.en_07));
        discountAmountLabelTextView.setText(getResources().getString(R.string.en_08));
        finalPriceLabelTextView.setText(getResources().getString(R.string.en_09));

        screenTitleTextView.setText(getResources().getString(R.string.en_10538));
        executeLabelTextView.setText(getResources().getString(R.string.en_1073));
        payLabelTextView.setText(getResources().getString(R.string.en_1083));
        cartLabelTextView.setText(getResources().getString(R.string.en_1093));
        addressesLabelTextView.setText(getResources().getString(R.string.en_10539));
        timeDeliveryLabelTextView.setText(getResources().getString(R.string.en_10010));
        locationDeliveryLabelTextView.setText(getResources().getString(R.string.en_10131));
        priceExpandableCardView.setTitle(getResources().getString(R.string.en_10232));
        submitTextView.setText(getResources().getString(R.string.en_10333));

        // As in onArabic, both rows of every pair are relabelled, so a later switch to another
        // language only has to flip visibility again.
        requestValueLabelTextView.setText(getResources().getString(R.string.en_01));
        enRequestValueLabelTextView.setText(getResources().getString(R.string.en_01));
        deliveryValueLabelTextView.setText(getResources().getString(R.string.en_02));
        enDeliveryValueLabelTextView.setText(getResources().getString(R.string.en_02));
        vatPrivateLabelTextView.setText(getResources().getString(R.string.en_03));
        enVatPrivateLabelTextView.setText(getResources().getString(R.string.en_03));
        walletPaymentLabelTextView.setText(getResources().getString(R.string.en_04));
        enWalletPaymentLabelTextView.setText(getResources().getString(R.string.en_04));
        vatAmountLabelTextView.setText(getResources().getString(R.string.en_05));
        enVatAmountLabelTextView.setText(getResources().getString(R.string.en_05));
        coboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.en_06));
        enCoboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.en_06));
        coboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.en_07));
        enCoboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.en_07));
        discountAmountLabelTextView.setText(getResources().getString(R.string.en_08));
        enDiscountAmountLabelTextView.setText(getResources().getString(R.string.en_08));
        finalPriceLabelTextView.setText(getResources().getString(R.string.en_09));
        enFinalPriceLabelTextView.setText(getResources().getString(R.string.en_09));

    }

    /**
     * Kurdish layout: it uses the same right-aligned ar rows as onArabic, with texts from the ku_
     * string resources.
     */
    @Override
    public void onKurdish() {



        enCoboneDiscountAmountView.setVisibility(View.GONE);
        arCoboneDiscountAmountView.setVisibility(View.VISIBLE);

        enFinalPriceView.setVisibility(View.GONE);
        arFinalPriceView.setVisibility(View.VISIBLE);

        enDiscountAmountView.setVisibility(View.GONE);
        arDiscountAmountView.setVisibility(View.VISIBLE);

        enCoboneDiscountView.setVisibility(View.GONE);
        arCoboneDiscountView.setVisibility(View.VISIBLE);

        enVatAmountView.setVisibility(View.GONE);
        arVatAmountView.setVisibility(View.VISIBLE);

        enWalletPaymentView.setVisibility(View.GONE);
        arWalletPaymentView.setVisibility(View.VISIBLE);

        enShippingCostsView.setVisibility(View.GONE);
        arShippingCostsView.setVisibility(View.VISIBLE);

        enVatPrivateView.setVisibility(View.GONE);
        arVatPrivateView.setVisibility(View.VISIBLE);

        arOrderPriceBeforeDiscountView.setVisibility(View.VISIBLE);
        enOrderPriceBeforeDiscountView.setVisibility(View.GONE);

        arOrderPriceBeforeDiscountView.setVisibility(View.VISIBLE);
        enOrderPriceBeforeDiscountView.setVisibility(View.GONE);



        // Right-aligned like the Arabic layout, because the Kurdish texts use the same row
        // arrangement.
        addressesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        finishedTextView.setText(getResources().getString(R.string.ku_9111));
        okTextView.setText(getResources().getString(R.string.ku_1));
        requestValueLabelTextView.setText(getResources().getString(R.string.ku_01));
        deliveryValueLabelTextView.setText(getResources().getString(R.string.ku_02));
        vatPrivateLabelTextView.setText(getResources().getString(R.string.ku_03));
        walletPaymentLabelTextView.setText(getResources().getString(R.string.ku_04));
        vatAmountLabelTextView.setText(getResources().getString(R.string.ku_05));
        coboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.ku_06));
        coboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.ku_07));
        discountAmountLabelTextView.setText(getResources().getString(R.string.ku_08));
        finalPriceLabelTextView.setText(getResources().getString(R.string.ku_09));

        screenTitleTextView.setText(getResources().getString(R.string.ku_10538));
        executeLabelTextView.setText(getResources().getString(R.string.ku_1073));
        payLabelTextView.setText(getResources().getString(R.string.ku_1083));
        cartLabelTextView.setText(getResources().getString(R.string.ku_1093));
        addressesLabelTextView.setText(getResources().getString(R.string.ku_10539));
        timeDeliveryLabelTextView.setText(getResources().getString(R.string.ku_10010));
        locationDeliveryLabelTextView.setText(getResources().getString(R.string.ku_10131));
        priceExpandableCardView.setTitle(getResources().getString(R.string.ku_10232));
        submitTextView.setText(getResources().getString(R.string.ku_10333));

        // Both rows of each pair receive the ku_ label, keeping the hidden row consistent for a
        // later visibility switch.
        requestValueLabelTextView.setText(getResources().getString(R.string.ku_01));
        enRequestValueLabelTextView.setText(getResources().getString(R.string.ku_01));
        deliveryValueLabelTextView.setText(getResources().getString(R.string.ku_02));
        enDeliveryValueLabelTextView.setText(getResources().getString(R.string.ku_02));
        vatPrivateLabelTextView.setText(getResources().getString(R.string.ku_03));
        enVatPrivateLabelTextView.setText(getResources().getString(R.string.ku_03));
        walletPaymentLabelTextView.setText(getResources().getString(R.string.ku_04));
        enWalletPaymentLabelTextView.setText(getResources().getString(R.string.ku_04));
        vatAmountLabelTextView.setText(getResources().getString(R.string.ku_05));
        enVatAmountLabelTextView.setText(getResources().getString(R.string.ku_05));
        coboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.ku_06));
        enCoboneDiscountPercentLabelTextView.setText(getResources().getString(R.string.ku_06));
        coboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.ku_07));
        enCoboneDiscountAmountLabelTextView.setText(getResources().getString(R.string.ku_07));
        discountAmountLabelTextView.setText(getResources().getString(R.string.ku_08));
        enDiscountAmountLabelTextView.setText(getResources().getString(R.string.ku_08));
        finalPriceLabelTextView.setText(getResources().getString(R.string.ku_09));
        enFinalPriceLabelTextView.setText(getResources().getString(R.string.ku_09));

    }




    /**
     * Copies each price from data into both views of its pair. Every assignment sits in its own
     * try block, so a null anywhere in the getData().getPrices() chain only skips that one view
     * and logs the stack trace. For example, if getPrices() returns null, all sixteen assignments
     * throw and are caught, and the views keep their layout text instead of the screen failing. It
     * needs data to be set and the views to be bound, so it is only called from onCreateView.
     */
    public void bindData()
    {
        try
        {
            // The value is passed to setText exactly as the response model returns it, with no
            // formatting here.
            orderPriceBeforeDiscountTextView.setText(data.getData().getPrices().getOrder_price_before_discount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enOrderPriceBeforeDiscountTextView.setText(data.getData().getPrices().getOrder_price_before_discount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            shippingCostsTextView.setText(data.getData().getPrices().getShipping_costs());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enShippingCostsTextView.setText(data.getData().getPrices().getShipping_costs());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            vatPrivateTextView.setText(data.getData().getPrices().getVat_percent());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enVatPrivateTextView.setText(data.getData().getPrices().getVat_percent());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            walletPaymentTextView.setText(data.getData().getPrices().getWallet_payment());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enWalletPaymentTextView.setText(data.getData().getPrices().getWallet_payment());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            vatAmountTextView.setText(data.getData().getPrices().getVat_amount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enVatAmountTextView.setText(data.getData().getPrices().getVat_amount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            discountAmountTextView.setText(data.getData().getPrices().getDiscount_amount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enDiscountAmountTextView.setText(data.getData().getPrices().getDiscount_amount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            finalPriceTextView.setText(data.getData().getPrices().getFinal_price());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enFinalPriceTextView.setText(data.getData().getPrices().getFinal_price());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            coboneDiscountAmountTextView.setText(data.getData().getPrices().getCobone_discount_amount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enCoboneDiscountAmountTextView.setText(data.getData().getPrices().getCobone_discount_amount());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            coboneDiscountPercentTextView.setText(data.getData().getPrices().getCobone_discount_percent());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            enCoboneDiscountPercentTextView.setText(data.getData().getPrices().getCobone_discount_percent());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }




    /**
     * Only supported way to create this fragment: the response and parameter map are handed over
     * directly, and copies go into the arguments bundle; ARG_SEARCH is never present in it. The
     * same params map instance is later changed and sent with the order.
     */
    public static ConfirmFragment newInstance(Map<String,String> params, CompleteOrderResponse response) {
        // The fragment keeps live references to the response and the map. Only the bundle below
        // holds copies.
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setData(response);
        fragment.setDataParam(params);
        Bundle args = new Bundle();
        // The response is stored as a JSON string because a Bundle cannot hold an arbitrary
        // object; onCreate parses it back with Gson.
        args.putString("data", new Gson().toJson(response));
        // It is wrapped in a HashMap because putSerializable needs a Serializable value, which
        // HashMap is and the Map interface does not promise. It is also a copy, so later changes
        // to params do not reach the bundle.
        args.putSerializable("data_param", new HashMap<>(params));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Registering here and clearing in onPause means language and back callbacks only reach
        // this fragment while it is in the foreground.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ARG_SEARCH)) {

            }
        }

    }


    /**
     * Nothing extra is saved: on re-creation the response and parameters come back from the
     * arguments bundle written by newInstance.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }


    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }
    Unbinder unbinder;


    /**
     * Injection runs first because jobManager is needed by the submit button and by onShouldStop
     * in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        // A null dataParam means the fragment was built without newInstance's setters, as the
        // system does when re-creating it. In that case both fields are rebuilt from the
        // arguments. This path needs the arguments bundle, so a fragment made with the bare
        // constructor throws here.
        if (dataParam == null) {
            data = new Gson().fromJson(getArguments().getString("data"), CompleteOrderResponse.class);
            // The cast is unchecked; it holds because newInstance stored a HashMap<String,String>
            // under this key.
            dataParam = (Map<String, String>) getArguments().getSerializable("data_param");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.basket_confirm_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        // Concatenating with an empty string makes the count a String. If the count is an int,
        // passing it bare would pick setText(int), which reads its argument as a string resource
        // id.
        itemsNumTextView.setText(""+((ApplicationActivity) getActivity()).getCartItemsNum());
        // A click listener makes finishedView clickable. While the overlay is visible it therefore
        // takes the taps meant for the buttons underneath.
        finishedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The overlay stays hidden until onMessageEvent sees a confirmed order with delivery data.
        finishedView.setVisibility(View.GONE);



        finishRippleView.setOnRippleCompleteListener(this);
        submitRippleView.setOnRippleCompleteListener(this);
        bindData();

        try
        {

            // The delivery range and day go on two lines. If any part of the delivery chain is
            // null, the exception is swallowed and the view keeps its layout text.
            timeDeliveryTextView.setText(data.getData().getDelivery().getTime().getRange()+"\n"+
                    data.getData().getDelivery().getTime().getDay());

        }catch (Exception e) {}

        try
        {

            locationDeliveryTextView.setText(data.getData().getDelivery().getAddress().getTitle());

        }catch (Exception e) {}

        // This map is the one sent by the submit button. The put runs on every view creation but
        // overwrites the same key, so repeating it is harmless. When the fragment came from
        // newInstance, this changes the caller's own map instance.
        dataParam.put("confirm","1");

        // It reads the id from the activity's market details, so those details must exist when the
        // view is built.
        orders.put("market_id",""+((ApplicationActivity) getActivity()).getMarketDetailsData().getId());

        backRippleView.setOnRippleCompleteListener(this);


        // The dialog is created once per view creation. Cancelling it, whether through
        // stopProgresses or onMessageEvent, only hides it; the object is kept for the next submit.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        return view;
    }







    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls do not
     * stack dialogs.
     */
    public void showProgress()
    {
        if(dialog!=null) {
            if (!dialog.isShowing()) {

                dialog.show();
            }
        }
    }


    /**
     * onShouldStop cancels the tagged background jobs and stopProgresses closes the dialog, so no
     * dialog window is left attached to an activity that is going away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();

    }

    /**
     * Returns the response currently shown.
     */
    public CompleteOrderResponse getData() {
        return data;
    }

    /**
     * Must be called before onCreateView, because bindData reads data only at that point. A later
     * call changes the field but not the views.
     */
    public void setData(CompleteOrderResponse data) {
        this.data = data;
    }

    @Override
    public void onShouldRestart() {

    }


    /**
     * Dispatches on the view id of the button whose ripple finished. All three buttons share this
     * listener, registered in onCreateView.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {

            case R.id.backRippleView:

                getActivity().onBackPressed();
                break;
            case R.id.finishRippleView:

                // Every fragment in the activity's support manager is removed, null entries are
                // skipped, and then home and orders are opened in that order. This leaves the user
                // on the orders screen after a confirmed order.
                for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                    if (fragment != null) {
                        ((ApplicationActivity) getActivity()).removeFragment(fragment);
                    }
                }
                ((ApplicationActivity) getActivity()).openHomeFragment();
                ((ApplicationActivity) getActivity()).openOrdersFragment();


                break;
            case R.id.submitRippleView:

                // The dialog is shown here and closed in onMessageEvent when the ConfirmOrderEvent
                // arrives.
                dialog.show();

                // The job runs off the main thread with the parameter map that now includes
                // "confirm"="1".
                jobManager.addJobInBackground(new ConfirmOrderJob(BaseActivity.getPriority(),dataParam));

                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }




    /**
     * After unbind the bound view fields are null, so bindData and the language callbacks must not
     * run after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }



    /**
     * Back is ignored while the finished overlay is showing, which leaves the finish button as the
     * only way out of a completed order.
     */
    @Override
    public void onBackPressed() {

        if (finishedView.getVisibility()!= View.VISIBLE) {
            ((ApplicationActivity) getActivity()).setApplicationListener(null);
            getActivity().onBackPressed();

        }
    }


    public void fillData(final RealmResults<HelloWordEntity> helloWordEntities)
    {

    }


    /**
     * cancel() rather than dismiss() also triggers the dialog's OnCancelListener, set in
     * onCreateView.
     */
    public void stopProgresses()
    {
        if(dialog!=null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }

    }


    /**
     * Cancels queued jobs tagged "OffersJob" and posts a JobStopRequest for the same tag. Any
     * exception is swallowed, so a call made when jobManager is null does not stop onDestroy.
     */
    @Override
    public void onShouldStop() {
        try {

            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");


            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception e) {


        }
    }



    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the dialog and views can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmOrderEvent event) {
        // The dialog closes on every result, so the spinner also goes away when the response is
        // empty or an error.
        dialog.cancel();

        // The finish overlay appears only when the response, its data and its delivery part are
        // all present. Otherwise the user stays on the confirm screen and can submit again.
        if(event.getBaseResponse()!=null&&event.getBaseResponse().getData()!=null&&event.getBaseResponse().getData().getDelivery()!=null)
        {

            finishedView.setVisibility(View.VISIBLE);


        }



    }

    /**
     * The map is kept by reference, not copied, so the "confirm" entry added in onCreateView lands
     * in the caller's map.
     */
    public void setDataParam(Map<String, String> dataParam) {
        this.dataParam = dataParam;
    }
}
