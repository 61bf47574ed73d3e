/*
 * Runs the basket checkout form: the user picks a delivery address, a time slot, a payment method,
 * what to do with unavailable products and an optional promo code, and each choice goes into the
 * orders string map. Overlay panels open from onViewClicked and close from ripple callbacks in
 * onComplete or from onBackPressed. Submitting runs valid(), which requires an address and a time
 * before it queues a MakeOrderJob on the injected JobManager. Results arrive as EventBus events
 * that either open the confirmation screen or resubmit the order. Text and alignment follow the
 * app language through the ApplicationListener callbacks.
 */
package app.weldenex.ui.fragments.basket;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AlternativeMethod;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.config.CashMethod;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.UpdateHomeEvent;
import app.weldenex.jobs.post.MakeOrderJob;
import app.weldenex.models.api.account.AccountResponse;
import app.weldenex.models.api.basket.items.BasketResponseData;
import app.weldenex.models.api.basket.orders.request.CompleteOrderResponse;
import app.weldenex.models.api.markets.details.times.TimesTimesTimes;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.fragments.dialog.TimesDialog;
import app.weldenex.ui.views.RippleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As OnRippleCompleteListener, every ripple button set up in onCreateView reports to onComplete.
 * As ApplicationListener, the activity can deliver language changes and stop requests to onArabic,
 * onEnglish, onKurdish and onShouldStop.
 */
public class BasketFormFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {


    /**
     * This argument key is tested in onResume, but newInstance never puts it into the bundle it
     * builds.
     */
    public static final String ARG_SEARCH = "search";

    TextView cartLabelTextView;
    TextView screenTitleTextView;
    TextView executeLabelTextView;
    TextView payLabelTextView;
    RippleView badgeRippleView;
    RippleView closeRippleView;
    RippleView backRippleView;
    TextView itemsNumTextView;
    private List<ProductsResponseData> products;
    TextView timeRangTextView;
    TextView cashTextView;
    TextView walletTextView;

    RippleView cashRippleView;
    RippleView submitRippleView;
    RippleView closeCobonRippleView;
    RippleView closeAltRippleView;
    RippleView autoDeleteRippleView;
    RippleView callRippleView;
    boolean isBlockedScrollView;
    TextView submitTextView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which ends the
     * time when the view fields may be used.
     */
    Unbinder unbinder;
    EditText promoCodeEditText;
    BasketResponseData data;
    RippleView savePromoCodeRippleView;
    TextView promoCodeLabelTextView;
    TextView promoCodeTextView;
    TextView paymentMethodTextView;
    TextView paymentMethodLabelTextView;
    TextView addressesTextView;
    TextView addressesLabelTextView;
    TextView timesTextView;
    TextView timesLabelTextView;
    PercentLinearLayout mainTimesView;
    PercentRelativeLayout timesView;
    PercentRelativeLayout promoCodeView;
    PercentRelativeLayout paymentMethodsView;
    /**
     * Filled by the injection in onCreate and null before that, so jobs can be queued or cancelled
     * only after onCreate has run.
     */
    @Inject
    JobManager jobManager;
    boolean isConnectionWithServer;
    ImageView clearPromoCode;
    TextView addCobonTextView;
    TextView autoDeleteTextView;
    TextView autoDeleteDescTextView;
    TextView callTextView;
    TextView callDescTextView;
    TextView addCobonBtnTextView;
    /**
     * Progress dialog created in onCreateView. It is shown while an order job runs and cancelled
     * when a response event arrives or the fragment is destroyed. It stays null if the setup block
     * in onCreateView throws before creating it.
     */
    Dialog dialog;
    /**
     * The last slot picked in a times dialog. Its id is what goes into orders under
     * delivery_time_id.
     */
    TimesTimesTimes deliveryTimes;

    PercentLinearLayout addressesBtn;
    PercentLinearLayout timesBtn;
    PercentLinearLayout paymentMethodBtn;
    PercentLinearLayout productAltBtn;
    PercentLinearLayout promoCodeBtn;
    TextView productAltTextView;
    PercentRelativeLayout productAltView;
    TextView productAltHeaderTextView;
    TextView productAltLabelTextView;
    TextView timesViewHeaderTextView;

    /**
     * Request fields for the order, all stored as strings. market_id, product_alt_id and
     * payment_method_id get defaults in onCreateView. shipping_address_id, delivery_time_id and
     * promocode_id are added as the user chooses. This same map object is handed to MakeOrderJob
     * and to openConfirmFragment.
     */
    Map<String, String> orders = new HashMap<>();
    /**
     * These defaults are written into orders by name, so a form the user never touches orders
     * "cash" payment with "remove" for unavailable products.
     */
    CashMethod cashMethod = CashMethod.cash;
    AlternativeMethod alternativeMethod = AlternativeMethod.remove;
    PercentRelativeLayout headerView;


    /**
     * The arguments bundle is empty but present, so getArguments in onResume returns a bundle
     * rather than null.
     */
    public static BasketFormFragment newInstance() {

        BasketFormFragment fragment = new BasketFormFragment();
        Bundle args = new Bundle();


        fragment.setArguments(args);
        return fragment;
    }

    public BasketFormFragment() {
        // Required empty public constructor
    }

    /**
     * On every resume this fragment registers as the activity's ApplicationListener. onPause
     * undoes that, and so does onBackPressed before leaving. getActivity is cast to
     * ApplicationActivity here and throughout, so the host must be one.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) (getActivity())).setApplicationListener(this);
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey(ARG_SEARCH)) {

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        ((ApplicationActivity) (getActivity())).setApplicationListener(null);

    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects jobManager from the app component. Both valid() and onShouldStop read that
        // field, so this must happen before either runs.
        AppData.getInstance().getAppComponent().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.basket_form_layout, container, false);

        // The view fields read in the rest of this method must be bound at this point; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Shows the activity's current cart count; concatenating with an empty string turns the
        // number into text.
        itemsNumTextView.setText(((ApplicationActivity) getActivity()).getCartItemsNum() + "");
        closeCobonRippleView.setOnRippleCompleteListener(this);
        closeAltRippleView.setOnRippleCompleteListener(this);
        // The clear icon starts hidden, and the watcher below then keeps it in step with whether
        // the promo field has text.
        clearPromoCode.setVisibility(View.GONE);

        promoCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, typing one character shows the icon, and deleting back to an empty
                // field hides it again.
                if (charSequence.toString().length() > 0) {
                    clearPromoCode.setVisibility(View.VISIBLE);
                } else {
                    clearPromoCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Undoes a saved promo code. It hides the panel and the icon, empties both the shown code
        // and the input, and restores the localized placeholder in the un_select colour. It also
        // removes promocode_id from orders, so the next submit carries no code.
        clearPromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promoCodeView.setVisibility(View.GONE);
                clearPromoCode.setVisibility(View.GONE);
                promoCodeTextView.setTextColor(getResources().getColor(R.color.un_select));
                promoCodeTextView.setText("");
                promoCodeEditText.setText("");
                // The placeholder comes from the same 10017 strings that onArabic, onEnglish and
                // onKurdish use, chosen by AppFactory's language callback.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        promoCodeTextView.setText(getResources().getString(R.string.ar_10017));
                    }

                    @Override
                    public void onEnglish() {

                        promoCodeTextView.setText(getResources().getString(R.string.en_10017));
                    }

                    @Override
                    public void onKurdish() {

                        promoCodeTextView.setText(getResources().getString(R.string.ku_10017));
                    }
                });

                orders.remove("promocode_id");

            }
        });
        // Setting a click listener, even an empty one, makes these overlay views clickable. Taps
        // on them are therefore consumed by the overlay and do not reach the form beneath.
        timesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        promoCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        paymentMethodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        productAltView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Every ripple gets this fragment as its listener, so onComplete tells them apart by view
        // id.
        submitRippleView.setOnRippleCompleteListener(this);
        autoDeleteRippleView.setOnRippleCompleteListener(this);
        cashRippleView.setOnRippleCompleteListener(this);
        badgeRippleView.setOnRippleCompleteListener(this);
        callRippleView.setOnRippleCompleteListener(this);
        savePromoCodeRippleView.setOnRippleCompleteListener(this);


        //default value
        try {
            // If the selected market cannot be read, the exception skips the rest of this block.
            // The close and back ripples then get no listener, and dialog stays null; showProgress
            // and stopProgresses allow for that.
            orders.put("market_id", ((ApplicationActivity) getActivity()).getSelectedMarket().getId() + "");
            // Enum names are the values sent, so remove becomes "remove" and cash becomes "cash".
            orders.put("product_alt_id", alternativeMethod.name());
            orders.put("payment_method_id", cashMethod.name());


            closeRippleView.setOnRippleCompleteListener(this);
            backRippleView.setOnRippleCompleteListener(this);


            // The same dialog is reused for every submission, not created per order.
            dialog = Device.getProgressDialog(getActivity());

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Arabic layout: right-aligns the ten form text views, then fills every label from the ar_
     * strings. timeRangTextView and cashTextView reuse the 10012 and 10013 strings that also label
     * the payment method row.
     */
    @Override
    public void onArabic() {
        promoCodeTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        promoCodeLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        productAltTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        productAltLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        paymentMethodTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        paymentMethodLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        timesTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        timesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        addressesTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        addressesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        screenTitleTextView.setText(getResources().getString(R.string.ar_1063));

        executeLabelTextView.setText(getResources().getString(R.string.ar_1073));

        payLabelTextView.setText(getResources().getString(R.string.ar_1083));
        cartLabelTextView.setText(getResources().getString(R.string.ar_1093));
        addressesLabelTextView.setText(getResources().getString(R.string.ar_1153));
        addressesTextView.setText(getResources().getString(R.string.ar_11530));
        timesLabelTextView.setText(getResources().getString(R.string.ar_10010));
        timesTextView.setText(getResources().getString(R.string.ar_10011));
        paymentMethodLabelTextView.setText(getResources().getString(R.string.ar_10012));
        paymentMethodTextView.setText(getResources().getString(R.string.ar_10013));
        productAltLabelTextView.setText(getResources().getString(R.string.ar_10014));
        productAltTextView.setText(getResources().getString(R.string.ar_10015));
        promoCodeLabelTextView.setText(getResources().getString(R.string.ar_10016));
        promoCodeTextView.setText(getResources().getString(R.string.ar_10017));
        submitTextView.setText(getResources().getString(R.string.ar_10018));
        timeRangTextView.setText(getResources().getString(R.string.ar_10012));
        cashTextView.setText(getResources().getString(R.string.ar_10013));
        walletTextView.setText(getResources().getString(R.string.ar_10019));
        productAltHeaderTextView.setText(getResources().getString(R.string.ar_100101));

        autoDeleteTextView.setText(getResources().getString(R.string.ar_11540));
        autoDeleteDescTextView.setText(getResources().getString(R.string.ar_10531));
        callTextView.setText(getResources().getString(R.string.ar_10532));
        callDescTextView.setText(getResources().getString(R.string.ar_10533));

        addCobonTextView.setText(getResources().getString(R.string.ar_10534));
        promoCodeEditText.setHint(getResources().getString(R.string.ar_10535));
        addCobonBtnTextView.setText(getResources().getString(R.string.ar_10534));


    }

    /**
     * Sets the same texts from the en_ strings, then left-aligns the ten form views. This undoes
     * the right alignment left behind if the language was Arabic or Kurdish before.
     */
    @Override
    public void onEnglish() {


        screenTitleTextView.setText(getResources().getString(R.string.en_1063));

        executeLabelTextView.setText(getResources().getString(R.string.en_1073));

        payLabelTextView.setText(getResources().getString(R.string.en_1083));
        cartLabelTextView.setText(getResources().getString(R.string.en_1093));
        addressesLabelTextView.setText(getResources().getString(R.string.en_1153));
        addressesTextView.setText(getResources().getString(R.string.en_11530));
        timesLabelTextView.setText(getResources().getString(R.string.en_10010));
        timesTextView.setText(getResources().getString(R.string.en_10011));
        paymentMethodLabelTextView.setText(getResources().getString(R.string.en_10012));
        paymentMethodTextView.setText(getResources().getString(R.string.en_10013));
        productAltLabelTextView.setText(getResources().getString(R.string.en_10014));
        productAltTextView.setText(getResources().getString(R.string.en_10015));
        promoCodeLabelTextView.setText(getResources().getString(R.string.en_10016));
        promoCodeTextView.setText(getResources().getString(R.string.en_10017));
        submitTextView.setText(getResources().getString(R.string.en_10018));
        timeRangTextView.setText(getResources().getString(R.string.en_10012));
        cashTextView.setText(getResources().getString(R.string.en_10013));
        walletTextView.setText(getResources().getString(R.string.en_10019));
        productAltHeaderTextView.setText(getResources().getString(R.string.en_100101));
        autoDeleteTextView.setText(getResources().getString(R.string.en_11540));
        autoDeleteDescTextView.setText(getResources().getString(R.string.en_10531));
        callTextView.setText(getResources().getString(R.string.en_10532));
        callDescTextView.setText(getResources().getString(R.string.en_10533));
        addCobonTextView.setText(getResources().getString(R.string.en_10534));
        promoCodeEditText.setHint(getResources().getString(R.string.en_10535));
        addCobonBtnTextView.setText(getResources().getString(R.string.en_10534));

        promoCodeTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        promoCodeLabelTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        productAltTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        productAltLabelTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        paymentMethodTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        paymentMethodLabelTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        timesTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        timesLabelTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        addressesTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

        addressesLabelTextView.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);

    }

    /**
     * Mirrors onArabic with the ku_ strings and the same right alignment.
     */
    @Override
    public void onKurdish() {
        promoCodeTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        promoCodeLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        productAltTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        productAltLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        paymentMethodTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        paymentMethodLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        timesTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        timesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        addressesTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        addressesLabelTextView.setGravity(Gravity.RIGHT | Gravity.CLIP_VERTICAL);

        screenTitleTextView.setText(getResources().getString(R.string.ku_1063));

        executeLabelTextView.setText(getResources().getString(R.string.ku_1073));

        payLabelTextView.setText(getResources().getString(R.string.ku_1083));
        cartLabelTextView.setText(getResources().getString(R.string.ku_1093));
        addressesLabelTextView.setText(getResources().getString(R.string.ku_1153));
        addressesTextView.setText(getResources().getString(R.string.ku_11530));
        timesLabelTextView.setText(getResources().getString(R.string.ku_10010));
        timesTextView.setText(getResources().getString(R.string.ku_10011));
        paymentMethodLabelTextView.setText(getResources().getString(R.string.ku_10012));
        paymentMethodTextView.setText(getResources().getString(R.string.ku_10013));
        productAltLabelTextView.setText(getResources().getString(R.string.ku_10014));
        productAltTextView.setText(getResources().getString(R.string.ku_10015));
        promoCodeLabelTextView.setText(getResources().getString(R.string.ku_10016));
        promoCodeTextView.setText(getResources().getString(R.string.ku_10017));
        submitTextView.setText(getResources().getString(R.string.ku_10018));
        timeRangTextView.setText(getResources().getString(R.string.ku_10012));
        cashTextView.setText(getResources().getString(R.string.ku_10013));
        walletTextView.setText(getResources().getString(R.string.ku_10019));
        productAltHeaderTextView.setText(getResources().getString(R.string.ku_100101));

        autoDeleteTextView.setText(getResources().getString(R.string.ku_11540));
        autoDeleteDescTextView.setText(getResources().getString(R.string.ku_10531));
        callTextView.setText(getResources().getString(R.string.ku_10532));
        callDescTextView.setText(getResources().getString(R.string.ku_10533));

        addCobonTextView.setText(getResources().getString(R.string.ku_10534));
        promoCodeEditText.setHint(getResources().getString(R.string.ku_10535));
        addCobonBtnTextView.setText(getResources().getString(R.string.ku_10534));

    }

    /**
     * Shows the dialog only if it exists and is not already visible, so repeated calls do not
     * stack dialogs.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void fillData(RealmResults<HelloWordEntity> helloWordEntityRealmResults) {
    }

    /**
     * Stops offers jobs and closes any visible progress dialog, so nothing started from this
     * screen keeps showing after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();

    }


    /**
     * Checks the order before sending it. The address is checked first, then the time, so with
     * both missing only the address prompt appears. Each failed check shows a prompt whose confirm
     * button leads straight to the matching picker, and the method returns false.
     */
    public boolean valid() {
        if (orders.get("shipping_address_id") == null) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setTitleText("")
                    .setCustomImage(R.drawable.delivery_location_icon)
                    .setContentText(LanguageDictionary.getInstance().pleaseSelectAddress(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            selectAddress();

                        }
                    })
                    .show();
            return false;
        } else if (orders.get("delivery_time_id") == null) {
            // Reached with an address but no time. Confirming opens the times dialog for the
            // selected market. Picking a slot fills delivery_time_id but does not resubmit, so the
            // user must press submit again.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setTitleText("")
                    .setCustomImage(R.drawable.delivery_time_icon)
                    .setContentText(LanguageDictionary.getInstance().pleaseSelectTime(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            ((ApplicationActivity) getActivity()).openTimesDialog(new TimesDialog.Listener() {
                                @Override
                                public void onClickItem(TimesTimesTimes data) {
                                    try {
                                        deliveryTimes = data;
                                        timesView.setVisibility(View.GONE);
                                        orders.put("delivery_time_id", deliveryTimes.getId() + "");
                                        timesTextView.setText(deliveryTimes.getTime_range());
                                        timesTextView.setTextColor(getResources().getColor(R.color.green));

                                    } catch (Exception e) {
                                    }
                                }
                            }, ((ApplicationActivity) getActivity()).getSelectedMarket().getId() + "");
                        }
                    })
                    .show();
            return false;
        }
        // Both required keys are present, so the progress dialog is shown and the order is queued
        // in the background. The outcome arrives later as a CompleteOrderResponse, so true only
        // means a job was queued.
        dialog.show();
        jobManager.addJobInBackground(new MakeOrderJob(BaseActivity.getPriority(), orders));

        return true;
    }

    /**
     * Opens the address screen. When a location is chosen, its key goes into orders as
     * shipping_address_id and its title is shown in green. Any exception from the activity lookups
     * is printed and the form is left unchanged.
     */
    public void selectAddress() {
        try {
            ((ApplicationActivity) getActivity()).openAddressesFragment(new AddressesFragment.Listener() {
                @Override
                public void onLocationSelect(Activity activity) {
                    try {
                        // A saved address is sent by its id. An id of -1 marks a location without
                        // one, which is sent as "latitude,longitude"; for example, 33.3 and 44.4
                        // give "33.3,44.4".
                        if (((ApplicationActivity) getActivity()).getDeliveryLocation().getId() != -1) {
                            orders.put("shipping_address_id", "" + ((ApplicationActivity) getActivity()).getDeliveryLocation().getId());
                        } else {
                            orders.put("shipping_address_id", ((ApplicationActivity) getActivity()).getDeliveryLocation().getLatitude() + "," + ((ApplicationActivity) getActivity()).getDeliveryLocation().getLongitude());
                        }

                        addressesTextView.setText(((ApplicationActivity) getActivity()).getDeliveryLocation().getTitle());
                        addressesTextView.setTextColor(getResources().getColor(R.color.green));
                        // Posts UpdateHomeEvent so bus subscribers can react to the new delivery
                        // location.
                        EventBus.getDefault().post(new UpdateHomeEvent());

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
     * Handles each ripple by its view id. Close buttons only hide their panel. Choice buttons
     * store an enum name in orders, show the localized choice in green and hide the panel. Submit
     * runs the checks in valid().
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.closeRippleView:

                timesView.setVisibility(View.GONE);


                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.closeCobonRippleView:

                promoCodeView.setVisibility(View.GONE);


                break;
            // badgeRippleView selects the wallet and cashRippleView selects cash. Both overwrite
            // payment_method_id, so only the last pick is sent.
            case R.id.cashRippleView:

                paymentMethodTextView.setText(LanguageDictionary.getInstance().cashOnDelivery(getActivity()));
                paymentMethodTextView.setTextColor(getResources().getColor(R.color.green));
                cashMethod = CashMethod.cash;
                orders.put("payment_method_id", cashMethod.name());
                paymentMethodsView.setVisibility(View.GONE);

                break;
            case R.id.badgeRippleView:

                paymentMethodTextView.setText(LanguageDictionary.getInstance().wallet(getActivity()));
                paymentMethodTextView.setTextColor(getResources().getColor(R.color.green));
                cashMethod = CashMethod.wallet;
                paymentMethodsView.setVisibility(View.GONE);
                orders.put("payment_method_id", cashMethod.name());

                break;
            case R.id.closeAltRippleView:

                productAltView.setVisibility(View.GONE);


                break;
            // The two product-alternative buttons write "remove" or "call_alt" into
            // product_alt_id; a later pick replaces an earlier one.
            case R.id.autoDeleteRippleView:

                alternativeMethod = AlternativeMethod.remove;
                productAltView.setVisibility(View.GONE);
                productAltTextView.setTextColor(getResources().getColor(R.color.green));
                productAltTextView.setText(LanguageDictionary.getInstance().deleteProduct(getActivity()));
                orders.put("product_alt_id", alternativeMethod.name());

                break;
            case R.id.callRippleView:
                productAltView.setVisibility(View.GONE);
                productAltTextView.setTextColor(getResources().getColor(R.color.green));
                productAltTextView.setText(LanguageDictionary.getInstance().callProduct(getActivity()));
                alternativeMethod = AlternativeMethod.call_alt;
                orders.put("product_alt_id", alternativeMethod.name());
                break;
            case R.id.submitRippleView:
                valid();
                break;
            case R.id.savePromoCodeRippleView:

                // a blank promo code is ignored
                if (promoCodeEditText.getText().toString().trim().length() > 0) {
                    promoCodeView.setVisibility(View.GONE);
                    clearPromoCode.setVisibility(View.VISIBLE);

                    // Sending IME_ACTION_DONE to the field lets the default TextView handling hide
                    // the soft keyboard.
                    if (Build.VERSION.SDK_INT >= 3) {
                        promoCodeEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    }
                    promoCodeTextView.setTextColor(getResources().getColor(R.color.green));
                    // The saved code is the untrimmed input. For example, " SAVE10 " passes the
                    // trimmed check above and is stored with its spaces as promocode_id.
                    promoCodeTextView.setText(promoCodeEditText.getText().toString());

                    orders.put("promocode_id", promoCodeTextView.getText().toString());
                }

                break;

        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Releases the view bindings. Unbinding the same Unbinder a second time throws
     * IllegalStateException, as the binding classes show.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Back closes the promo panel first, then the product-alternative panel. Only when neither is
     * visible does it drop the listener registration and hand the back press to the activity.
     */
    @Override
    public void onBackPressed() {
        if (promoCodeView.getVisibility() == View.VISIBLE) {
            promoCodeView.setVisibility(View.GONE);
        } else if (productAltView.getVisibility() == View.VISIBLE) {
            productAltView.setVisibility(View.GONE);
        } else {
            ((ApplicationActivity) (getActivity())).setApplicationListener(null);
            getActivity().onBackPressed();
        }
    }

    /**
     * Uses cancel rather than dismiss, so the dialog's OnCancelListener runs as well.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onShouldRestart() {

    }

    /**
     * Cancels any queued jobs tagged OffersJob and posts a JobStopRequest naming the same tag.
     * Exceptions, such as a null jobManager, are swallowed so that onDestroy carries on.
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
     * Runs on the main thread for a CompleteOrderResponse posted on the bus. The progress dialog
     * is closed in every case, but the confirmation screen opens with the orders map and response
     * only when the response carries data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompleteOrderResponse data) {
        dialog.cancel();


        if (data.getData() != null) {
            ((ApplicationActivity) getActivity()).openConfirmFragment(orders, data);
        }
    }

    /**
     * Resubmits the same orders map only when all three hold: the message text is non-empty, a
     * token is stored in AppRecord, and the message type is "success". Any other response just
     * closes the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountResponse data) {
        dialog.cancel();
        if (data.getMessage() != null && data.getMessage().getText() != null && data.getMessage().getText().length() > 0) {
            if (AppRecord.get("token", null) != null) {
                if (data.getMessage().getType().equals("success")) {
                    try {
                        dialog.show();
                        jobManager.addJobInBackground(new MakeOrderJob(BaseActivity.getPriority(), orders));
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    public void setProducts(List<ProductsResponseData> products) {
        this.products = products;
    }

    /**
     * Opens the panel or picker for the tapped row. Address and time use their own pickers; the
     * other three only make their overlay visible. The choice itself is recorded later, in
     * onComplete or in a picker callback.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressesBtn:
                selectAddress();
                break;
            // The slot list is requested for the selected market's id. The chosen slot's id is
            // stored and its time range is shown in green; any exception during that is ignored.
            case R.id.timesBtn:
                ((ApplicationActivity) getActivity()).openTimesDialog(new TimesDialog.Listener() {
                    @Override
                    public void onClickItem(TimesTimesTimes data) {
                        try {
                            deliveryTimes = data;
                            timesView.setVisibility(View.GONE);
                            orders.put("delivery_time_id", deliveryTimes.getId() + "");
                            timesTextView.setText(deliveryTimes.getTime_range());
                            timesTextView.setTextColor(getResources().getColor(R.color.green));

                        } catch (Exception e) {
                        }
                    }
                }, ((ApplicationActivity) getActivity()).getSelectedMarket().getId() + "");
                break;
            case R.id.paymentMethodBtn:
                paymentMethodsView.setVisibility(View.VISIBLE);
                break;
            case R.id.promoCodeBtn:
                promoCodeView.setVisibility(View.VISIBLE);
                break;
            case R.id.productAltBtn:
                productAltView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Row holder whose three filter views are filled by ButterKnife.bind through
     * BasketFormFragment$ViewHolder_ViewBinding.
     */
    class ViewHolder {


        TextView filterNameTextView;
        ImageView filterIconImageView;
        PercentLinearLayout filterBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);


        }
    }


    /**
     * Section holder whose title view and RecyclerView are filled through
     * BasketFormFragment$ViewHolderTimes_ViewBinding.
     */
    class ViewHolderTimes {


        TextView sectionTextView;
        RecyclerView recyclerView;

        ViewHolderTimes(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
