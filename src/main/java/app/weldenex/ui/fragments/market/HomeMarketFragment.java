/*
 * Shows one market's storefront: header logo, cover and delivery time, a row of category filters
 * with a sub-category row, a searchable paged product grid, and a basket summary. Loading work is
 * queued as background jobs on the injected JobManager, and the onMessageEvent overloads receive
 * EventBus events on the main thread and update the views. The shared filters map is the query for
 * ordinary product loads; filter buttons edit it and re-fetch, while search and barcode scans send
 * their own one-key maps. isConnectionWithServer and isPagen connect an infinite-scroll page
 * request to the response handling that appends rather than replaces. When oldOrderItems is set,
 * the screen edits an existing order: quantities come from that order, and the basket buttons
 * navigate back.
 */
package app.weldenex.ui.fragments.market;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppConfig;
import app.weldenex.config.AppData;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.main.ReactionEvent;
import app.weldenex.events.main.UpdateOrderTrigger;
import app.weldenex.jobs.ProductsJob;
import app.weldenex.jobs.get.BasketItemsJob;
import app.weldenex.jobs.get.MarketDetailsJob;
import app.weldenex.jobs.post.AddBasketItemJob;
import app.weldenex.models.api.basket.AddBasketIItemResponse;
import app.weldenex.models.api.basket.BasketQuantity;
import app.weldenex.models.api.basket.items.BasketResponse;
import app.weldenex.models.api.markets.MarketResponseData;
import app.weldenex.models.api.markets.details.MarketDetails;
import app.weldenex.models.api.markets.details.MarketDetailsDataCategories;
import app.weldenex.models.api.markets.details.MarketDetailsDataCategoriesChildren;
import app.weldenex.models.api.orders.OrdersResponseDataItems;
import app.weldenex.models.products.ProductsResponse;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.adapters.ProductsAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.CustomRecyclerView;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMarketFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, ProductsAdapter.AdapterListener {


    public static final String ARG_SEARCH = "search";
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.logoImageView)
    ImageView logoImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.coverImageView)
    ImageView coverImageView;
    @BindView(R.id.coverProgressBar)
    RotateLoading coverProgressBar;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.closeSearchBtn)
    ImageView closeSearchBtn;
    @BindView(R.id.completeOrderRippleView)
    RippleView completeOrderRippleView;
    @BindView(R.id.totalPriceTextView)
    TextView totalPriceTextView;
    @BindView(R.id.qrCodeRippleView)
    RippleView qrCodeRippleView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.searchBtn)
    ImageView searchBtn;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.filterView)
    PercentLinearLayout filterView;
    @BindView(R.id.filterChildView)
    PercentLinearLayout filterChildView;
    @BindView(R.id.horizontalChildScrollView)
    HorizontalScrollView horizontalChildScrollView;
    @BindView(R.id.cartBtn)
    PercentRelativeLayout cartBtn;
    @BindView(R.id.recycleViewIndicator)
    RotateLoading recycleViewIndicator;
    @BindView(R.id.itemsNumTextView)
    TextView itemsNumTextView;
    @BindView(R.id.mainView)
    PercentLinearLayout mainView;
    @BindView(R.id.itemsNumberView)
    PercentRelativeLayout itemsNumberView;
    @BindView(R.id.numberOfItemsTextView)
    TextView numberOfItemsTextView;

    @BindView(R.id.hiddenView)
    View hiddenView;

    /**
     * Market details from the last MarketDetails event. It stays null until that event arrives,
     * and bindData treats null as the cue to fetch details and the basket.
     */
    MarketResponseData data;
    @Inject
    JobManager jobManager;
    /**
     * Set by the scroll listener in onCreateView while the first visible grid position is above 3,
     * and cleared once it drops to 3 or below.
     */
    boolean toTopScrolled;
    /**
     * The selected market. It is taken from the activity in onCreateView and replaced by the
     * details response, and its id keys the basket, details and product requests, so it must be
     * non-null when the view is created.
     */
    private MarketResponseData item;
    /**
     * Product most recently sent to the basket. If the add response carries no basket, this item's
     * quantity is reset to 0, so it must be set before that response arrives.
     */
    ProductsResponseData cureentItem;
    ProductsAdapter adapter;
    /**
     * Request body reused for every AddBasketItemJob. market_id is set once in onCreateView, and
     * product_id and quantity are overwritten on each add.
     */
    Map<String, String> cartProduct = new HashMap<>();
    /**
     * Query sent by fetchProductsJob and by next-page requests. market_id is fixed in
     * onCreateView, while the filter buttons swap category_id, has_discount and in_favorites so
     * that at most one of the three is present.
     */
    Map<String, String> filters = new HashMap<>();
    /**
     * Last non-barcode product response. Its next link drives paging, and after a fresh load its
     * data list is the adapter's backing list.
     */
    ProductsResponse productsResponse;
    /**
     * True from sending a product load or page request until a ProductsResponse arrives; while it
     * is true the infinite-scroll listener asks for no further page.
     */
    boolean isConnectionWithServer;
    long tempTime;
    /**
     * First visible grid position, recorded by the scroll listener only while that position is 3
     * or less.
     */
    int lastPosition;
    /**
     * indicator to know if the fetch is a pagen or not
     */
    boolean isPagen;
    boolean isBlockedScrollView;
    /**
     * Formatted basket total from the latest basket response, passed to the product details screen
     * along with the market id.
     */
    String basketPrice;
    /**
     * Id of the order being edited, sent with each AddBasketItemJob; it stays null when the
     * fragment comes from the no-argument factory.
     */
    private String orderId;
    /**
     * Non-null only when set through the order-editing factory. Several handlers check it to
     * switch labels, basket navigation and quantities into edit mode.
     */
    private List<OrdersResponseDataItems> oldOrderItems;
    Unbinder unbinder;
    /**
     * Progress dialog created in onCreateView. It is shown while a basket add is pending and
     * cancelled by either basket response and by stopProgresses.
     */
    Dialog dialog;
    /**
     * Two-column grid manager created in onCreateView; the scroll and paging listeners read
     * positions from it.
     */
    GridLayoutManager gridLayoutManager;

    /**
     * Previous first visible position, used by CustomScrollListener to tell upward from downward
     * movement; onCreateView resets it to 0.
     */
    private int firstVisibleInListview;
    /**
     * selected category to be shown
     */
    MarketDetailsDataCategories selectedCategory;


    /**
     * Holder for the name, icon and button of one inflated filter_item or sub_filter_item view.
     * selectView and selectSubView build new holders over existing children to restyle them, and
     * binding requires all three ids, so every child view must contain them.
     */
    class ViewHolder {
        @BindView(R.id.filterNameTextView)
        TextView filterNameTextView;
        @BindView(R.id.filterIconImageView)
        ImageView filterIconImageView;
        @BindView(R.id.filterBtn)
        PercentLinearLayout filterBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Leaves the arguments empty and sets no order, so the fragment works on the plain basket.
     */
    public static HomeMarketFragment newInstance() {

        HomeMarketFragment fragment = new HomeMarketFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order id and items are stored as instance fields through the setters, while the
     * arguments bundle stays empty.
     */
    public static HomeMarketFragment newInstance(String orderId, List<OrdersResponseDataItems> items) {
        HomeMarketFragment fragment = new HomeMarketFragment();
        Bundle args = new Bundle();
        fragment.setOrderId(orderId);
        fragment.setOldOrderItems(items);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Registers this fragment for the activity's language callbacks while it is visible; onPause
     * removes the registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ARG_SEARCH)) {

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
        ((ApplicationActivity) getActivity()).setApplicationListener(null);

    }

    /**
     * Product details open only outside edit mode, passing the market id, the current basket total
     * and the tapped product.
     */
    @Override
    public void onItemClick(ProductsResponseData item) {
        if (oldOrderItems == null)
            ((ApplicationActivity) getActivity()).openProductDetailsFragment(this.item.getId() + "", basketPrice, item);

    }

    /**
     * Sends the product's current quantity for this market and order, then blocks the screen with
     * the progress dialog until the AddBasketIItemResponse handler cancels it.
     */
    @Override
    public void onAddToCartClick(ProductsResponseData item) {
        cureentItem = item;
        cartProduct.put("product_id", item.getId() + "");
        cartProduct.put("quantity", item.getQuantity() + "");
        jobManager.addJobInBackground(new AddBasketItemJob(BaseActivity.getPriority(), cartProduct, orderId));
        dialog.show();

    }


    /**
     * Builds the paging listener on gridLayoutManager, so it must be created after that manager is
     * set, as onCreateView does.
     */
    private InfiniteScrollListener createInfiniteScrollListener() {
        return new InfiniteScrollListener(AppConfig.PERPAGE, gridLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                System.out.println(isConnectionWithServer + "");
                // A next page is requested only when no request is in flight and the last response
                // has a next link.
                if (!isConnectionWithServer && HomeMarketFragment.this.productsResponse != null && HomeMarketFragment.this.productsResponse.getLinks() != null && HomeMarketFragment.this.productsResponse.getLinks().getNext() != null) {
                    // isPagen makes the ProductsResponse handler append the page to the existing
                    // adapter instead of replacing it.
                    isPagen = true;
                    isConnectionWithServer = true;
                    // The next link is passed as the page address together with the current
                    // filters, so the next page keeps the active category or flag.
                    jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority(), filters, HomeMarketFragment.this.productsResponse != null && HomeMarketFragment.this.productsResponse.getLinks() != null && HomeMarketFragment.this.productsResponse.getLinks().getNext() != null ? HomeMarketFragment.this.productsResponse.getLinks().getNext() : null));
                    // This bottom spinner is hidden again when the ProductsResponse handler runs.
                    recycleViewIndicator.setVisibility(View.VISIBLE);
                    recycleViewIndicator.start();
                }
            }
        };
    }


    /**
     * Handles an add-to-basket result. The dialog closes, an UpdateOrderTrigger is posted for
     * every response, and the basket buttons and counters follow the returned basket. For example,
     * total_items 3 shows both basket buttons and writes 3 into both counters, while total_items 0
     * hides the buttons.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddBasketIItemResponse response) {
        dialog.cancel();
        EventBus.getDefault().post(new UpdateOrderTrigger());
        if (response.getData() != null && response.getData().getBasket() != null) {
            if (response.getData().getBasket().getTotal_items() > 0) {

                completeOrderRippleView.setVisibility(View.VISIBLE);
                cartBtn.setVisibility(View.VISIBLE);
            } else {
                completeOrderRippleView.setVisibility(View.GONE);
                cartBtn.setVisibility(View.GONE);
            }
            // In edit mode the bottom button keeps the edit-order label set in onCreateView, so
            // the total price is not written into it.
            if (oldOrderItems == null)
                totalPriceTextView.setText(LanguageDictionary.getInstance().completeOrder(getActivity()) + " " + response.getData().getBasket().getTotal_price_formatted());
            basketPrice = response.getData().getBasket().getTotal_price_formatted();
            numberOfItemsTextView.setText(String.valueOf(response.getData().getBasket().getTotal_items()));
            itemsNumTextView.setText(String.valueOf(response.getData().getBasket().getTotal_items()));
        } else {
            // No basket came back, so the last added product's quantity returns to 0 before the
            // grid is redrawn below.
            cureentItem.setQuantity(0);

        }
        ((ProductsAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Applies a basket given as an item list. The counters show the number of entries in that
     * list, not a sum of quantities. When data is null, both basket buttons are hidden and the
     * counters and total are left unchanged.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasketResponse response) {
        dialog.cancel();
        if (response.getData() != null) {
            // getItems is dereferenced directly, so a response with data must also carry an item
            // list.
            if (response.getData().getItems().size() > 0) {

                completeOrderRippleView.setVisibility(View.VISIBLE);
                cartBtn.setVisibility(View.VISIBLE);
            } else {
                completeOrderRippleView.setVisibility(View.GONE);
                cartBtn.setVisibility(View.GONE);
            }
            if (oldOrderItems == null)
                totalPriceTextView.setText(LanguageDictionary.getInstance().completeOrder(getActivity()) + " " + response.getData().getTotal_price_formatted());
            basketPrice = response.getData().getTotal_price_formatted();
            numberOfItemsTextView.setText(String.valueOf(response.getData().getItems().size()));
            itemsNumTextView.setText(String.valueOf(response.getData().getItems().size()));

        } else {
            completeOrderRippleView.setVisibility(View.GONE);
            cartBtn.setVisibility(View.GONE);

        }


    }

    /**
     * A scan result becomes a product query on sku alone, using a local map so that the shared
     * filters and market_id are not sent. A cancelled scan with null contents does nothing.
     * Results that parseActivityResult does not recognise are passed on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.start();
                Map<String, String> filters = new HashMap<>();
                filters.put("sku", scanResult.getContents());
                jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority(), filters, null));
            }
        } else
            super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Removes a product from the grid only when the event carries a response and its status is
     * "0"; the event's product id is what gets passed to removeAt.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReactionEvent reactionEvent) {
        if (reactionEvent.getBaseResponse() != null && reactionEvent.getReactionStatus().equals("0")) {
            ((ProductsAdapter) recyclerView.getAdapter()).removeAt(reactionEvent.getProductId());

        }
    }

    /**
     * Injects jobManager in onCreate so it is ready before onCreateView queues the first jobs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
    }

    /**
     * A non-blank term runs a query with only "term" in a new map, so category flags and market_id
     * are not sent with it. A blank or whitespace-only box instead reloads with the shared
     * filters. The DONE action is fired on the field first, before the spinner starts.
     */
    public void performSearch() {
        if (searchEditText.getText().toString().trim().length() > 0) {
            searchEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.start();
            Map<String, String> filters = new HashMap<>();
            filters.put("term", searchEditText.getText().toString());
            jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority(), filters, null));
        } else {
            fetchProductsJob();
        }
    }

    /**
     * Starts the barcode scanner for all formats, using camera id 0, with beep, barcode image and
     * free orientation; the scan result arrives in onActivityResult.
     */
    public void scanCode() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt(LanguageDictionary.getInstance().scanProducts(getActivity()));
        integrator.setOrientationLocked(false);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * Binds the views, wires every listener, and loads the header images from the selected market.
     * bindData then either draws details or queues the details and basket jobs, and
     * fetchProductsJob requests the first product page. item must be non-null here, because its id
     * is put into cartProduct and filters.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.market_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        coverProgressBar.start();
        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside edit mode, the basket opens with the grid's current items only once an
                // adapter exists; in edit mode the button returns to the previous screen.
                if (oldOrderItems == null) {
                    if (recyclerView.getAdapter() != null)
                        ((ApplicationActivity) getActivity()).openMainBasketFragment(((ProductsAdapter) recyclerView.getAdapter()).getItems(), item.getId());
                } else
                    getActivity().onBackPressed();
            }
        });
        // Edit mode hides the item counter and relabels the bottom button for order editing.
        if (oldOrderItems != null) {
            itemsNumberView.setVisibility(View.GONE);
            totalPriceTextView.setText(LanguageDictionary.getInstance().editOrder(getActivity()));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        System.out.println("height " + height);
        int c = (height / 6);

        System.out.println("c " + c);

        // The market comes from the activity at view creation, not from the factories, so the
        // activity must have a selected market by now.
        item = ((ApplicationActivity) getActivity()).getSelectedMarket();
        qrCodeRippleView.setOnRippleCompleteListener(this);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
        // Both basket buttons stay hidden until a basket response reports at least one item.
        completeOrderRippleView.setVisibility(View.GONE);
        cartBtn.setVisibility(View.GONE);
        completeOrderRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        cartProduct.put("market_id", item.getId());
        filters.put("market_id", item.getId());
        recyclerView.setLayoutManager(gridLayoutManager = new GridLayoutManager(getActivity(), 2));

        // mScrollListener shows or hides hiddenView as CustomRecyclerView reports upward or
        // downward scrolling.
        recyclerView.setOnRvScrollListener(mScrollListener);


        // Tracks whether the grid has left its top rows. For example, first visible 5 sets
        // toTopScrolled; scrolling back to 2 clears it and stores 2 in lastPosition.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                Log.d("SCROLLINGUP", "SCROLL " + gridLayoutManager.findFirstVisibleItemPosition());
                if (gridLayoutManager.findFirstVisibleItemPosition() > 3) {
                    if (!toTopScrolled) {

                        toTopScrolled = true;
                    }
                } else {
                    if (toTopScrolled) {

                        toTopScrolled = false;
                    }
                    lastPosition = gridLayoutManager.findFirstVisibleItemPosition();
                }
            }


        });
        firstVisibleInListview = 0;
        // Paging is attached after gridLayoutManager has been assigned above, which the listener
        // needs.
        recyclerView.addOnScrollListener(createInfiniteScrollListener());
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                return;
            }
        });

        // Only the keyboard's search action triggers performSearch; returning false for other
        // actions leaves them to the default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        // The logo, name and cover share one try block, so an exception while building the logo
        // request also skips setting the name and loading the cover.
        try {
            Glide.with(getActivity()).load(item.getLogo().getConversions().getSmall().getUrl()).asBitmap().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    try {

                        logoImageView.setImageBitmap(resource);
                    } catch (Exception e) {
                    }
                }
            });

            nameTextView.setText(item.getName());


            Glide.with(getActivity()).load(item.getCover().getConversions().getLarge().getUrl()).asBitmap().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    try {

                        coverProgressBar.stop();
                        coverImageView.setImageBitmap(resource);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    try {
                        coverProgressBar.stop();
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // bindData runs before the product load below; with data still null, it queues the basket
        // and details jobs.
        bindData();


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button appears only when the text contains something other than
                // whitespace.
                if (s.toString().trim().length() == 0) {
                    closeSearchBtn.setVisibility(View.GONE);

                } else {
                    closeSearchBtn.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clears the term, fires the DONE action on the field, and reloads with the shared
        // filters, which do not contain the search term.
        closeSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                searchEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
                fetchProductsJob();
            }
        });

        // First product load, using market_id and any filter keys still set.
        fetchProductsJob();
        return view;
    }

    /**
     * Stores the market details in both item and data and on the activity, then calls bindData
     * again. Because data is now non-null, bindData draws the header and filters instead of
     * fetching again.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketDetails response) {
        try {
            if (response.getData() != null) {


                item = response.getData();
                data = response.getData();
                ((ApplicationActivity) getActivity()).setSelectedMarket(response.getData());

                bindData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Reloads from page one. Clearing isPagen makes the response replace the adapter, and setting
     * isConnectionWithServer holds off infinite-scroll requests until that response arrives.
     */
    public void fetchProductsJob() {
        isConnectionWithServer = true;
        isPagen = false;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
        jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority(), filters, null));
    }

    /**
     * Rebuilds the filter row from the market's categories and then appends Favorites, Offers and
     * All. Each button removes the other two flags or category before setting its own, so only one
     * of category_id, has_discount and in_favorites is in filters at a time. Nothing is drawn
     * while data or its categories are null.
     */
    public void fillFilter() {

        if (data != null && data.getCategories() != null) {
            filterView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (final MarketDetailsDataCategories category : data.getCategories()) {
                View view = inflater.inflate(R.layout.filter_item, null);
                final ViewHolder viewHolder = new ViewHolder(view);
                viewHolder.filterNameTextView.setText(category.getName());
                // Category icons load asynchronously into each row's own holder; a failed load
                // leaves the placeholder image.
                Glide.with(getActivity()).load(category.getIcon().getConversions().getSmall().getUrl()).asBitmap().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {

                            viewHolder.filterIconImageView.setImageBitmap(resource);
                        } catch (Exception e) {
                        }
                    }
                });

                // A category tap records selectedCategory, clears the search, highlights the row,
                // loads that category and builds its sub-category row, which reads the
                // selectedCategory set here.
                viewHolder.filterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        selectedCategory = category;
                        searchEditText.setText("");
                        selectView(viewHolder);
                        filters.remove("has_discount");
                        filters.remove("in_favorites");
                        filters.put("category_id", "" + selectedCategory.getId());
                        fetchProductsJob();
                        fillSubFilter();

                    }
                });

                filterView.addView(view);
            }
            View view = inflater.inflate(R.layout.filter_item, null);
            final ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.filterNameTextView.setText(LanguageDictionary.getInstance().favorites(getActivity()));
            viewHolder.filterIconImageView.setImageResource(R.drawable.favorite_icon);
            try {
                // The favourite icon is tinted through its drawable; failures are only logged and
                // the untinted icon stays.
                viewHolder.filterIconImageView.getDrawable().setColorFilter(Color.parseColor("#41558a"), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    selectView(viewHolder);
                    // Favourites, Offers and All have no sub-categories, so each of them hides the
                    // child row.
                    horizontalChildScrollView.setVisibility(View.GONE);
                    try {

                        filters.remove("category_id");
                        filters.remove("has_discount");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        filters.put("in_favorites", "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fetchProductsJob();
                }
            });

            filterView.addView(view);


            view = inflater.inflate(R.layout.filter_item, null);
            final ViewHolder offersHolder = new ViewHolder(view);
            offersHolder.filterNameTextView.setText(LanguageDictionary.getInstance().offers(getActivity()));
            offersHolder.filterIconImageView.setImageResource(R.drawable.offers_icon);
            offersHolder.filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    selectView(offersHolder);

                    horizontalChildScrollView.setVisibility(View.GONE);
                    try {

                        filters.remove("category_id");
                        filters.remove("in_favorites");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        filters.put("has_discount", "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fetchProductsJob();
                }
            });

            filterView.addView(view);


            view = inflater.inflate(R.layout.filter_item, null);
            final ViewHolder allHolder = new ViewHolder(view);
            allHolder.filterNameTextView.setText(LanguageDictionary.getInstance().all(getActivity()));
            allHolder.filterIconImageView.setVisibility(View.GONE);
            allHolder.filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    selectView(allHolder);
                    horizontalChildScrollView.setVisibility(View.GONE);
                    try {
                        filters.remove("category_id");
                        filters.remove("has_discount");
                        filters.remove("in_favorites");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fetchProductsJob();

                }
            });
            // All is highlighted, so the three filter keys are cleared to match it.
            selectView(allHolder);
            filters.remove("category_id");
            filters.remove("has_discount");
            filters.remove("in_favorites");

            filterView.addView(view);


            // Scrolls the filter row to its right end after a 10 ms delay, so the scroll runs
            // after the views added above.
            horizontalScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10);

        }

    }

    /**
     * Shows one chip per child of selectedCategory, or hides the row when there is no selected
     * category or it has no children. A chip tap sets category_id to the child's id and highlights
     * the chip through selectSubView, which also reloads. Only the last chip shows its icon: with
     * 3 children, counter is 2 on the third chip, which equals size - 1.
     */
    public void fillSubFilter() {
        filterChildView.removeAllViews();
        if (selectedCategory != null && selectedCategory.getChildren() != null && selectedCategory.getChildren().size() > 0) {
            horizontalChildScrollView.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int counter = 0;
            for (final MarketDetailsDataCategoriesChildren category : selectedCategory.getChildren()) {
                View view = inflater.inflate(R.layout.sub_filter_item, null);
                final ViewHolder viewHolder = new ViewHolder(view);
                viewHolder.filterNameTextView.setText(category.getName());
                ((GradientDrawable) viewHolder.filterBtn.getBackground()).setColor(Color.parseColor("#00000000"));
                viewHolder.filterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Discount and favourite flags are removed so the child category is the
                        // only extra key in the query.
                        filters.remove("has_discount");
                        filters.remove("in_favorites");
                        filters.put("category_id", category.getId());
                        selectSubView(viewHolder);
                    }
                });
                filterChildView.addView(view);
                if (counter == selectedCategory.getChildren().size() - 1)
                    viewHolder.filterIconImageView.setVisibility(View.VISIBLE);
                counter++;
            }

            // After the chips are added, the child row is scrolled to its right end after a short
            // delay, in the same way as the main row.
            horizontalChildScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    horizontalChildScrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }, 10);
        } else {
            horizontalChildScrollView.setVisibility(View.GONE);
        }

    }

    /**
     * Resets every chip in the child row to the unselected background and text colors, gives the
     * tapped chip the selected ones, and then reloads with the category_id its click handler just
     * set.
     */
    public void selectSubView(ViewHolder viewHolder) {
        for (int i = 0; i < filterChildView.getChildCount(); i++) {
            // A new holder is bound over each existing child to reach its views, so every child
            // must come from sub_filter_item.
            ViewHolder viewHolder2 = new ViewHolder(filterChildView.getChildAt(i));
            ((GradientDrawable) viewHolder2.filterBtn.getBackground()).setColor(Color.parseColor("#00000000"));
            viewHolder2.filterNameTextView.setTextColor(Color.parseColor("#818181"));
        }
        ((GradientDrawable) viewHolder.filterBtn.getBackground()).setColor(Color.parseColor("#41558a"));
        viewHolder.filterNameTextView.setTextColor(Color.parseColor("#ffffff"));
        fetchProductsJob();
    }

    /**
     * Clears the search box, gives every main filter button the base stroke and text color, and
     * marks the chosen one with the highlight color. It does not reload; each click handler calls
     * fetchProductsJob itself.
     */
    public void selectView(ViewHolder viewHolder) {
        searchEditText.setText("");
        for (int i = 0; i < filterView.getChildCount(); i++) {
            ViewHolder viewHolder2 = new ViewHolder(filterView.getChildAt(i));
            ((GradientDrawable) viewHolder2.filterBtn.getBackground()).setStroke(1, Color.parseColor("#41558a"));
            viewHolder2.filterNameTextView.setTextColor(Color.parseColor("#41558a"));
        }
        ((GradientDrawable) viewHolder.filterBtn.getBackground()).setStroke(1, Color.parseColor("#65aa3d"));
        viewHolder.filterNameTextView.setTextColor(Color.parseColor("#65aa3d"));
    }

    /**
     * The activity's language callbacks switch the search hint to the string for the chosen
     * language.
     */
    @Override
    public void onArabic() {
        searchEditText.setHint(getResources().getString(R.string.ar_0164));
    }

    @Override
    public void onEnglish() {
        searchEditText.setHint(getResources().getString(R.string.en_0164));
    }

    @Override
    public void onKurdish() {
        searchEditText.setHint(getResources().getString(R.string.ku_0164));
    }

    /**
     * With details loaded, it reloads the header images from item, hides the main spinner, shows
     * the earliest delivery time and rebuilds the filters. Without details, it shows the spinner
     * and queues the basket and details jobs. Once the MarketDetails handler sets data and calls
     * this again, the fetch branch no longer runs.
     */
    public void bindData() {
        if (data != null) {
            try {
                Glide.with(getActivity()).load(item.getLogo().getConversions().getSmall().getUrl()).asBitmap().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {

                            logoImageView.setImageBitmap(resource);
                        } catch (Exception e) {
                        }
                    }
                });

                nameTextView.setText(item.getName());


                Glide.with(getActivity()).load(item.getCover().getConversions().getLarge().getUrl()).asBitmap().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {

                            coverProgressBar.stop();
                            coverImageView.setImageBitmap(resource);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        try {
                            coverProgressBar.stop();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            // This runs outside the try block, so details must include delivery times.
            descriptionTextView.setText(data.getDelivery_times().getEarliest());
            fillFilter();


        } else {


            progressBar.start();
            progressBar.setVisibility(View.VISIBLE);
            fetchDataFromServer();
        }
    }

    /**
     * Shows the progress dialog only if it exists and is not already showing.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Replaces, in place, the contents of the list held by productsResponse with the posted
     * products and redraws. A fresh load builds the adapter over that same list, so editing it and
     * notifying updates the grid. The copy keeps the items even if the posted list is that backing
     * list itself. productsResponse must already be set.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<ProductsResponseData> products) {
        List<ProductsResponseData> data = new ArrayList<>();
        data.addAll(products);
        productsResponse.getData().clear();
        productsResponse.getData().addAll(data);
        ((ProductsAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Ends any pending request, hides both spinners, then handles one of three cases. A barcode
     * result outside edit mode opens the first product's details. Otherwise the response becomes
     * productsResponse and either creates the first adapter, is appended when isPagen is set, or
     * replaces the adapter. isPagen is cleared at the end in every case.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductsResponse response) {


        try {


            isConnectionWithServer = false;
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            recycleViewIndicator.setVisibility(View.GONE);
            recycleViewIndicator.stop();
            if (response.getData() != null) {

                // In edit mode, a barcode result skips this branch and is shown as an ordinary
                // product list instead.
                if (response.isFromBarCode() && oldOrderItems == null) {
                    try {
                        ((ApplicationActivity) getActivity()).openProductDetailsFragment(this.item.getId() + "", basketPrice, response.getData().get(0));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    productsResponse = response;
                    // Edit mode overrides the server's basket state. A product whose id matches an
                    // order line gets that line's quantity, and every other product gets no basket
                    // and quantity 0.
                    if (oldOrderItems != null) {
                        for (ProductsResponseData item : productsResponse.getData()) {
                            item.setBasket(null);
                            item.setQuantity(0);
                            for (OrdersResponseDataItems orderItem : oldOrderItems) {
                                if (item.getId() == orderItem.getProduct_id()) {
                                    item.setBasket(new BasketQuantity(orderItem.getQuantity()));
                                    break;
                                }

                            }
                        }
                    }

                    // A copy is given to the first adapter and to page appends, so those adapters
                    // do not hold productsResponse's own list.
                    List<ProductsResponseData> data = new ArrayList<>();
                    data.addAll(productsResponse.getData());
                    if (recyclerView.getAdapter() == null) {
                        adapter = new ProductsAdapter(this, data);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (isPagen)
                            ((ProductsAdapter) recyclerView.getAdapter()).add(data);
                        else {
                            // A fresh load builds the adapter over productsResponse's own list,
                            // which the List<ProductsResponseData> handler later edits in place.
                            adapter = new ProductsAdapter(this, this.productsResponse.getData());
                            recyclerView.setAdapter(adapter);
                        }

                    }

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        isPagen = false;
    }


    /**
     * Queues the basket job and the market-details job for the selected market's id; item must be
     * set before this is called.
     */
    public void fetchDataFromServer() {


        jobManager.addJobInBackground(new BasketItemsJob(ApplicationActivity.getPriority(), item.getId()));
        jobManager.addJobInBackground(new MarketDetailsJob(ApplicationActivity.getPriority(), item.getId()));


    }

    public void fillData(RealmResults<HelloWordEntity> helloWordEntityRealmResults) {

    }


    /**
     * Shows hiddenView while CustomRecyclerView reports upward scrolling and hides it on downward
     * scrolling.
     */
    private CustomRecyclerView.OnScrollListener mScrollListener = new CustomRecyclerView.OnScrollListener() {

        @Override
        protected void onGoUp() {

            hiddenView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onGoDown() {

            hiddenView.setVisibility(View.GONE);
        }
    };


    /**
     * Up/down detector based on the first visible position. A lower position than last time shows
     * hiddenView, and the same or a higher position hides it. Example: previous 6 and now 4 shows
     * it; a following 4 hides it again. The state changes only print messages.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        int oldDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:

                    System.out.println("The RecyclerView is not scrolling");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:

                    System.out.println("Scrolling now");

                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    System.out.println("Scroll Settling");

                    break;

            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();


            if (firstVisibleItem >= firstVisibleInListview) {

                hiddenView.setVisibility(View.GONE);

            } else {

                hiddenView.setVisibility(View.VISIBLE);
            }
            // Storing the position after the comparison makes the next scroll event compare
            // against this one.
            firstVisibleInListview = firstVisibleItem;
            super.onScrolled(recyclerView, dx, dy);


        }


    }


    /**
     * Runs the stop hook and cancels the progress dialog if it is still showing, so it is not left
     * over the departed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();

        stopProgresses();
    }

    /**
     * Routes ripple completions by view id. Complete order opens the basket with the grid's items
     * outside edit mode, or goes back in edit mode; back returns; the QR button starts a scan.
     */
    @Override
    public void onComplete(RippleView rippleView) {

        switch (rippleView.getId()) {
            case R.id.completeOrderRippleView:
                if (oldOrderItems == null)
                    ((ApplicationActivity) getActivity()).openMainBasketFragment(((ProductsAdapter) recyclerView.getAdapter()).getItems(), item.getId());
                else
                    getActivity().onBackPressed();
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.qrCodeRippleView:
                scanCode();
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields set in onCreateView; they stay null until the view is
        // created and bound again.
        unbinder.unbind();
    }

    /**
     * Drops the language listener before delegating back navigation to the activity.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the dialog only when it exists and is showing, so it can be called at any time.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void setItem(MarketResponseData item) {
        this.item = item;
    }

    /**
     * A non-null list switches the fragment to edit mode; it is read starting from onCreateView,
     * so it must be set before then.
     */
    public void setOldOrderItems(List<OrdersResponseDataItems> oldOrderItems) {
        this.oldOrderItems = oldOrderItems;
    }

    /**
     * The id is sent with every basket add made from this fragment.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onShouldStop() {

    }

    @Override
    public void onShouldRestart() {

    }
}
