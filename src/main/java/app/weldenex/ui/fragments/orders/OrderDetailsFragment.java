/*
 * Shows one order's status track, price breakdown, delivery details and product rows, and offers
 * buttons to go back, edit, reorder and contact support. onCreateView binds the layout, clears the
 * held order and calls bindData. With no order, bindData shows a spinner and queues a details job
 * for orderId. The reply arrives as an OrderResponse event, which stores the order in the shared
 * data field and calls bindData again to fill every section. The active language picks which of
 * each paired Arabic/English block is visible and which string set labels them, through the
 * onArabic, onEnglish and onKurdish callbacks, which this fragment receives as the activity's
 * listener while resumed. Market and reorder requests also run as queued jobs, and their results
 * come back as main-thread bus events.
 */
package app.weldenex.ui.fragments.orders;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.DuplicatedOrderEvent;
import app.weldenex.jobs.get.GetOrderDetailsJob;
import app.weldenex.jobs.get.MarketDetailsJob;
import app.weldenex.jobs.post.DuplicateJob;
import app.weldenex.models.api.markets.details.MarketDetails;
import app.weldenex.models.api.orders.OrderResponse;
import app.weldenex.models.api.orders.OrdersResponseData;
import app.weldenex.models.api.orders.OrdersResponseDataItems;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.fragments.dialog.RatingDialog;
import app.weldenex.ui.views.ExpandableCardView;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onComplete handler serves every ripple button, and the activity calls this fragment back for
 * language and stop/restart. Most reads of nested order fields sit inside their own try/catch, so
 * a missing part leaves only that view unchanged rather than aborting the whole bind.
 */
public class OrderDetailsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    static public final String ARG_SEARCH = "search";
    /**
     * Lets bindData offer the rating prompt at most once per fragment instance, even though
     * bindData runs again on every refresh and every new reply.
     */
    boolean firstRun = true;
    @BindView(R.id.expandableCardView)
    ExpandableCardView expandableCardView;
    @BindView(R.id.englishAddressLabelTextView)
    TextView englishAddressLabelTextView;
    @BindView(R.id.englishAddressTextView)
    TextView englishAddressTextView;
    @BindView(R.id.englishAddressView)
    PercentRelativeLayout englishAddressView;
    @BindView(R.id.arabicAddressView)
    PercentRelativeLayout arabicAddressView;
    /**
     * The ar-prefixed containers are bound to the unprefixed ids. Each has an en-prefixed twin,
     * and each language callback shows one member of every pair and hides the other.
     */
    @BindView(R.id.vatPrivateView)
    PercentRelativeLayout arVatPrivateView;
    @BindView(R.id.arVatAmountView)
    PercentRelativeLayout arVatAmountView;
    @BindView(R.id.arShippingCostsView)
    PercentRelativeLayout arShippingCostsView;
    @BindView(R.id.arOrderPriceBeforeDiscountView)
    PercentRelativeLayout arOrderPriceBeforeDiscountView;
    @BindView(R.id.walletPaymentView)
    PercentRelativeLayout arWalletPaymentView;
    @BindView(R.id.finalPriceView)
    PercentRelativeLayout arFinalPriceView;
    @BindView(R.id.discountAmountView)
    PercentRelativeLayout arDiscountAmountView;
    @BindView(R.id.coboneDiscountAmountView)
    PercentRelativeLayout arCoboneDiscountAmountView;
    @BindView(R.id.coboneDiscountView)
    PercentRelativeLayout arCoboneDiscountView;
    @BindView(R.id.arabicRequestDateView)
    PercentRelativeLayout arabicRequestDateView;
    @BindView(R.id.englishRequestDateView)
    PercentRelativeLayout englishRequestDateView;
    @BindView(R.id.enFinalPriceView)
    PercentRelativeLayout enFinalPriceView;
    @BindView(R.id.enDiscountAmountView)
    PercentRelativeLayout enDiscountAmountView;
    @BindView(R.id.enCoboneDiscountAmountView)
    PercentRelativeLayout enCoboneDiscountAmountView;
    @BindView(R.id.enCoboneDiscountView)
    PercentRelativeLayout enCoboneDiscountView;


    /**
     * Label views come in pairs, one inside each language block. The language callbacks give both
     * members the same string, so whichever block is visible shows the current wording.
     */
    @BindView(R.id.requestValueLabelTextView)
    TextView requestValueLabelTextView;
    @BindView(R.id.enRequestValueLabelTextView)
    TextView enRequestValueLabelTextView;
    @BindView(R.id.deliveryValueLabelTextView)
    TextView deliveryValueLabelTextView;
    @BindView(R.id.enDeliveryValueLabelTextView)
    TextView enDeliveryValueLabelTextView;
    @BindView(R.id.vatPrivateLabelTextView)
    TextView vatPrivateLabelTextView;
    @BindView(R.id.enVatPrivateLabelTextView)
    TextView enVatPrivateLabelTextView;
    @BindView(R.id.vatPrivateTextView)
    TextView vatPrivateTextView;
    @BindView(R.id.enVatPrivateTextView)
    TextView enVatPrivateTextView;
    @BindView(R.id.walletPaymentLabelTextView)
    TextView walletPaymentLabelTextView;
    @BindView(R.id.enWalletPaymentLabelTextView)
    TextView enWalletPaymentLabelTextView;
    @BindView(R.id.walletPaymentTextView)
    TextView walletPaymentTextView;
    @BindView(R.id.enWalletPaymentTextView)
    TextView enWalletPaymentTextView;
    @BindView(R.id.vatAmountLabelTextView)
    TextView vatAmountLabelTextView;
    @BindView(R.id.enVatAmountLabelTextView)
    TextView enVatAmountLabelTextView;
    @BindView(R.id.vatAmountTextView)
    TextView vatAmountTextView;
    @BindView(R.id.enVatAmountTextView)
    TextView enVatAmountTextView;
    @BindView(R.id.coboneDiscountPercentLabelTextView)
    TextView coboneDiscountPercentLabelTextView;
    @BindView(R.id.enCoboneDiscountPercentLabelTextView)
    TextView enCoboneDiscountPercentLabelTextView;
    @BindView(R.id.coboneDiscountPercentTextView)
    TextView coboneDiscountPercentTextView;
    @BindView(R.id.enCoboneDiscountPercentTextView)
    TextView enCoboneDiscountPercentTextView;
    @BindView(R.id.coboneDiscountAmountLabelTextView)
    TextView coboneDiscountAmountLabelTextView;
    @BindView(R.id.enCoboneDiscountAmountLabelTextView)
    TextView enCoboneDiscountAmountLabelTextView;
    @BindView(R.id.coboneDiscountAmountTextView)
    TextView coboneDiscountAmountTextView;
    @BindView(R.id.enCoboneDiscountAmountTextView)
    TextView enCoboneDiscountAmountTextView;
    @BindView(R.id.discountAmountLabelTextView)
    TextView discountAmountLabelTextView;
    @BindView(R.id.enDiscountAmountLabelTextView)
    TextView enDiscountAmountLabelTextView;
    @BindView(R.id.discountAmountTextView)
    TextView discountAmountTextView;
    @BindView(R.id.enDiscountAmountTextView)
    TextView enDiscountAmountTextView;
    @BindView(R.id.finalPriceLabelTextView)
    TextView finalPriceLabelTextView;
    @BindView(R.id.enFinalPriceLabelTextView)
    TextView enFinalPriceLabelTextView;
    @BindView(R.id.finalPriceTextView)
    TextView finalPriceTextView;
    @BindView(R.id.enFinalPriceTextView)
    TextView enFinalPriceTextView;


    @BindView(R.id.requestDateLabelTextView)
    TextView requestDateLabelTextView;
    @BindView(R.id.requestDateTextView)
    TextView requestDateTextView;
    @BindView(R.id.enRequestDateLabelTextView)
    TextView enRequestDateLabelTextView;
    @BindView(R.id.enRequestDateTextView)
    TextView enRequestDateTextView;
    @BindView(R.id.enShippingCostsTextView)
    TextView enShippingCostsTextView;
    @BindView(R.id.timeDeliveryLabelTextView)
    TextView timeDeliveryLabelTextView;
    @BindView(R.id.timeDeliveryTextView)
    TextView timeDeliveryTextView;
    @BindView(R.id.shippingCostsTextView)
    TextView shippingCostsTextView;
    @BindView(R.id.enOrderPriceBeforeDiscountTextView)
    TextView enOrderPriceBeforeDiscountTextView;
    @BindView(R.id.orderPriceBeforeDiscountTextView)
    TextView orderPriceBeforeDiscountTextView;
    @BindView(R.id.enOrderPriceBeforeDiscountView)
    PercentRelativeLayout enOrderPriceBeforeDiscountView;
    @BindView(R.id.enVatPrivateView)
    PercentRelativeLayout enVatPrivateView;
    @BindView(R.id.enVatAmountView)
    PercentRelativeLayout enVatAmountView;
    @BindView(R.id.enShippingCostsView)
    PercentRelativeLayout enShippingCostsView;
    @BindView(R.id.enWalletPaymentView)
    PercentRelativeLayout enWalletPaymentView;
    /**
     * Set to false by onShouldStop when queued work is cancelled.
     */
    boolean isConnectionWithServer;


    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.totalPriceTextView)
    TextView totalPriceTextView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.itemImageView)
    ImageView itemImageView;
    @BindView(R.id.addressTextView)
    TextView addressTextView;
    @BindView(R.id.addressLabelTextView)
    TextView addressLabelTextView;
    @BindView(R.id.deliveryDateLabelTextView)
    TextView deliveryDateLabelTextView;
    @BindView(R.id.deliveryDateTextView)
    TextView deliveryDateTextView;
    @BindView(R.id.productsLabelTextView)
    TextView productsLabelTextView;
    @BindView(R.id.priceTextView)
    TextView priceTextView;
    @BindView(R.id.addressesLabelTextView)
    TextView addressesLabelTextView;
    @BindView(R.id.priceRippleView)
    RippleView priceRippleView;
    @BindView(R.id.header)
    PercentRelativeLayout header;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.statusTextView)
    TextView statusTextView;
    /**
     * Every step of the four-step status track has a label, a green and a gray stroke circle, a
     * check badge view with its icon, and, for steps one to three, a connector line after it.
     */
    @BindView(R.id.firstStateLabelTextView)
    TextView firstStateLabelTextView;
    @BindView(R.id.secondStateLabelTextView)
    TextView secondStateLabelTextView;
    @BindView(R.id.thirdStateLabelTextView)
    TextView thirdStateLabelTextView;
    @BindView(R.id.fourthStateLabelTextView)
    TextView fourthStateLabelTextView;
    @BindView(R.id.firstStateStrokeGreenCircle)
    ImageView firstStateStrokeGreenCircle;
    @BindView(R.id.firstStateStrokeGrayCircle)
    ImageView firstStateStrokeGrayCircle;
    @BindView(R.id.firstLine)
    View firstLine;
    @BindView(R.id.checkFirstIconImageView)
    ImageView checkFirstIconImageView;
    @BindView(R.id.checkFirstView)
    PercentRelativeLayout checkFirstView;
    @BindView(R.id.checkSecondIconImageView)
    ImageView checkSecondIconImageView;
    @BindView(R.id.checkSecondView)
    PercentRelativeLayout checkSecondView;
    @BindView(R.id.checkThirdIconImageView)
    ImageView checkThirdIconImageView;
    @BindView(R.id.checkThirdView)
    PercentRelativeLayout checkThirdView;
    @BindView(R.id.checkFourthIconImageView)
    ImageView checkFourthIconImageView;
    @BindView(R.id.checkFourthView)
    PercentRelativeLayout checkFourthView;
    @BindView(R.id.thirdStateStrokeGreenCircle)
    ImageView thirdStateStrokeGreenCircle;
    @BindView(R.id.thirdStateStrokeGrayCircle)
    ImageView thirdStateStrokeGrayCircle;
    @BindView(R.id.thirdLine)
    View thirdLine;
    @BindView(R.id.secondStateStrokeGreenCircle)
    ImageView secondStateStrokeGreenCircle;
    @BindView(R.id.secondStateStrokeGrayCircle)
    ImageView secondStateStrokeGrayCircle;
    @BindView(R.id.secondLine)
    View secondLine;
    @BindView(R.id.fourthStateStrokeGreenCircle)
    ImageView fourthStateStrokeGreenCircle;
    @BindView(R.id.fourthStateStrokeGrayCircle)
    ImageView fourthStateStrokeGrayCircle;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.cardView)
    CardView card;

    /**
     * Filled by injection in onCreate. Every server request on this screen (order details, market
     * details, duplicate order) is queued through it, so injection must happen before onCreateView
     * runs.
     */
    @Inject
    JobManager jobManager;


    TextView editOrCancelTextView;
    ImageButton arrow;
    RippleView reOrderRippleView;
    RippleView editRippleView;
    RippleView supportRippleView;


    SwipeRefreshLayout swipeRefreshLayout;
    Dialog dialog;

    /**
     * These follow the expandable price card: visible with the arrow at 90 degrees when it is
     * open, hidden with the arrow at -90 degrees when it is closed.
     */
    CardView priceDetailsView;
    ImageView priceDropIcon;
    RotateLoading progressBar;

    @BindView(R.id.productsView)
    PercentLinearLayout productsView;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView. The bound view
     * fields are only meant to be used between those two calls.
     */
    Unbinder unbinder;

    /**
     * The order being shown. The full-order newInstance sets it, each OrderResponse event replaces
     * it, and onCreateView clears it to force a fresh fetch. The three bind methods and the click
     * handlers all read it.
     */
    private OrdersResponseData data;
    /**
     * Key passed to every GetOrderDetailsJob. Both newInstance methods also store it in the
     * arguments under "order_id", so onCreate can restore it after the system recreates the
     * fragment.
     */
    private String orderId;
    /**
     * Set only by the id-based newInstance. When true, bindData may open the rating dialog on the
     * first bind that has data.
     */
    private boolean shouldRate;

    /**
     * Shows the right-to-left member of all nine price-row pairs, right-aligns the addresses
     * label, and fills every label from the ar_ string set. The delivery value views get the same
     * strings as their labels here, but bindDeliveryData writes order data into those views too,
     * so whichever call runs last decides what they show.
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


        addressesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        screenTitleTextView.setText(getResources().getString(R.string.ar_0131));
        fourthStateLabelTextView.setText(getResources().getString(R.string.ar_01410));
        thirdStateLabelTextView.setText(getResources().getString(R.string.ar_0151));
        secondStateLabelTextView.setText(getResources().getString(R.string.ar_01610));
        firstStateLabelTextView.setText(getResources().getString(R.string.ar_0171));
        editOrCancelTextView.setText(getResources().getString(R.string.ar_0181));
        expandableCardView.setTitle(getResources().getString(R.string.ar_0165));
        addressesLabelTextView.setText(getResources().getString(R.string.ar_10539));
        requestDateLabelTextView.setText(getResources().getString(R.string.ar_01910));
        requestDateTextView.setText(getResources().getString(R.string.ar_01910));
        deliveryDateLabelTextView.setText(getResources().getString(R.string.ar_01110));
        deliveryDateTextView.setText(getResources().getString(R.string.ar_01110));
        timeDeliveryLabelTextView.setText(getResources().getString(R.string.ar_10010));
        timeDeliveryTextView.setText(getResources().getString(R.string.ar_10010));
        addressLabelTextView.setText(getResources().getString(R.string.ar_01111));
        addressTextView.setText(getResources().getString(R.string.ar_01111));
        englishAddressLabelTextView.setText(getResources().getString(R.string.ar_01111));
        submitTextView.setText(getResources().getString(R.string.ar_1009));
        productsLabelTextView.setText(getResources().getString(R.string.ar_01112));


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
     * Mirror of onArabic. It shows the en- blocks, hides the ar- blocks, left-aligns the addresses
     * label and loads the en_ strings. The hidden block is relabeled as well, since both blocks
     * share the label strings.
     */
    @Override
    public void onEnglish() {
        addressesLabelTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        englishAddressLabelTextView.setText(getResources().getString(R.string.en_01111));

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


        screenTitleTextView.setText(getResources().getString(R.string.en_0131));
        fourthStateLabelTextView.setText(getResources().getString(R.string.en_01410));
        thirdStateLabelTextView.setText(getResources().getString(R.string.en_0151));
        secondStateLabelTextView.setText(getResources().getString(R.string.en_01610));
        firstStateLabelTextView.setText(getResources().getString(R.string.en_0171));
        editOrCancelTextView.setText(getResources().getString(R.string.en_0181));
        expandableCardView.setTitle(getResources().getString(R.string.en_0165));
        addressesLabelTextView.setText(getResources().getString(R.string.en_10539));

        requestDateLabelTextView.setText(getResources().getString(R.string.en_01910));
        requestDateTextView.setText(getResources().getString(R.string.en_01910));
        deliveryDateLabelTextView.setText(getResources().getString(R.string.en_01110));
        deliveryDateTextView.setText(getResources().getString(R.string.en_01110));
        timeDeliveryLabelTextView.setText(getResources().getString(R.string.en_10010));
        timeDeliveryTextView.setText(getResources().getString(R.string.en_10010));
        addressLabelTextView.setText(getResources().getString(R.string.en_01111));
        addressTextView.setText(getResources().getString(R.string.en_01111));
        submitTextView.setText(getResources().getString(R.string.en_1009));
        productsLabelTextView.setText(getResources().getString(R.string.en_01112));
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
     * Makes the same visibility and alignment choices as onArabic, view for view. Only the strings
     * differ, coming from the ku_ set.
     */
    @Override
    public void onKurdish() {
        enFinalPriceView.setVisibility(View.GONE);
        arFinalPriceView.setVisibility(View.VISIBLE);
        enDiscountAmountView.setVisibility(View.GONE);
        arDiscountAmountView.setVisibility(View.VISIBLE);
        enCoboneDiscountAmountView.setVisibility(View.GONE);
        arCoboneDiscountAmountView.setVisibility(View.VISIBLE);
        enCoboneDiscountView.setVisibility(View.GONE);
        arCoboneDiscountView.setVisibility(View.VISIBLE);
        enVatAmountView.setVisibility(View.GONE);
        arVatAmountView.setVisibility(View.VISIBLE);
        enWalletPaymentView.setVisibility(View.GONE);
        arWalletPaymentView.setVisibility(View.VISIBLE);
        enVatPrivateView.setVisibility(View.GONE);
        arVatPrivateView.setVisibility(View.VISIBLE);
        enShippingCostsView.setVisibility(View.GONE);
        arShippingCostsView.setVisibility(View.VISIBLE);
        arOrderPriceBeforeDiscountView.setVisibility(View.VISIBLE);
        enOrderPriceBeforeDiscountView.setVisibility(View.GONE);


        addressesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        englishAddressLabelTextView.setText(getResources().getString(R.string.ku_01111));
        screenTitleTextView.setText(getResources().getString(R.string.ku_0131));
        fourthStateLabelTextView.setText(getResources().getString(R.string.ku_01410));
        thirdStateLabelTextView.setText(getResources().getString(R.string.ku_0151));
        secondStateLabelTextView.setText(getResources().getString(R.string.ku_01610));
        firstStateLabelTextView.setText(getResources().getString(R.string.ku_0171));
        editOrCancelTextView.setText(getResources().getString(R.string.ku_0181));
        expandableCardView.setTitle(getResources().getString(R.string.ku_0165));
        addressesLabelTextView.setText(getResources().getString(R.string.ku_10539));
        requestDateLabelTextView.setText(getResources().getString(R.string.ku_01910));
        requestDateTextView.setText(getResources().getString(R.string.ku_01910));
        deliveryDateLabelTextView.setText(getResources().getString(R.string.ku_01110));
        deliveryDateTextView.setText(getResources().getString(R.string.ku_01110));
        timeDeliveryLabelTextView.setText(getResources().getString(R.string.ku_10010));
        timeDeliveryTextView.setText(getResources().getString(R.string.ku_10010));
        addressLabelTextView.setText(getResources().getString(R.string.ku_01111));

        addressTextView.setText(getResources().getString(R.string.ku_01111));
        submitTextView.setText(getResources().getString(R.string.ku_1009));
        productsLabelTextView.setText(getResources().getString(R.string.ku_01112));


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
     * State methods only switch steps on: they recolor labels and show green circles. They rely on
     * resetAll having first hidden and grayed the whole track, as bindData does. Pending lights
     * only the first step and makes its label visible.
     */
    public void pendingState() {
        firstStateLabelTextView.setVisibility(View.VISIBLE);
        firstStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        firstStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        firstStateStrokeGrayCircle.setVisibility(View.GONE);


    }

    /**
     * Lights steps one and two and colors the first connector. It sets the first check icon but
     * keeps its badge view hidden.
     */
    public void acceptedState() {
        firstStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        firstStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        firstStateStrokeGrayCircle.setVisibility(View.GONE);
        firstLine.setBackgroundColor(getResources().getColor(R.color.color2));
        checkFirstView.setVisibility(View.GONE);
        checkFirstIconImageView.setImageResource(R.drawable.ic_action_check);

        secondStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        secondStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        secondStateStrokeGrayCircle.setVisibility(View.GONE);

        secondStateLabelTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Lights steps one to three and colors the first two connectors, each with its check icon set
     * and its badge hidden.
     */
    public void shippingState() {
        firstStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        firstStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        firstStateStrokeGrayCircle.setVisibility(View.GONE);
        firstLine.setBackgroundColor(getResources().getColor(R.color.color2));
        checkFirstView.setVisibility(View.GONE);
        checkFirstIconImageView.setImageResource(R.drawable.ic_action_check);

        secondStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        secondStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        secondStateStrokeGrayCircle.setVisibility(View.GONE);
        secondLine.setBackgroundColor(getResources().getColor(R.color.color2));
        checkSecondView.setVisibility(View.GONE);
        checkSecondIconImageView.setImageResource(R.drawable.ic_action_check);

        thirdStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        thirdStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        thirdStateStrokeGrayCircle.setVisibility(View.GONE);

        thirdStateLabelTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Lights all four steps and all three connectors. The fourth step gets the clear icon instead
     * of the check, and its label is set to the cancel text. The delivered, rejected and
     * undelivered states all start from this full track and then change only the fourth step.
     */
    public void canceledState() {
        firstStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        firstStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        firstStateStrokeGrayCircle.setVisibility(View.GONE);
        firstLine.setBackgroundColor(getResources().getColor(R.color.color2));
        checkFirstView.setVisibility(View.GONE);
        checkFirstIconImageView.setImageResource(R.drawable.ic_action_check);

        secondStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        secondStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        secondStateStrokeGrayCircle.setVisibility(View.GONE);
        secondLine.setBackgroundColor(getResources().getColor(R.color.color2));
        checkSecondView.setVisibility(View.GONE);
        checkSecondIconImageView.setImageResource(R.drawable.ic_action_check);

        thirdStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        thirdStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        thirdStateStrokeGrayCircle.setVisibility(View.GONE);
        thirdLine.setBackgroundColor(getResources().getColor(R.color.color2));
        checkThirdView.setVisibility(View.GONE);
        checkThirdIconImageView.setImageResource(R.drawable.ic_action_check);


        fourthStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        fourthStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        fourthStateStrokeGrayCircle.setVisibility(View.GONE);
        checkFourthView.setVisibility(View.GONE);
        checkFourthIconImageView.setImageResource(R.drawable.ic_action_clear);


        fourthStateLabelTextView.setText(LanguageDictionary.getInstance().cancelOrder(getActivity()));
        fourthStateLabelTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Starts from the cancelled track, then swaps the fourth icon to the check and replaces the
     * label text. The color and circle calls here repeat values that canceledState has already
     * set.
     */
    public void deliveredState() {
        canceledState();


        fourthStateLabelTextView.setTextColor(getResources().getColor(R.color.color2));
        fourthStateStrokeGreenCircle.setVisibility(View.VISIBLE);
        fourthStateStrokeGrayCircle.setVisibility(View.GONE);
        checkFourthIconImageView.setImageResource(R.drawable.ic_action_check);

        fourthStateLabelTextView.setText(LanguageDictionary.getInstance().orderDelivery(getActivity()));
    }

    /**
     * Same full track as cancelled, clear icon included; only the fourth label's text differs.
     */
    public void rejectedState() {
        canceledState();
        fourthStateLabelTextView.setText(LanguageDictionary.getInstance().orderReject(getActivity()));
    }

    /**
     * Same full track as cancelled, clear icon included; only the fourth label's text is replaced.
     */
    public void undeliveredState() {
        canceledState();

        fourthStateLabelTextView.setText(LanguageDictionary.getInstance().noDelivery(getActivity()));
    }

    /**
     * Puts the track back to its neutral look: all four labels hidden and in color1, gray circles
     * shown, connectors in color1, badges hidden. Label texts and check icons are left untouched.
     * bindData sets the first two labels right after this, and each state method sets the icons it
     * needs.
     */
    public void resetAll() {

        firstStateLabelTextView.setVisibility(View.GONE);
        secondStateLabelTextView.setVisibility(View.GONE);
        thirdStateLabelTextView.setVisibility(View.GONE);
        fourthStateLabelTextView.setVisibility(View.GONE);

        firstStateLabelTextView.setTextColor(getResources().getColor(R.color.color1));
        firstStateStrokeGreenCircle.setVisibility(View.GONE);
        firstStateStrokeGrayCircle.setVisibility(View.VISIBLE);
        firstLine.setBackgroundColor(getResources().getColor(R.color.color1));
        checkFirstView.setVisibility(View.GONE);


        secondStateLabelTextView.setTextColor(getResources().getColor(R.color.color1));
        secondStateStrokeGreenCircle.setVisibility(View.GONE);
        secondStateStrokeGrayCircle.setVisibility(View.VISIBLE);
        secondLine.setBackgroundColor(getResources().getColor(R.color.color1));
        checkSecondView.setVisibility(View.GONE);


        thirdStateLabelTextView.setTextColor(getResources().getColor(R.color.color1));
        thirdStateStrokeGreenCircle.setVisibility(View.GONE);
        thirdStateStrokeGrayCircle.setVisibility(View.VISIBLE);
        thirdLine.setBackgroundColor(getResources().getColor(R.color.color1));
        checkThirdView.setVisibility(View.GONE);


        fourthStateLabelTextView.setTextColor(getResources().getColor(R.color.color1));
        fourthStateStrokeGreenCircle.setVisibility(View.GONE);
        fourthStateStrokeGrayCircle.setVisibility(View.VISIBLE);
        checkFourthView.setVisibility(View.GONE);


    }

    /**
     * Keeps the full order in memory and stores its id, as text, in the arguments, so id 42 is
     * saved as "42". Only the id survives recreation, and onCreateView discards the in-memory
     * order anyway and fetches it again by id.
     */
    public static OrderDetailsFragment newInstance(OrdersResponseData data) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setData(data);
        fragment.setOrderId("" + data.getId());
        Bundle args = new Bundle();
        args.putString("order_id", "" + data.getId());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment from an id alone, so nothing is shown until the details job replies.
     * Only the id goes into the arguments; shouldRate is kept in the field alone.
     */
    public static OrderDetailsFragment newInstance(String id, boolean shouldRate) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setOrderId(id);
        fragment.setShouldRate(shouldRate);
        Bundle args = new Bundle();
        args.putString("order_id", id);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Registers this fragment as the activity's listener while it is visible; onPause and
     * onBackPressed remove it again. The cast requires the host to be an ApplicationActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle bdl = getArguments();
        if (bdl == null) {
            return;
        }
        if (bdl.containsKey(ARG_SEARCH)) {

        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reply to the reorder job started from the reorder button. The progress dialog shown there is
     * cancelled first, whatever the outcome. If the message type is "success", in any letter case,
     * the basket screen opens for the order's market. A missing message, order or market throws
     * inside the try and is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DuplicatedOrderEvent event) {
        try {
            dialog.cancel();
            if (event.getBaseResponse().getMessage().getType().equalsIgnoreCase("success")) {
                ((ApplicationActivity) getActivity()).openMainBasketFragment(null, "" + data.getMarket().getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pairs with onResume, so activity callbacks stop reaching this fragment once it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected jobManager. onCreateView and bindData queue jobs through it, so this
        // line must come before either of them runs.
        AppData.getInstance().getAppComponent().inject(this);
        // The order id comes back from the arguments when the system recreates the fragment.
        if (getArguments() != null)
            orderId = getArguments().getString("order_id", orderId);
    }


    /**
     * Receives the details job's reply on the main thread. A reply without data is ignored, which
     * leaves the spinner running if nothing has been shown yet. Otherwise the new order replaces
     * the held one and every section is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(OrderResponse response) {
        if (response.getData() != null) {
            data = response.getData();
            bindData();
        }
    }


    /**
     * Inflates and binds the layout, wires the click, refresh and expand listeners, and then
     * starts loading. The market lookup is queued from whatever order is held at this moment, so
     * it runs only for fragments built from a full order; when data is null the call throws and
     * the catch skips it. data is then cleared, so bindData always takes its spinner-and-fetch
     * path.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.order_details_layout, container, false);
        unbinder = ButterKnife.bind(this, root);

        arrow.setVisibility(View.GONE);

        supportRippleView.setOnRippleCompleteListener(this);
        // Pull-to-refresh queues the same details job again. bindData turns the refresh indicator
        // off once the reply has been bound.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                jobManager.addJobInBackground(new GetOrderDetailsJob(BaseActivity.getPriority(), orderId));
            }
        });
        editRippleView.setOnRippleCompleteListener(this);
        reOrderRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        priceRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        // One progress dialog is created per view and reused. The reorder button shows it, and
        // both the duplicate-order reply and stopProgresses cancel it.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        // Keeps the price panel and arrow in step with the card's expanded state: panel shown with
        // the arrow at 90 degrees when open, hidden with the arrow at -90 degrees when closed.
        expandableCardView.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View view, boolean isExpanded) {
                if (isExpanded) {
                    priceDropIcon.setRotation(90);
                    priceDetailsView.setVisibility(View.VISIBLE);
                } else {
                    priceDropIcon.setRotation(-90);
                    priceDetailsView.setVisibility(View.GONE);
                }
            }
        });

        try {
            jobManager.addJobInBackground(new MarketDetailsJob(ApplicationActivity.getPriority(), data.getMarket().getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always reload the order from the server
        data = null;
        bindData();

        return root;
    }

    /**
     * Reply to the market job queued in onCreateView. A non-null market is passed to the activity
     * as its selected market; a failure is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketDetails response) {
        try {
            if (response.getData() != null)
                ((ApplicationActivity) getActivity()).setSelectedMarket(response.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the product list from scratch: old rows are removed, then one row per item is
     * inflated, filled and appended in item order. Image errors are caught per row. Any other
     * exception reaches the outer catch and ends the loop, so the failing item and all items after
     * it get no row.
     */
    public void bindProductsData() {
        try {
            productsView.removeAllViews();
            for (OrdersResponseDataItems item : data.getItems()) {
                // Inflated without a parent, so the root's layout attributes from the row XML are
                // not applied; addView later gives the row the container's default layout params.
                View v = getLayoutInflater().inflate(R.layout.order_history_item, null);
                // Declared final so the image callbacks below can still reach this row's spinner
                // and image after the loop has moved on.
                final ProductsViewHolder productsViewHolder = new ProductsViewHolder(v);
                productsViewHolder.nameTextView.setText(item.getTitle());
                // The language is checked once per row. English left-aligns the name and price;
                // Kurdish and Arabic right-align them.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onEnglish() {
                        productsViewHolder.nameTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        productsViewHolder.priceTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }

                    @Override
                    public void onKurdish() {
                        productsViewHolder.nameTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        productsViewHolder.priceTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }

                    @Override
                    public void onArabic() {
                        productsViewHolder.priceTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        productsViewHolder.nameTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                });

                // Shown as unit price, " * ", then quantity, so a price of 2.5 and a quantity of 3
                // read "2.5 * 3". The row total is taken as given from the item's price object,
                // not calculated here.
                productsViewHolder.priceTextView.setText(item.getPrice().getPrice() + " * " + item.getQuantity());
                productsViewHolder.totalTextView.setText(item.getPrice().getTotal_final_price());
                try {
                    // The image is requested at 200 by 200 px. The row's spinner stops when the
                    // image is ready or its load fails. Missing image
                    // fields are caught and leave the row without an image.
                    Glide.with(getActivity())
                            .load(item.getImage().getConversions().getMedium().getUrl())
                            .override(200, 200)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    try {
                                        productsViewHolder.progressBar.stop();
                                        productsViewHolder.imageView.setImageDrawable(resource);
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    try {
                                        productsViewHolder.progressBar.stop();
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                } catch (Exception e) {

                }
                // Appended only after the texts are set, so an item that throws earlier never
                // reaches the list.
                productsView.addView(v);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Fills the shipping address, delivery window, delivery date and order date, and shows the
     * address block for the current language. English writes these values into the *LabelTextView
     * views, while Arabic and Kurdish write into the value views. Most fields have their own try,
     * but the delivery date line does not: a missing delivery time throws there, skips the order
     * date, and ends at the outer catch.
     */
    public void bindDeliveryData() {
        try {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onEnglish() {
                    arabicAddressView.setVisibility(View.GONE);
                    englishAddressView.setVisibility(View.VISIBLE);
                    try {
                        // The address is shown as title, " : ", then description, so "Home" and
                        // "Street 5" read "Home : Street 5".
                        englishAddressTextView.setText(data.getShipping_address().getTitle() + " : " + data.getShipping_address().getDesc());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The window is shown as start, " - ", then end, so 09:00 and 12:00 read
                        // "09:00 - 12:00".
                        timeDeliveryLabelTextView.setText(data.getDelivery_time().getStart_at() + " - " + data.getDelivery_time().getEnd_at());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Outside any inner try: a null delivery time throws here and the order date
                    // below is never set.
                    deliveryDateLabelTextView.setText(data.getDelivery_time().getDate());
                    try {
                        requestDateLabelTextView.setText(data.getCreated_at());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onKurdish() {
                    arabicAddressView.setVisibility(View.VISIBLE);
                    englishAddressView.setVisibility(View.GONE);
                    try {
                        addressTextView.setText(data.getShipping_address().getTitle() + " : " + data.getShipping_address().getDesc());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        timeDeliveryTextView.setText(data.getDelivery_time().getStart_at() + " - " + data.getDelivery_time().getEnd_at());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deliveryDateTextView.setText(data.getDelivery_time().getDate());
                    try {
                        requestDateTextView.setText(data.getCreated_at());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onArabic() {
                    try {
                        arabicAddressView.setVisibility(View.VISIBLE);
                        englishAddressView.setVisibility(View.GONE);
                        timeDeliveryTextView.setText(data.getDelivery_time().getStart_at() + " - " + data.getDelivery_time().getEnd_at());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        addressTextView.setText(data.getShipping_address().getTitle() + " : " + data.getShipping_address().getDesc());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    deliveryDateTextView.setText(data.getDelivery_time().getDate());
                    try {
                        requestDateTextView.setText(data.getCreated_at());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each price field into both language copies of its row, so a language switch needs no
     * rebind. Values are set as the server sends them, with no formatting or arithmetic. Each
     * assignment has its own try, so a missing prices object only leaves those rows unchanged and
     * the method always returns normally.
     */
    public void bindPriceData() {

        try {
            orderPriceBeforeDiscountTextView.setText(data.getPrices().getOrder_price_before_discount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            enOrderPriceBeforeDiscountTextView.setText(data.getPrices().getOrder_price_before_discount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shippingCostsTextView.setText(data.getPrices().getShipping_costs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            enShippingCostsTextView.setText(data.getPrices().getShipping_costs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vatPrivateTextView.setText(data.getPrices().getVat_percent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            enVatPrivateTextView.setText(data.getPrices().getVat_percent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            walletPaymentTextView.setText(data.getPrices().getWallet_payment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            enWalletPaymentTextView.setText(data.getPrices().getWallet_payment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            enVatAmountTextView.setText(data.getPrices().getVat_amount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vatAmountTextView.setText(data.getPrices().getVat_amount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            discountAmountTextView.setText(data.getPrices().getDiscount_amount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            enDiscountAmountTextView.setText(data.getPrices().getDiscount_amount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            finalPriceTextView.setText(data.getPrices().getFinal_price());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            enFinalPriceTextView.setText(data.getPrices().getFinal_price());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            coboneDiscountAmountTextView.setText(data.getPrices().getCobone_discount_amount());
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            enCoboneDiscountAmountTextView.setText(data.getPrices().getCobone_discount_amount());
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            coboneDiscountPercentTextView.setText(data.getPrices().getCobone_discount_percent());
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            enCoboneDiscountPercentTextView.setText(data.getPrices().getCobone_discount_percent());
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Central render step. With an order held, it hides the spinner, shows the content, redraws
     * the status track, and fills prices, delivery, products and the header. Without one, it shows
     * the spinner and queues the details fetch, whose reply comes back here through updateData.
     */
    public void bindData() {
        if (data != null) {
            // The rating prompt appears only for fragments created with shouldRate, only on the
            // first bind that has data, and only when the order has no review object or lacks
            // either its delivery or its products review. firstRun is cleared even when no prompt
            // opens, so a later refresh never prompts.
            if (shouldRate && firstRun) {
                firstRun = false;
                if (data.getReviews() == null || data.getReviews().getDelivery() == null || data.getReviews().getProducts() == null) {
                    ((ApplicationActivity) getActivity()).openRatingDialog(new RatingDialog.Listener() {
                        @Override
                        public void updateView() {

                        }
                    }, data);
                }
            }
            // The spinner is hidden and stopped before the content is shown; the else branch runs
            // the same steps the other way round.
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            scrollView.setVisibility(View.VISIBLE);

            // Reset comes first so the state method below only has to light steps. The default
            // first and second labels set next are replaced by the pending branch (both) and the
            // accepted branch (second only).
            resetAll();
            firstStateLabelTextView.setText(LanguageDictionary.getInstance().orderConfirmed(getActivity()));
            secondStateLabelTextView.setText(LanguageDictionary.getInstance().readyOrder(getActivity()));


            try {
                // The server's description is the default status text; the pending branch replaces
                // it with a local string.
                statusTextView.setText(data.getStatus().getDesc());
            } catch (Exception e) {
            }
            try {
                // Status ids are compared ignoring case, so "SHIPPING" lights steps one to three.
                // An id that matches none of the seven branches leaves the track fully reset, with
                // every step label hidden. Only pending sets the edit and reorder buttons, and
                // only delivered, rejected and undelivered set the status color, so other states
                // keep whatever an earlier bind or the layout set.
                if (data.getStatus().getId().equalsIgnoreCase("pending")) {
                    reOrderRippleView.setVisibility(View.GONE);
                    pendingState();
                    statusTextView.setText(LanguageDictionary.getInstance().newOrder(getActivity()));
                    secondStateLabelTextView.setText(LanguageDictionary.getInstance().beingPrepared(getActivity()));
                    firstStateLabelTextView.setText(LanguageDictionary.getInstance().orderReceived(getActivity()));
                    editRippleView.setVisibility(View.VISIBLE);
                } else if (data.getStatus().getId().equalsIgnoreCase("Canceled")) {
                    canceledState();
                } else if (data.getStatus().getId().equalsIgnoreCase("Delivered")) {
                    statusTextView.setTextColor(getResources().getColor(R.color.green));
                    deliveredState();
                } else if (data.getStatus().getId().equalsIgnoreCase("Accepted")) {
                    secondStateLabelTextView.setText(LanguageDictionary.getInstance().beingPrepared(getActivity()));
                    acceptedState();
                } else if (data.getStatus().getId().equalsIgnoreCase("Rejected")) {
                    statusTextView.setTextColor(getResources().getColor(R.color.red));
                    rejectedState();
                } else if (data.getStatus().getId().equalsIgnoreCase("Shipping")) {
                    shippingState();
                } else if (data.getStatus().getId().equalsIgnoreCase("Undelivered")) {
                    statusTextView.setTextColor(getResources().getColor(R.color.red));
                    undeliveredState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each filler catches its own exceptions, so a failure in one still lets the later
            // fillers and the header updates below run.
            bindPriceData();
            bindDeliveryData();
            bindProductsData();


            // Turns off the pull-to-refresh indicator on every bind that has data, including the
            // first.
            swipeRefreshLayout.setRefreshing(false);


            try {
                titleTextView.setText(data.getMarket().getName());
            } catch (Exception e) {
            }
            try {
                // The header total repeats the final price shown in the breakdown.
                totalPriceTextView.setText(data.getPrices().getFinal_price());
            } catch (Exception e) {
            }
            try {
                dateTextView.setText(data.getCreated_at());
            } catch (Exception e) {
            }
            try {
                // The market logo is loaded at 200 by 200 px, like the product images. There is no
                // failure callback here, so a failed load leaves the image view as it was.
                Glide.with(getActivity())
                        .load(data.getMarket().getLogo().getConversions().getMedium().getUrl())
                        .override(200, 200)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                try {
                                    itemImageView.setImageDrawable(resource);
                                } catch (Exception e) {

                                }
                            }
                        });
            } catch (Exception e) {

            }


        } else {
            // No order yet: the spinner starts, the content is hidden, and a details job is queued
            // for the current orderId.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.start();
            scrollView.setVisibility(View.GONE);

            jobManager.addJobInBackground(new GetOrderDetailsJob(BaseActivity.getPriority(), orderId));
        }
    }

    /**
     * Does nothing before onCreateView has created the dialog, or while the dialog is already
     * showing.
     */
    public void showProgress() {
        if (dialog != null)
            if (!dialog.isShowing())
                dialog.show();
    }

    /**
     * Cancels queued jobs tagged "OffersJob", posts a stop request for that tag, and then cancels
     * the progress dialog if it is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }

    /**
     * Handles every ripple button by view id. Back runs the activity's back handling; edit passes
     * the held order to the edit screen; the price row toggles the breakdown card. Reorder shows
     * the progress dialog and queues a duplicate job, whose reply goes to the DuplicatedOrderEvent
     * subscriber. Support opens a list of contact choices.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.editRippleView:
                ((ApplicationActivity) getActivity()).openEditOrderFragment(data);
                break;
            case R.id.priceRippleView:

                // Expanding also shows the panel and turns the arrow directly. Collapsing only
                // turns the arrow and collapses the card, leaving the panel to the expand listener
                // set in onCreateView.
                if (!expandableCardView.isExpanded()) {
                    expandableCardView.expand();
                    priceDetailsView.setVisibility(View.VISIBLE);
                    priceDropIcon.setRotation(90);
                } else {
                    priceDropIcon.setRotation(-90);
                    expandableCardView.collapse();
                }
                break;
            case R.id.reOrderRippleView:
                dialog.show();
                jobManager.addJobInBackground(new DuplicateJob(BaseActivity.getPriority(), "" + data.getId()));
                break;

            case R.id.supportRippleView:


                try {

                    // Lists the activity's support entries with nothing preselected (-1). The
                    // handler maps positions, not labels: 0 opens the dialer with the stored
                    // enquiry phone, 1 opens the chat screen, and any other index opens a
                    // messaging link. The order of getSupports must therefore match these
                    // positions.
                    new MaterialDialog.Builder(getActivity())
                            .title("")
                            .items(((ApplicationActivity) getActivity()).getSupports())
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    if (which == 0) {
                                        try {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in; the user still places the call, and no
                                            // call permission is needed.
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", AppRecord.get("enquiry.phone", ""), null));
                                            startActivity(callIntent);
                                        } catch (Exception e) {
                                            try {
                                                e.printStackTrace();
                                            } catch (Exception e1) {
                                                e.printStackTrace();
                                            }
                                        }
                                        return true;
                                    } else if (which == 1) {
                                        try {
                                            Intent intent = new Intent(getActivity(), ChatWindowActivity.class);
                                            intent.putExtra("KEY_GROUP_ID", "YOUR_LIVECHAT_GROUP_ID");
                                            // The visitor name and email are added only when a
                                            // value is stored under "token"; both are read from
                                            // stored app records with empty defaults.
                                            if (AppRecord.get("token", null) != null) {
                                                try {
                                                    intent.putExtra("KEY_VISITOR_NAME", AppRecord.get("app.name", ""));
                                                } catch (Exception e) {

                                                }
                                                try {
                                                    intent.putExtra("KEY_VISITOR_EMAIL", AppRecord.get("app.email", ""));
                                                } catch (Exception e) {

                                                }
                                            }
                                            intent.putExtra("KEY_LICENCE_NUMBER", "YOUR_LIVECHAT_LICENCE_NUMBER");
                                            getActivity().startActivity(intent);
                                        } catch (Exception e) {
                                            try {
                                                e.printStackTrace();
                                            } catch (Exception e1) {
                                                e.printStackTrace();
                                            }
                                        }
                                        return true;
                                    } else {
                                        // The link is built from the stored enquiry number. The
                                        // package manager is asked for the messaging app's package
                                        // first; if it is absent, NameNotFoundException shows a
                                        // short toast and the link is not opened.
                                        String url = "https://api.whatsapp.com/send?phone=" + AppRecord.get("enquiry.whats", "");
                                        try {
                                            PackageManager pm = getActivity().getPackageManager();
                                            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse(url));
                                            startActivity(i);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            Toast.makeText(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT)
                                                    .show();
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // Every branch returns true, which lets the single-choice list
                                    // keep the tapped item selected.
                                    return true;
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Releases the view bindings made in onCreateView; the bound view fields should not be used
     * after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Unregisters this fragment as the activity's listener first, then runs the activity's own
     * back handling.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Uses cancel, so the dialog's cancel listener runs. Does nothing when the dialog was never
     * created or is not showing.
     */
    public void stopProgresses() {
        if (dialog != null)
            if (dialog.isShowing())
                dialog.cancel();
    }

    /**
     * Sets the connection flag to false, cancels queued jobs tagged "OffersJob" using any-tag
     * matching, and posts a JobStopRequest for the same tag. Any exception is swallowed, so
     * onDestroy always goes on to stopProgresses.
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

    @Override
    public void onShouldRestart() {

    }

    public void fillData(RealmResults<HelloWordEntity> items) {

    }

    public OrdersResponseData getData() {
        return data;
    }

    /**
     * Replacing the order does not redraw anything; bindData must be called afterwards.
     */
    public void setData(OrdersResponseData data) {
        this.data = data;
    }

    /**
     * Holds the five views of one product row. The constructor binds them from the inflated row,
     * and bindProductsData uses the holder only while filling that row and in its image callbacks.
     */
    static class ProductsViewHolder {
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.totalTextView)
        TextView totalTextView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.progressBar)
        RotateLoading progressBar;

        ProductsViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Updates only the field, not the arguments. A value set here after creation is lost on
     * recreation; the newInstance methods set both.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShouldRate(boolean shouldRate) {
        this.shouldRate = shouldRate;
    }
}
