/*
 * Shows one product's details: image, name, prices with any discount, stock state and
 * specifications, plus rows of similar and suggested products. It also offers controls for
 * favoriting the product and for its basket quantity. Network work goes through the injected
 * JobManager as background jobs, and the results come back as EventBus events that the
 * onMessageEvent overloads handle on the main thread. Basket changes are optimistic: the quantity
 * on item changes first, the new total is sent, and previousQuantity lets the response handler
 * roll back when no basket comes back.
 */
package app.weldenex.ui.fragments.market.products;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ReactionEvent;
import app.weldenex.jobs.get.SimilarProductsJob;
import app.weldenex.jobs.post.AddBasketItemJob;
import app.weldenex.jobs.post.ReactionsJob;
import app.weldenex.models.ImageModel;
import app.weldenex.models.api.basket.AddBasketIItemResponse;
import app.weldenex.models.api.basket.BasketQuantity;
import app.weldenex.models.api.similar.SimilarSuggestedResponse;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.models.products.Property;
import app.weldenex.tools.Device;
import app.weldenex.tools.Helpers;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.adapters.SpecificationsAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.google.gson.Gson;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets taps from the add-to-cart, favorite and back ripple views through onComplete. Gets language
 * and back callbacks from ApplicationActivity while registered as its listener.
 */
public class ProductDetailsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener
        , ApplicationActivity.ApplicationListener {

    public static final String ARG_SEARCH = "search";
    /**
     * Set each time onCreateView binds the views; released in onDestroyView.
     */
    Unbinder unbinder;
    @Inject
    JobManager jobManager;
    Dialog dialog;
    boolean isConnectionWithServer;
    @BindView(R.id.favoriteRippleView)
    RippleView favoriteRippleView;
    @BindView(R.id.favoriteIcon)
    ImageView favoriteIcon;
    @BindView(R.id.itemsQuantityView)
    PercentRelativeLayout cartQuantityView;
    @BindView(R.id.addToCartRippleView)
    RippleView addToCartRippleView;
    /**
     * Request body for ReactionsJob. product_id and reaction_type are set in onCreateView;
     * reaction_status is set on each favorite tap from the current state.
     */
    Map<String, String> dataParameter = new HashMap<>();
    /**
     * Request body for AddBasketItemJob, reused for every request. market_id is set in
     * onCreateView; product_id and the absolute target quantity are set in onAddToCartClick.
     */
    Map<String, String> cartProduct = new HashMap<>();
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.similarProgressBar)
    RotateLoading similarProgressBar;
    @BindView(R.id.suggestedProgressBar)
    RotateLoading suggestedProgressBar;
    @BindView(R.id.priceTextView)
    TextView priceTextView;
    @BindView(R.id.quantityTextView)
    TextView quantityTextView;
    @BindView(R.id.totalPriceTextView)
    TextView totalPriceTextView;
    @BindView(R.id.footerView)
    PercentLinearLayout footerView;
    @BindView(R.id.cartControlView)
    PercentRelativeLayout cartControlView;
    @BindView(R.id.imageContainer)
    PercentRelativeLayout imageContainer;
    @BindView(R.id.similarTextView)
    TextView similarTextView;
    @BindView(R.id.suggestedTextView)
    TextView suggestedTextView;
    @BindView(R.id.similarView)
    PercentLinearLayout similarView;
    @BindView(R.id.suggestedView)
    PercentLinearLayout suggestedView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.oldPriceView)
    PercentRelativeLayout oldPriceView;
    @BindView(R.id.oldPriceTextView)
    TextView oldPriceTextView;
    @BindView(R.id.lineOldPriceView)
    View lineOldPriceView;
    @BindView(R.id.similarHorizontalScrollView)
    HorizontalScrollView similarHorizontalScrollView;
    @BindView(R.id.suggestedHorizontalScrollView)
    HorizontalScrollView suggestedHorizontalScrollView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.shareRippleView)
    RippleView shareRippleView;
    @BindView(R.id.discountRateView)
    PercentRelativeLayout discountRateView;
    @BindView(R.id.discountRateTextView)
    TextView discountRateTextView;
    @BindView(R.id.outStockTextView)
    TextView outStockTextView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.doneLabelTextView)
    TextView doneLabelTextView;
    @BindView(R.id.plusImageView)
    ImageView plusImageView;
    @BindView(R.id.minusImageView)
    ImageView minusImageView;
    /**
     * The product shown here. Its basket quantity and favorite flag are changed in place as the
     * user acts, so it carries the latest local state.
     */
    private ProductsResponseData item;
    private String marketId;
    /**
     * Formatted basket total. It starts from the caller's value, is replaced by each successful
     * basket response, and is passed on when a similar product is opened.
     */
    private String basketPrice;
    /**
     * Basket quantity before the pending change, or null when no change is pending. The basket
     * response handler uses it to roll back and then clears it.
     */
    private Long previousQuantity;
    @BindView(R.id.propertiesRecyclerView)
    RecyclerView propertiesRecyclerView;
    @BindView(R.id.propertiesHeaderTextView)
    TextView propertiesHeaderTextView;

    /**
     * The item, market id and basket price also go into the arguments, so a fragment the system
     * re-creates has them. onCreateView dereferences item with no null check.
     */
    public static ProductDetailsFragment newInstance(String marketId, String basketPrice,
                                                     ProductsResponseData item) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.setItem(item);
        fragment.setMarketId(marketId);
        fragment.setBasketPrice(basketPrice);
        Bundle args = new Bundle();
        // Serialized with Gson so that onCreate can rebuild the item with the same library. The
        // setters above cover the usual case, where this same instance stays in use.
        args.putString("item", new Gson().toJson(item));
        args.putString("market_id", marketId);
        args.putString("basket_price", basketPrice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers as the activity's application listener only between onResume and onPause. The
     * activity's language and back calls therefore reach this fragment only while it is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle args = getArguments();
        if (args != null) {
            args.containsKey(ARG_SEARCH);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        // item is null only when the fragment was created without the setters, for example when
        // re-created through its no-argument constructor. In that case all three values are read
        // back from the arguments written by newInstance, which must therefore be present.
        if (item == null) {
            item = new Gson().fromJson(getArguments().getString("item"), ProductsResponseData.class);
            marketId = getArguments().getString("market_id");
            basketPrice = getArguments().getString("basket_price");
        }
    }

    /**
     * Behaves like the back button, leaving through the activity's back handling.
     */
    public void priceBtn() {
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.product_details_fragment, container, false);
        // Binds the @BindView fields. They stay valid until onDestroyView unbinds them, which sets
        // them back to null.
        unbinder = ButterKnife.bind(this, rootView);
        // The empty listener makes the control area clickable. Taps on its empty parts are
        // consumed there instead of reaching views behind it.
        cartControlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        addToCartRippleView.setOnRippleCompleteListener(this);
        favoriteRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        // product_id and reaction_type stay fixed for this screen; only reaction_status changes
        // per tap.
        dataParameter.put("product_id", item.getId() + "");
        cartProduct.put("market_id", marketId);
        dataParameter.put("reaction_type", "favorite");
        // One progress dialog is shared by the favorite and basket requests. It is shown when a
        // request starts and cancelled by the matching response handler.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        Helpers.setupLanguageUI(getActivity(), rootView);
        // Arabic and Kurdish right-align the old price, price, name and stock texts; English
        // left-aligns them.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                oldPriceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                priceTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                nameTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                outStockTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }

            @Override
            public void onEnglish() {
                oldPriceView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                priceTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                nameTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                outStockTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            }

            @Override
            public void onKurdish() {
                oldPriceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                priceTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                nameTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                outStockTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            }
        });
        // Both spinners run until the SimilarSuggestedResponse event arrives from the job started
        // further down.
        similarProgressBar.start();
        similarProgressBar.setVisibility(View.VISIBLE);
        suggestedProgressBar.start();
        suggestedProgressBar.setVisibility(View.VISIBLE);
        propertiesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list scrolls along with the outer NestedScrollView rather
        // than on its own.
        propertiesRecyclerView.setNestedScrollingEnabled(false);
        try {
            // The header and adapter appear only for a non-empty property list. Otherwise, or on
            // any exception, the header keeps its layout visibility and the list stays empty.
            if (item.getProperties() != null &&
                    item.getProperties() != null && item.getProperties().size() > 0) {
                propertiesHeaderTextView.setVisibility(View.VISIBLE);
                SpecificationsAdapter specificationsAdapter = new SpecificationsAdapter(new SpecificationsAdapter.AdapterListener() {
                    @Override
                    public void onItemClick(Property property) {
                    }
                }, item.getProperties());
                propertiesRecyclerView.setAdapter(specificationsAdapter);
            }
        } catch (Exception e) {

        }

        // Shares the title as the subject and the share URL as the body through the system
        // chooser. Any exception is swallowed.
        shareRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, item.getShare_url());
                    startActivity(Intent.createChooser(sharingIntent, "Share text to..."));
                } catch (Exception e) {
                }
            }
        });
        // Chooses between the add-to-cart button and the quantity controls, based on the basket
        // quantity already on item.
        updateFotter();
        try {
            // When the product is in stock, the label is hidden. When it is out of stock, the
            // label gets the text for the current language and keeps its layout visibility.
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    if (item.isIs_out_of_stock()) {
                        outStockTextView.setText(getResources().getString(R.string.out_stock_ar));
                    } else
                        outStockTextView.setVisibility(View.GONE);
                }

                @Override
                public void onEnglish() {
                    if (item.isIs_out_of_stock()) {
                        outStockTextView.setText(getResources().getString(R.string.out_stock_en));
                    } else
                        outStockTextView.setVisibility(View.GONE);
                }

                @Override
                public void onKurdish() {
                    if (item.isIs_out_of_stock()) {
                        outStockTextView.setText(getResources().getString(R.string.out_stock_ku));
                    } else
                        outStockTextView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            priceTextView.setText(item.getFinal_price());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image spinner runs until the Glide callbacks below stop it, whether the load
        // succeeds or fails.
        progressBar.start();
        try {

            // With a discount, the undiscounted price is shown alongside lineOldPriceView and the
            // formatted rate badge; the final price was already set above. Without one, the old
            // price row, the line and the badge are hidden. A missing discount object throws into
            // the catch, which leaves these views as laid out.
            if (item.getDiscount().getExist()) {
                lineOldPriceView.setVisibility(View.VISIBLE);
                oldPriceTextView.setText(item.getPrice() + " ");
                discountRateTextView.setText(item.getDiscount().getRate_formatted());
                discountRateView.setVisibility(View.VISIBLE);
            } else {
                oldPriceView.setVisibility(View.GONE);
                lineOldPriceView.setVisibility(View.GONE);
                discountRateView.setVisibility(View.GONE);
            }
        } catch (Exception e) {


            e.printStackTrace();
        }
        // The heart icon mirrors the favorite flag. This read is outside any try, so
        // user_reactions must be present on item.
        if (item.getUser_reactions().getFavorite()) {
            favoriteIcon.setImageResource(R.drawable.heart_on);
        } else {
            favoriteIcon.setImageResource(R.drawable.heart_off);
        }

        // Requests similar and suggested products for this item; the answer arrives as a
        // SimilarSuggestedResponse event.
        jobManager.addJobInBackground(new SimilarProductsJob(BaseActivity.getPriority(), item.getId() + ""));

        try {
            // Loads the large conversion as a bitmap and caches it on disk. The request is tied to
            // the activity, not the fragment, so its callbacks can run after onDestroyView has set
            // the bound views to null. The try blocks in the callbacks absorb that case.
            Glide.with(getActivity()).
                    load(item.getImage().getConversions().
                            getLarge().getUrl()).asBitmap().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    try {
                        progressBar.stop();
                        imageView.setImageBitmap(resource);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    try {
                        progressBar.stop();
                    } catch (Exception ignored) {
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the image opens a full-screen viewer holding only the large image, with a
        // failure drawable and a progress drawable for its loading states.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageModel> images = new ArrayList<>();

                GenericDraweeHierarchyBuilder builder =
                        GenericDraweeHierarchyBuilder.newInstance(getResources())
                                .setFailureImage(getResources().getDrawable(R.drawable.net))
                                .setProgressBarImage(getResources().getDrawable(R.drawable.progress));
                images.add(new ImageModel(item.getImage().getConversions().
                        getLarge().getUrl()));
                new ImageViewer.Builder<>(getActivity(), images)
                        .setFormatter(new ImageViewer.Formatter<ImageModel>() {
                            @Override
                            public String format(ImageModel customImage) {
                                return customImage.getUrl();
                            }
                        }).setCustomDraweeHierarchyBuilder(builder).show().setClick();
            }
        });
        // The name view shows the description, while sharing uses the title.
        nameTextView.setText(item.getDescription());
        return rootView;
    }

    /**
     * Stops both loading spinners first, whatever the response holds. Each section's title and
     * scroller are shown only for a non-empty list. For example, 3 similar items and an empty
     * suggested list show only the similar row. With no data at all, both sections keep their
     * layout visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SimilarSuggestedResponse baseResponse) {
        similarProgressBar.stop();
        similarProgressBar.setVisibility(View.GONE);
        suggestedProgressBar.stop();
        suggestedProgressBar.setVisibility(View.GONE);
        if (baseResponse.getData() != null) {
            if (baseResponse.getData().getSimilar() != null && baseResponse.getData().getSimilar().size() > 0) {
                similarTextView.setVisibility(View.VISIBLE);
                similarHorizontalScrollView.setVisibility(View.VISIBLE);
            } else {
                similarTextView.setVisibility(View.GONE);
                similarHorizontalScrollView.setVisibility(View.GONE);
            }
            if (baseResponse.getData().getSuggested() != null && baseResponse.getData().getSuggested().size() > 0) {
                suggestedHorizontalScrollView.setVisibility(View.VISIBLE);
                suggestedTextView.setVisibility(View.VISIBLE);
            } else {
                suggestedHorizontalScrollView.setVisibility(View.GONE);
                suggestedTextView.setVisibility(View.GONE);

            }
            // fillSimilar clears each container before filling it, so a repeated event replaces
            // the rows instead of adding to them. A null list leaves the container empty.
            fillSimilar(similarView, baseResponse.getData().getSimilar());
            fillSimilar(suggestedView, baseResponse.getData().getSuggested());
        }
    }

    /**
     * Builds one grid_product_item row per product and appends it to the given container. The loop
     * variable item shadows the field, so inside the loop item means the listed product, not the
     * one on this screen.
     */
    public void fillSimilar(PercentLinearLayout similarView,
                            List<ProductsResponseData> similarProducts) {
        similarView.removeAllViews();
        if (similarProducts == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (final ProductsResponseData item : similarProducts) {
            // Inflated without a parent, so the row gets its layout params from addView at the end
            // of the loop.
            final View view = inflater.inflate(R.layout.grid_product_item, null);
            // Each row gets its own holder, which the language callback, Glide target and click
            // listeners below capture.
            final ViewHolder viewHolder = new ViewHolder(view);

            viewHolder.progressBar.start();
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    viewHolder.oldPriceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    viewHolder.priceTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    viewHolder.nameTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }

                @Override
                public void onEnglish() {
                    viewHolder.oldPriceView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    viewHolder.priceTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    viewHolder.nameTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                }

                @Override
                public void onKurdish() {
                    viewHolder.oldPriceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    viewHolder.priceTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    viewHolder.nameTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            });


            viewHolder.nameTextView.setText(item.getTitle() + "");
            viewHolder.priceTextView.setText(item.getFinal_price());
            // Loads the medium image resized to 200 by 200. As with the main image, a failed load
            // only stops the row's spinner.
            Glide.with(getActivity()).load(item.getImage().getConversions().getMedium().getUrl()).override(200, 200).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    try {
                        viewHolder.imageView.setImageDrawable(resource);
                        viewHolder.progressBar.stop();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    try {
                        viewHolder.progressBar.stop();
                    } catch (Exception ignored) {
                    }
                }
            });

            // Opens the details of the listed product with this screen's market id. basketPrice is
            // read when the row is tapped, so the latest confirmed total is passed on.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ApplicationActivity) getActivity()).openProductDetailsFragment(marketId, basketPrice, item);
                }
            });
            // A product already in the basket shows its basket count in itemsQuantityView and
            // hides the add area. Otherwise the count reads 0, and the add area shows only when
            // stock is positive. For example, stock 5 with unit description kg shows 5 with kg on
            // a second line, or just 5 without a unit.
            if (item.getBasket() != null && item.getBasket().getQuantity() > 0) {

                viewHolder.itemsQuantityView.setVisibility(View.VISIBLE);
                viewHolder.cartQuantityView.setVisibility(View.GONE);
                viewHolder.quantityStaticTextView.setText(item.getBasket().getQuantity() + "");
            } else {

                viewHolder.itemsQuantityView.setVisibility(View.GONE);
                viewHolder.quantityStaticTextView.setText(0 + "");
                if (item.getQuantity() > 0) {

                    viewHolder.cartQuantityView.setVisibility(View.VISIBLE);
                    viewHolder.cartQuantityView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    viewHolder.quantityTextView.setText(item.getQuantity() + ""
                            + ((item.getUnit() != null) ? ("\n" + item.getUnit().getDesc()) : ("")));
                } else
                    viewHolder.cartQuantityView.setVisibility(View.GONE);
            }
            // Without a discount, only the line and the rate badge are hidden; oldPriceView keeps
            // its layout visibility.
            if (item.getDiscount().getExist()) {
                viewHolder.lineOldPriceView.setVisibility(View.VISIBLE);
                viewHolder.oldPriceTextView.setText(item.getPrice() + " ");
                viewHolder.discountRateTextView.setText(item.getDiscount().getRate_formatted());
                viewHolder.discountRateView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineOldPriceView.setVisibility(View.GONE);
                viewHolder.discountRateView.setVisibility(View.GONE);
            }
            // The remove icon shows only for a basket count of exactly 1; every other case,
            // including no basket, gets the minus icon.
            if (item.getBasket() != null && item.getBasket().getQuantity() == 1) {
                viewHolder.minusImageView.setImageResource(R.drawable.remove);
            } else {
                viewHolder.minusImageView.setImageResource(R.drawable.minus);
            }
            similarView.addView(view);
        }
    }

    /**
     * Shows the quantity controls when the basket holds at least one unit, and the add-to-cart
     * button otherwise. The total text is replaced only when basketPrice is non-null, so a null
     * leaves the previous text.
     */
    private void updateFotter() {
        if (item.getBasket() != null && item.getBasket().getQuantity() > 0) {
            addToCartRippleView.setVisibility(View.GONE);
            cartControlView.setVisibility(View.VISIBLE);
            quantityTextView.setText("" + item.getBasket().getQuantity());
            if (basketPrice != null) {
                totalPriceTextView.setText(basketPrice);
            }
        } else {
            addToCartRippleView.setVisibility(View.VISIBLE);
            cartControlView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the absolute target quantity, not a step. The caller has already changed the basket
     * quantity on item, so a basket object must exist here. For example, quantity 2 with plus
     * tapped sends 3. The progress dialog stays up until the AddBasketIItemResponse handler
     * cancels it.
     */
    public void onAddToCartClick() {
        cartProduct.put("product_id", item.getId() + "");
        cartProduct.put("quantity", item.getBasket().getQuantity() + "");
        jobManager.addJobInBackground(new AddBasketItemJob(BaseActivity.getPriority(), cartProduct));
        dialog.show();
    }

    /**
     * When the response carries a basket, the local quantity is kept, and the footer, total and
     * quantity text are refreshed. The total is also stored for later screens. Otherwise the
     * quantity goes back to previousQuantity: for example, 3 raised to 4 returns to 3. The
     * quantity text changes only on success, so a rollback needs no redraw. previousQuantity is
     * cleared either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AddBasketIItemResponse baseResponse) {
        dialog.cancel();
        if (baseResponse.getData() != null && baseResponse.getData().getBasket() != null) {
            updateFotter();
            totalPriceTextView.setText(baseResponse.getData().getBasket().getTotal_price_formatted());
            basketPrice = baseResponse.getData().getBasket().getTotal_price_formatted();
            quantityTextView.setText("" + item.getBasket().getQuantity());
        } else if (previousQuantity != null && item.getBasket() != null) {
            item.getBasket().setQuantity(previousQuantity);
        }
        previousQuantity = null;
    }

    /**
     * Sets the fixed screen texts from the Arabic strings; onEnglish and onKurdish below do the
     * same with their own strings.
     */
    @Override
    public void onArabic() {
        screenTitleTextView.setText(getResources().getString(R.string.ar_0165));
        doneLabelTextView.setText(getResources().getString(R.string.ar_0166));
        similarTextView.setText(getResources().getString(R.string.ar_0167));
        suggestedTextView.setText(getResources().getString(R.string.ar_0168));
        propertiesHeaderTextView.setText(getResources().getString(R.string.ar_9115));
    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(getResources().getString(R.string.en_0165));
        doneLabelTextView.setText(getResources().getString(R.string.en_0166));
        similarTextView.setText(getResources().getString(R.string.en_0167));
        suggestedTextView.setText(getResources().getString(R.string.en_0168));
        propertiesHeaderTextView.setText(getResources().getString(R.string.en_9115));
    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(getResources().getString(R.string.ku_0165));
        doneLabelTextView.setText(getResources().getString(R.string.ku_0166));
        similarTextView.setText(getResources().getString(R.string.ku_0167));
        suggestedTextView.setText(getResources().getString(R.string.ku_0168));
        propertiesHeaderTextView.setText(getResources().getString(R.string.ku_9115));

    }

    /**
     * Shows the shared dialog unless it is already showing or has not been created yet.
     */
    public void showProgress() {

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onShouldRestart() {

    }

    /**
     * Cancels the dialog opened by the favorite tap. With a response, status "1" marks the item as
     * a favorite and any other value unmarks it. The flag and the icon change together, so the
     * next tap sends the opposite status. Without a response, both stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ReactionEvent baseResponse) {
        dialog.cancel();
        if (baseResponse.getBaseResponse() != null) {
            if (baseResponse.getReactionStatus().equals("1")) {
                item.getUser_reactions().setFavorite(true);
                favoriteIcon.setImageResource(R.drawable.heart_on);
            } else {
                favoriteIcon.setImageResource(R.drawable.heart_off);
                item.getUser_reactions().setFavorite(false);

            }
        }
    }

    /**
     * Cancels background jobs tagged OffersJob and posts a stop request for them, then closes the
     * dialog if it is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }

    /**
     * A favorite tap sends the opposite of the current flag: status 0 when the item is a favorite,
     * 1 when it is not. The flag itself changes only when the ReactionEvent arrives.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.favoriteRippleView:
                dataParameter.put("reaction_status", item.getUser_reactions().getFavorite() ? "0" : "1");
                dialog.show();
                jobManager.addJobInBackground(new ReactionsJob(BaseActivity.getPriority(), dataParameter));
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.addToCartRippleView:
                // previousQuantity is the current count, or 0 when there is no basket. With no
                // basket, getBasket() returns null and the increment throws, so the catch creates
                // a basket of 1 and sends that. For example, count 2 becomes 3, and no basket
                // becomes 1.
                previousQuantity = item.getBasket() != null ? item.getBasket().getQuantity() : 0L;
                try {
                    item.getBasket().setQuantity(item.getBasket().getQuantity() + 1L);
                    onAddToCartClick();
                } catch (Exception e) {
                    item.setBasket(new BasketQuantity(1L));
                    onAddToCartClick();
                }
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }


    /**
     * Releases the bindings made in onCreateView, setting the bound fields back to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();


    }

    /**
     * Clears the listener registration before calling the activity's own back handling, so that
     * handling no longer finds this fragment registered.
     */
    @Override
    public void onBackPressed() {

        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();

    }


    /**
     * Cancels the dialog only if it is showing, so repeated calls do nothing extra.
     */
    public void stopProgresses() {

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * One instance per row built by fillSimilar, kept alive by that row's listeners and image
     * callbacks.
     */
    static class ViewHolder {
        RotateLoading progressBar;
        ImageView imageView;

        TextView nameTextView;
        TextView priceTextView;
        TextView discountRateTextView;
        TextView quantityStaticTextView;
        PercentRelativeLayout oldPriceView;
        TextView oldPriceTextView;
        View lineOldPriceView;
        PercentRelativeLayout itemsQuantityView;
        PercentRelativeLayout cartQuantityView;
        ImageView plusImageView;
        ImageView minusImageView;
        TextView quantityTextView;
        RippleView addToCartRippleView;
        PercentRelativeLayout discountRateView;

        // Views are bound by ProductDetailsFragment$ViewHolder_ViewBinding.
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Also resets isConnectionWithServer. Cancels every job carrying the OffersJob tag and posts a
     * JobStopRequest with the same tag. Any exception is ignored.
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
     * Used by newInstance; the same values also travel in the arguments.
     */
    public void setItem(ProductsResponseData item) {
        this.item = item;
    }

    public void setBasketPrice(String basketPrice) {
        this.basketPrice = basketPrice;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    /**
     * Plus and minus each change the basket quantity by one and send the new total, keeping
     * previousQuantity for rollback. For example, quantity 2 sends 3 on plus and 1 on minus. A
     * basket object is required here; updateFotter shows these controls only when the basket
     * quantity is positive.
     */
    @OnClick({R.id.plusImageView, R.id.minusImageView})
    public void onViewClicked(View view) {
        previousQuantity = item.getBasket().getQuantity();
        switch (view.getId()) {
            case R.id.plusImageView:
                item.getBasket().setQuantity(item.getBasket().getQuantity() + 1L);
                onAddToCartClick();
                break;
            case R.id.minusImageView:
                item.getBasket().setQuantity(item.getBasket().getQuantity() - 1L);
                onAddToCartClick();
                break;
        }
    }
}
