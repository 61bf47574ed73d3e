/*
 * Shows one market's basket and keeps it in step with the server. onCreateView queues
 * BasketItemsJob, and the BasketResponse handler fills the adapter, the cart badge, the checkout
 * button and the total, then copies each item's quantity onto the market screen's products. Every
 * quantity change from the adapter goes out as AddBasketItemJob behind the progress dialog; the
 * AddBasketItemResponse that follows queues a fresh read and closes the dialog. marketId is the
 * key for every one of these calls, and the products list goes back on the bus when the fragment
 * is destroyed.
 */
package app.weldenex.ui.fragments.basket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.jobs.get.BasketItemsJob;
import app.weldenex.jobs.post.AddBasketItemJob;
import app.weldenex.models.api.basket.AddBasketIItemResponse;
import app.weldenex.models.api.basket.items.BasketResponse;
import app.weldenex.models.api.basket.items.BasketResponseDataItems;
import app.weldenex.models.api.markets.MarketResponseData;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.adapters.BasketItemsAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import com.birbit.android.jobqueue.JobManager;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The basket of one market: its items with plus, minus and delete, the total, and the button that
 * opens the checkout form. Every change is sent with AddBasketItemJob and the basket is then read
 * again, so rows and total always come from the server.
 */
public class MainBasketFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, BasketItemsAdapter.AdapterListener {

    /**
     * Set by the injection in onCreate, before onCreateView uses it; it stays non-private so the
     * member injector can write it.
     */
    @Inject
    JobManager jobManager;

    /**
     * The market screen's product list (null after a re-order). Its quantities follow the basket,
     * and it is posted back when this screen closes.
     */
    private List<ProductsResponseData> products;
    /**
     * Kept both in this field and in the "market_id" argument; onCreate prefers the argument, so a
     * re-created fragment still knows its market.
     */
    private String marketId;
    /**
     * Created with an empty list so the RecyclerView has an adapter before the first response
     * arrives; each response's items are then handed to addItem.
     */
    BasketItemsAdapter adapter = new BasketItemsAdapter(this, new ArrayList<BasketResponseDataItems>());

    TextView screenTitleTextView;
    TextView totalPriceTextView;
    RippleView backRippleView;
    RippleView completeOrderRippleView;
    RotateLoading progressBar;
    RecyclerView recyclerView;

    public static MainBasketFragment newInstance(List<ProductsResponseData> products, String marketId) {
        MainBasketFragment fragment = new MainBasketFragment();
        fragment.products = products;
        fragment.marketId = marketId;
        // Only marketId goes into the arguments; products does not, so a re-created fragment has a
        // null products list and skips the quantity copying.
        Bundle args = new Bundle();
        args.putString("market_id", marketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which queues a job through jobManager right away.
        AppData.getInstance().getAppComponent().inject(this);
        if (getArguments() != null)
            marketId = getArguments().getString("market_id", marketId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.main_basket_layout, container, false);
        screenTitleTextView = view.findViewById(R.id.screenTitleTextView);
        totalPriceTextView = view.findViewById(R.id.totalPriceTextView);
        backRippleView = view.findViewById(R.id.backRippleView);
        completeOrderRippleView = view.findViewById(R.id.completeOrderRippleView);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);

        backRippleView.setOnRippleCompleteListener(this);
        completeOrderRippleView.setOnRippleCompleteListener(this);
        // Hidden until a response shows there is at least one item to order.
        completeOrderRippleView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
        // The answer comes back as a BasketResponse to onMessageEvent below, which stops this
        // spinner.
        jobManager.addJobInBackground(new BasketItemsJob(ApplicationActivity.getPriority(), marketId));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The market screen below redraws its products with the quantities set here.
        if (products != null)
            EventBus.getDefault().post(products);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasketResponse response) {
        progressBar.stop();
        progressBar.setVisibility(View.GONE);
        // An empty basket comes without data.
        List<BasketResponseDataItems> items = response.getData() != null && response.getData().getItems() != null ? response.getData().getItems() : new ArrayList<BasketResponseDataItems>();
        // Example: a response with data but no items gives an empty list, so the badge shows 0 and
        // the checkout button stays hidden.
        adapter.addItem(items);
        ((ApplicationActivity) getActivity()).setCartItemsNum(items.size());
        completeOrderRippleView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // When data is null the total is not touched, so the label keeps whatever text it had
        // before.
        if (response.getData() != null)
            totalPriceTextView.setText(LanguageDictionary.getInstance().completeOrder(getActivity()) + " " + response.getData().getTotal_price_formatted());
        if (products != null) {
            // For each product, the last basket item with a matching id wins, and a product absent
            // from the basket is reset to 0. Example: basket items {product 7, quantity 3} with
            // products 7 and 9 give quantities 3 and 0.
            for (ProductsResponseData product : products) {
                int quantity = 0;
                for (BasketResponseDataItems item : items) {
                    if (item.getProduct_id() == product.getId())
                        quantity = item.getQuantity();
                }
                product.setQuantity(quantity);
                // Only products that came with a basket object get that object's count updated as
                // well.
                if (product.getBasket() != null)
                    product.getBasket().setQuantity(quantity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddBasketIItemResponse response) {
        // Every change is followed by a full re-read. The dialog opened in onAddToCartClick closes
        // here, and the re-read then updates rows and total without starting the spinner.
        jobManager.addJobInBackground(new BasketItemsJob(ApplicationActivity.getPriority(), marketId));
        dialog.cancel();
    }

    // Adapter listener ////////////////////////////////////////////////////////////////////////////

    @Override
    public void onItemClick(BasketResponseDataItems item) {
    }

    @Override
    public void onItemDeleteClick(BasketResponseDataItems item) {
        // Deleting goes through the same quantity update, so the server receives whatever quantity
        // the item holds at this point.
        onAddToCartClick(item);
    }

    /**
     * The adapter has already set the new quantity on item; 0 removes it from the basket.
     */
    @Override
    public void onAddToCartClick(BasketResponseDataItems item) {
        // Form fields for AddBasketItemJob, with ids and quantity sent as decimal strings.
        // Example: product 12 with quantity 2 gives product_id "12" and quantity "2".
        Map<String, String> cartProduct = new HashMap<>();
        cartProduct.put("market_id", marketId);
        cartProduct.put("product_id", item.getProduct_id() + "");
        cartProduct.put("quantity", item.getQuantity() + "");
        jobManager.addJobInBackground(new AddBasketItemJob(ApplicationActivity.getPriority(), cartProduct));
        // Stays up until the AddBasketItemResponse handler cancels it.
        dialog.show();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                // Leaves through the activity's own back handling.
                getActivity().onBackPressed();
                break;
            case R.id.completeOrderRippleView:
                // The form orders for the selected market, which is not set yet when the basket
                // was picked from home.
                MarketResponseData market = ((ApplicationActivity) getActivity()).getSelectedMarket();
                // Compared as strings: a selected market with id 5 matches marketId "5", so an
                // existing selection for this market is kept; otherwise a market built from
                // marketId alone replaces it.
                if (market == null || !marketId.equals(market.getId() + ""))
                    ((ApplicationActivity) getActivity()).setSelectedMarket(new MarketResponseData(marketId));
                ((ApplicationActivity) getActivity()).openBasketFormFragment();
                break;
            default:
                break;
        }
    }

    // App language ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onArabic() {
        // Only the title is set here; the total's label comes from LanguageDictionary in the
        // response handler.
        screenTitleTextView.setText(getResources().getString(R.string.ar_1093));
    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(getResources().getString(R.string.en_1093));
    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(getResources().getString(R.string.ku_1093));
    }
}
