/*
 * Runs the home screen: onCreateView builds the views, wires the buttons and queues background
 * jobs, and results come back through the main-thread onMessageEvent overloads, which fill the ads
 * strip, the cart badge, the markets grid and three banner displays. Address and market data flow
 * in a chain: an AddressesResponse from home gets the device location prepended, the
 * UpdateHomeEvent handler then calls fetchDataFromServer, that queues a MarketsJob, and a
 * MarketResponse is cached in the data field and drawn by bindData. The data field is the shared
 * state: when it is null, bindData requests data again instead of drawing. Every handler casts the
 * host to ApplicationActivity.
 */
package app.weldenex.ui.fragments.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.main.UpdateHomeEvent;
import app.weldenex.jobs.get.AddressesJob;
import app.weldenex.jobs.get.BasketHomeJob;
import app.weldenex.jobs.get.MarketsJob;
import app.weldenex.models.api.addresses.AddressesResponse;
import app.weldenex.models.api.addresses.Location;
import app.weldenex.models.api.basics.BasicsResponse;
import app.weldenex.models.api.basket.AddBasketIItemResponse;
import app.weldenex.models.api.markets.MarketResponse;
import app.weldenex.models.api.markets.MarketResponseData;
import app.weldenex.models.basics.SliderData;
import app.weldenex.models.basket.HomeBasketResponse;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.adapters.BannerAdapter;
import app.weldenex.ui.adapters.MarketsAdapter;
import app.weldenex.ui.fragments.OverlapFragment;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.fragments.dialog.BasketsDialog;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.DefaultChildSelectionListener;
import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.nlopez.smartlocation.SmartLocation;

import java.util.List;

import javax.inject.Inject;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;
import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, MarketsAdapter.AdapterListener {
    /**
     * Set to true when a markets request is queued, and set back to false when a market response
     * or a home-origin address response is handled.
     */
    boolean isConnectionWithServer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bannerProgressBar)
    RotateLoading bannerProgressBar;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.discrete_scroll_view)
    RecyclerView discreteScrollView;
    @BindView(R.id.locationTypeTextView)
    TextView locationTypeTextView;
    @BindView(R.id.moreTextView)
    TextView moreTextView;
    @BindView(R.id.marketsTextView)
    TextView marketsTextView;
    @BindView(R.id.itemsNumTextView)
    TextView itemsNumTextView;
    @BindView(R.id.cartBtn)
    PercentRelativeLayout cartBtn;
    @BindView(R.id.moreRippleView)
    RippleView moreRippleView;
    @BindView(R.id.locationTypeBtn)
    PercentLinearLayout locationTypeBtn;
    @BindView(R.id.logoRippleView)
    RippleView logoRippleView;
    @BindView(R.id.languageRippleView)
    RippleView languageRippleView;
    @BindView(R.id.bannerViewFlipper)
    ViewFlipper bannerViewFlipper;
    @BindView(R.id.supportFloatRippleView)
    RippleView supportFloatRippleView;
    @BindView(R.id.supportRippleView)
    RippleView supportRippleView;
    /**
     * Created in onCreateView; banner touches reach it through onTouchEvent, and its
     * CustomGestureDetector listener flips bannerViewFlipper on flings.
     */
    GestureDetector mGestureDetector;
    @BindView(R.id.sliderView)
    PercentLinearLayout sliderView;
    @BindView(R.id.sliderHorizontalScrollView)
    HorizontalScrollView sliderHorizontalScrollView;
    @BindView(R.id.adsLabelView)
    PercentRelativeLayout adsLabelView;
    /**
     * Last market response that had at least one non-empty list; null after a refresh or an empty
     * response, which makes bindData fetch instead of bind.
     */
    MarketResponse data;
    @BindView(R.id.overlap_pager)
    ViewPager overlapPager;
    @BindView(R.id.pager_container)
    PagerContainer pagerContainer;
    @BindView(R.id.bannerView)
    PercentRelativeLayout bannerView;
    Unbinder unbinder;
    @Inject
    JobManager jobManager;

    public HomeFragment() {
    }

    /**
     * Attaches an empty argument bundle; no values are passed to the fragment.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills jobManager from the application component; this must happen before onCreateView,
        // which queues jobs on it right away.
        AppData.getInstance().getAppComponent().inject(this);
    }

    /**
     * Precondition: onCreateView has already created mGestureDetector; the banner touch listener
     * is the caller.
     */
    public void onTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);
        // Fills every @BindView field from the inflated layout; all the view calls below depend on
        // this running first.
        unbinder = ButterKnife.bind(this, rootView);

        // On API 21 and up, the window has to draw the system bar backgrounds with the translucent
        // status flag cleared, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // Starts the endless 5-second fade-in, fade-out cycle of the floating support button.
        fadeInAnimation(supportFloatRippleView);
        // Opens the chat screen. The visitor name and email are added only when a token is stored,
        // and each put has its own catch, so a failure on the name still lets the email through.
        supportRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent chatIntent = new Intent(getActivity(), ChatWindowActivity.class);
                chatIntent.putExtra("KEY_GROUP_ID", "YOUR_LIVECHAT_GROUP_ID");
                if (AppRecord.get("token",null)!=null){
                    try {
                        chatIntent.putExtra("KEY_VISITOR_NAME", AppRecord.get("app.name", ""));
                    }catch (Exception e){}
                    try {
                        chatIntent.putExtra("KEY_VISITOR_EMAIL", AppRecord.get("app.email", ""));
                    }catch (Exception e){}
                }
                chatIntent.putExtra("KEY_LICENCE_NUMBER", "YOUR_LIVECHAT_LICENCE_NUMBER");
                getActivity().startActivity(chatIntent);
            }
        });
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        // Both spinners keep running until the MarketResponse handler stops them.
        bannerProgressBar.start();
        progressBar.start();

        // Returning true consumes the down event, so the rest of the gesture keeps arriving here;
        // a fling can only be detected from the full sequence.
        bannerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                onTouchEvent(motionEvent);
                return true;
            }
        });


        // Pull-to-refresh drops the cached data, hides the location button and empties the grid
        // before requesting again; bindData later shows the button again and ends the refresh
        // indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                data = null;
                locationTypeBtn.setVisibility(View.GONE);
                recyclerView.setAdapter(null);
                fetchDataFromServer();
            }
        });
        // Opens the ads screen through the host activity.
        moreRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openAdsFragment();
            }
        });
        // Built after the banner touch listener is set, but before any touch can arrive, since the
        // view is not shown until this method returns.
        mGestureDetector = new GestureDetector(getActivity(), new CustomGestureDetector());
        // Shows the activity's support options as a single-choice list, and the chosen index picks
        // the action: 0 dials the enquiry phone, 1 opens the chat screen, and any other index,
        // such as 2, opens a send link built from the stored messaging number. Any failure in
        // building the dialog is only logged.
        supportFloatRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                try {

                    new MaterialDialog.Builder(getActivity())
                            .title("")

                            .items(((ApplicationActivity) getActivity()).getSupports())
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    try {

                                        if (which == 0) {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in, so no call starts without the user's
                                            // confirmation.
                                            Uri number = Uri.fromParts("tel", AppRecord.get("enquiry.phone", ""), null);
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                            startActivity(callIntent);
                                        } else if (which == 1) {
                                            Intent chatIntent = new Intent(getActivity(), ChatWindowActivity.class);
                                            chatIntent.putExtra("KEY_GROUP_ID", "YOUR_LIVECHAT_GROUP_ID");
                                            if (AppRecord.get("token",null)!=null){
                                                try {
                                                    chatIntent.putExtra("KEY_VISITOR_NAME", AppRecord.get("app.name", ""));
                                                }catch (Exception e){}
                                                try {
                                                    chatIntent.putExtra("KEY_VISITOR_EMAIL", AppRecord.get("app.email", ""));
                                                }catch (Exception e){}
                                            }
                                            chatIntent.putExtra("KEY_LICENCE_NUMBER", "YOUR_LIVECHAT_LICENCE_NUMBER");
                                            getActivity().startActivity(chatIntent);
                                        } else {
                                            // The stored number is appended as is; an empty stored
                                            // value gives a link with no number.
                                            String url = "https://api.whatsapp.com/send?phone=" + AppRecord.get("enquiry.whats", "");
                                            try {
                                                PackageManager pm = getActivity().getPackageManager();
                                                // getPackageInfo throws NameNotFoundException when
                                                // the package is absent, so it works as an install
                                                // check; on failure a toast is shown and the link is
                                                // not opened.
                                                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                i.setData(Uri.parse(url));
                                                startActivity(i);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                Toast.makeText(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returning true lets the dialog accept the selection.
                                    return true; // allow selection
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Language picker: after a choice, the stored language changes and ApplicationActivity is
        // started fresh while the current one finishes, so every screen is rebuilt in the new
        // language.
        languageRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                try {

                    new MaterialDialog.Builder(getActivity())
                            .title(LanguageDictionary.getInstance().selectLanguage(getActivity()))

                            .items(((ApplicationActivity) getActivity()).getLanguages())
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    try {
                                        // The value is taken at the same index as the label shown,
                                        // so getLanguages and getLanguagesValue must stay aligned:
                                        // picking the second label stores
                                        // getLanguagesValue().get(1).
                                        AppRecord.put("language", ((ApplicationActivity) getActivity()).getLanguagesValue().get(which));
                                        getActivity().startActivity(new Intent(getActivity(), ApplicationActivity.class));
                                        getActivity().finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return true; // allow selection
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // With no delivery location yet, getTitle is called on null and throws; the catch
            // leaves the label with its layout text.
            locationTypeTextView.setText(LanguageDictionary.getInstance().deliveryTo(getActivity()) + " " + ((ApplicationActivity) getActivity()).getDeliveryLocation().getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Draws the ads strip at once from the basics response the activity already holds, without
        // waiting for an event; a null response just hides the strip.
        onMessageEvent(((ApplicationActivity) getActivity()).getBasicsResponse());
        // The markets grid shows four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Both jobs run in the background on the job queue; this method returns without waiting
        // for them.
        jobManager.addJobInBackground(new AddressesJob(ApplicationActivity.getPriority(), true));
        jobManager.addJobInBackground(new BasketHomeJob(ApplicationActivity.getPriority()));
        // Opens the baskets dialog; its updateView callback is empty, so closing the dialog does
        // not redraw this screen.
        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ApplicationActivity) getActivity()).openBasketsDialog(new BasketsDialog.Listener() {
                    @Override
                    public void updateView() {

                    }
                });
            }
        });
        return rootView;
    }

    /**
     * Rebuilds the horizontal ads strip. A null response, null slides or an empty slide list hides
     * both the strip and its label. Each slide is inflated, its large image starts loading, and
     * its click runs the slide's action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicsResponse basicsResponse) {
        if (basicsResponse != null && basicsResponse.getHome_slides() != null && basicsResponse.getHome_slides().size() > 0) {
            adsLabelView.setVisibility(View.VISIBLE);
            sliderHorizontalScrollView.setVisibility(View.VISIBLE);
            // Clears the old slides so that a repeat event does not add duplicates.
            sliderView.removeAllViews();
            for (final SliderData sliderData : basicsResponse.getHome_slides()) {
                View view = getLayoutInflater().inflate(R.layout.slider_item, null);
                final SliderViewHolder sliderViewHolder = new SliderViewHolder(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the action ids "market" and "url" do anything: market opens a
                        // market built from the slide's value, url opens the value with
                        // ACTION_VIEW. Any other id makes the click do nothing.
                        if (sliderData.getAction_type().getId().equals("market")) {
                            ((ApplicationActivity) getActivity()).setSelectedMarket(new MarketResponseData(sliderData.getValue()));
                            ((ApplicationActivity) getActivity()).openHomeMarketFragment();
                        } else if (sliderData.getAction_type().getId().equals("url")) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(sliderData.getValue()));
                            startActivity(intent);
                        }
                    }
                });
                // Each slide's spinner runs until Glide calls back; both the ready and the failed
                // callbacks stop it.
                sliderViewHolder.rotateLoading.start();
                try {
                    // A null anywhere in the image, conversions, large or url chain throws here;
                    // the empty catch lets the slide still be added below, without a load having
                    // started.
                    Glide.with(getActivity())
                            .load(sliderData.getImage().getConversions().getLarge().getUrl())
                            .asBitmap()
                            .placeholder(R.drawable.default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                    try {
                                        sliderViewHolder.imageView.setImageBitmap(resource);
                                        sliderViewHolder.rotateLoading.stop();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    try {
                                        sliderViewHolder.rotateLoading.stop();
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                } catch (Exception e) {
                }
                // The slide is added right away; the Glide target writes the bitmap into its
                // holder later.
                sliderView.addView(view);
            }
        } else {
            sliderHorizontalScrollView.setVisibility(View.GONE);
            adsLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * After any add-to-basket result, queues the same basket job that onCreateView queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddBasketIItemResponse response) {
        jobManager.addJobInBackground(new BasketHomeJob(ApplicationActivity.getPriority()));

    }

    /**
     * The badge shows the number of entries in the list, so 3 entries show "3". A null or empty
     * list hides the cart button. Exceptions, such as those from views already unbound, are
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final HomeBasketResponse data) {
        try {
            if (data.getData() != null && data.getData().size() > 0) {
                itemsNumTextView.setText(String.valueOf(data.getData().size()));
                cartBtn.setVisibility(View.VISIBLE);
            } else {
                cartBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both spinners stop whatever the response holds. If data or special is null, nothing else
     * happens. When both lists are empty, the screen is cleared and a dialog sends the user to
     * choose another address. Otherwise the response is cached and drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MarketResponse data) {
        isConnectionWithServer = false;
        progressBar.stop();

        bannerProgressBar.stop();

        if (data.getData() != null && data.getSpecial() != null && data.getData() != null) {

            // Only when both lists are empty; if just one is empty, bindData still draws the
            // other.
            if (data.getSpecial().size() == 0 && data.getData().size() == 0) {
                recyclerView.setAdapter(null);
                this.data = null;
                discreteScrollView.setAdapter(null);
                AppRecord.putInt("selected.loc.id", -2);
                // This handler already runs on the main thread, so runOnUiThread runs the block at
                // once.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("")
                                .setContentText(LanguageDictionary.getInstance().emptyMarket(getActivity()))
                                .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // After removeFragment, this fragment may no longer have
                                        // an activity, so the listener reopens home through the
                                        // activity it is given, not through getActivity.
                                        try {
                                            ((ApplicationActivity) getActivity()).removeFragment(HomeFragment.this);
                                            ((ApplicationActivity) getActivity()).openAddressesFragment(new AddressesFragment.Listener() {
                                                @Override
                                                public void onLocationSelect(Activity activity) {
                                                    ((ApplicationActivity) activity).openHomeFragment();
                                                }
                                            }, true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })

                                .show();
                    }
                });


            } else {
                // Must be cached before bindData, which reads this.data and would fetch again if
                // it were null.
                this.data = data;
                bindData();
            }
        }
    }

    /**
     * With cached data, draws the special list three ways (flipper pages, the carousel and the
     * overlap pager) and the regular list in the grid, then stops the refresh indicator. With no
     * data, it only calls fetchDataFromServer.
     */
    public void bindData() {
        if (this.data != null) {
            swipeRefreshLayout.setRefreshing(false);
            locationTypeBtn.setVisibility(View.VISIBLE);
            // Old pages are removed so that repeated binds do not pile up pages in the flipper.
            bannerViewFlipper.removeAllViews();
            // One flipper page per special market; tapping its image selects that market and opens
            // it.
            for (final MarketResponseData slider : this.data.getSpecial()) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.image_item, null);
                final ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ApplicationActivity) getActivity()).setSelectedMarket(slider);
                        ((ApplicationActivity) getActivity()).openHomeMarketFragment();
                    }
                });
                // The page's own spinner, stopped by either Glide callback.
                final RotateLoading rotateLoading = (RotateLoading) view.findViewById(R.id.rotateLoading);
                rotateLoading.start();
                try {
                    Glide.with(getActivity())
                            .load(slider.getCover().getConversions().getLarge().getUrl())
                            .asBitmap()
                            .placeholder(R.drawable.default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                    try {
                                        imageView.setImageBitmap(resource);
                                        rotateLoading.stop();
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    try {
                                        rotateLoading.stop();
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                    // The add is inside the try, so a page whose cover chain throws is left out,
                    // unlike the ads strip, which adds a slide in any case.
                    bannerViewFlipper.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Horizontal carousel with a zoom effect; it is attached to discreteScrollView further
            // down.
            CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
            layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
            // The heading is only shown here, when the list has items; this method never hides it.
            if (data.getData() != null && data.getData().size() > 0) {
                marketsTextView.setVisibility(View.VISIBLE);
            }

            // This fragment is the adapter's listener, so grid taps arrive at onItemClick below.
            MarketsAdapter marketsAdapter = new MarketsAdapter(this, data.getData());
            recyclerView.setAdapter(
                    marketsAdapter
            );
            BannerAdapter adapter = new BannerAdapter(new BannerAdapter.AdapterListener() {
                @Override
                public void onItemClick(MarketResponseData option, int position) {
                    ((ApplicationActivity) getActivity()).setSelectedMarket(option);
                    ((ApplicationActivity) getActivity()).openHomeMarketFragment();
                }
            }, this.data.getSpecial());

            // Overlap pager: each special market becomes one OverlapFragment page.
            pagerContainer.setOverlapEnabled(true);
            ViewPager pager = pagerContainer.getViewPager();
            MyFragmentPagerAdapter pagerAdapter =
                    new MyFragmentPagerAdapter(getChildFragmentManager(), this.data.getSpecial());
            // The offscreen limit equals the page count, so every page stays created; 5 specials
            // give a limit of 5. With no specials, ViewPager falls back to its minimum of 1.
            pager.setOffscreenPageLimit(pagerAdapter.getCount());
            pager.setAdapter(pagerAdapter);

            new CoverFlow.Builder()
                    .with(pager)
                    .scale(0.3f)
                    .pagerMargin(getResources().getDimensionPixelSize(R.dimen.overlap_pager_margin))
                    .spaceSize(0f)

                    .build();

            // A final copy is needed so the posted runnable can capture the pager.
            final ViewPager finalPager = pager;
            // Posted so it runs after the pager has made its pages. instantiateItem(0) then
            // returns the existing first page, and its view is raised by 8 px. If the page or its
            // view is not there yet, the exception is swallowed and no elevation is set.
            pager.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        ViewCompat.setElevation(((Fragment) finalPager.getAdapter().instantiateItem(finalPager, 0)).getView(), 8);
                    } catch (Exception e) {

                    }
                }
            });
            try {
                discreteScrollView.setLayoutManager(layoutManager);
                discreteScrollView.setAdapter(adapter);
                discreteScrollView.setHasFixedSize(true);
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                // Registers a center-item click listener for recyclerView with the carousel's
                // layout manager; a click shows the clicked child's layout position in a toast.
                DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
                    @Override
                    public void onCenterItemClicked(final RecyclerView recyclerView, final CarouselLayoutManager carouselLayoutManager, final View v) {
                        final int position = recyclerView.getChildLayoutPosition(v);
                        Toast.makeText(getActivity(), "" + position, Toast.LENGTH_SHORT).show();
                    }
                }, recyclerView, layoutManager);
                try {
                    // attachToRecyclerView throws IllegalStateException when the view already has
                    // a fling listener, which a second bindData with a new snap helper runs into,
                    // so it gets its own catch.
                    snapHelper.attachToRecyclerView(discreteScrollView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The indicator dots follow the overlap pager's pages.
                    indicator.setViewPager(pager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fetchDataFromServer();
        }
    }

    /**
     * Holds the views of one ads slide; the constructor fills them through the generated binding
     * and throws if any id is missing from the slide layout.
     */
    static class SliderViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.deliveryTimesTextView)
        TextView deliveryTimesTextView;
        @BindView(R.id.rotateLoading)
        RotateLoading rotateLoading;

        SliderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fades from opaque to transparent over 5000 ms, then hides the view and restarts the fade-in.
     * The restart always targets supportFloatRippleView, whatever view was passed in, and one full
     * visible-hidden cycle takes 10 s.
     */
    void fadeOutAnimation(final View viewToFadeOut) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(viewToFadeOut, "alpha", 1f, 0f);
        fadeOut.setDuration(5000);
        fadeOut.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The try guards the end callback, which can fire after the view has been
                // destroyed.
                try {
                    viewToFadeOut.setVisibility(View.GONE);
                    fadeInAnimation(supportFloatRippleView);
                } catch (Exception e) {

                }
            }

        });
        fadeOut.start();
    }

    /**
     * Fades in over 5000 ms. Its start shows the view at alpha 0 and its end launches
     * fadeOutAnimation, whose end launches this again, so the two keep chaining. Exceptions in
     * either listener are ignored.
     */
    void fadeInAnimation(final View viewToFadeIn) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(viewToFadeIn, "alpha", 0f, 1f);
        fadeIn.setDuration(5000);
        fadeIn.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    super.onAnimationStart(animation);
                    viewToFadeIn.setVisibility(View.VISIBLE);
                    viewToFadeIn.setAlpha(0.0f);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    fadeOutAnimation(supportFloatRippleView);
                } catch (Exception e) {

                }
            }

        });
        fadeIn.start();
    }

    /**
     * Acts only on responses marked as coming from home. It inserts the device-location entry at
     * index 0 of the response list itself, so it becomes the first delivery choice, hands that
     * list to the activity and then reloads the markets through the UpdateHomeEvent handler. A
     * null list skips the insert but still reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AddressesResponse response) {
        if (response.isFromHome()) {
            isConnectionWithServer = false;
            if (response.getData() != null) {
                response.getData().add(0, getDeviceLocation());
                ((ApplicationActivity) getActivity()).setDeliveryLocations(response.getData());
            }

            onMessageEvent(new UpdateHomeEvent());
        }
    }

    /**
     * Builds an address entry titled with the localized location word and id -1. Its coordinates
     * come from the activity's device location if set, else from SmartLocation's last known fix,
     * else they stay unset. They are stored as strings, so a latitude of 33.5 becomes "33.5"; any
     * exception leaves whatever was already set.
     */
    public Location getDeviceLocation() {
        Location location = new Location();
        location.setTitle(LanguageDictionary.getInstance().location(getActivity()));
        location.setId(-1);
        try {
            if (((ApplicationActivity) getActivity()).getDeviceLocation() != null) {
                location.setLatitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLatitude());
                location.setLongitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLongitude());
            } else if (SmartLocation.with(getActivity()).location().getLastLocation() != null) {
                location.setLatitude("" + SmartLocation.with(getActivity()).location().getLastLocation().getLatitude());
                location.setLongitude("" + SmartLocation.with(getActivity()).location().getLastLocation().getLongitude());
            }
        } catch (Exception e) {

        }
        return location;
    }

    /**
     * With a delivery location, marks the request as pending, restarts only the spinners that are
     * stopped and queues a MarketsJob for that location. Without one, it removes this fragment and
     * opens the address picker, whose choice reopens home on the activity it receives.
     */
    public void fetchDataFromServer() {
        if (((ApplicationActivity) getActivity()).getDeliveryLocation() != null) {
            isConnectionWithServer = true;
            if (!progressBar.isStart()) {
                progressBar.start();
            }
            if (!bannerProgressBar.isStart()) {
                bannerProgressBar.start();
            }

            try {
                jobManager.addJobInBackground(new MarketsJob(ApplicationActivity.getPriority(), ((ApplicationActivity) getActivity()).getDeliveryLocation()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                ((ApplicationActivity) getActivity()).removeFragment(HomeFragment.this);
                ((ApplicationActivity) getActivity()).openAddressesFragment(new AddressesFragment.Listener() {
                    @Override
                    public void onLocationSelect(Activity activity) {
                        ((ApplicationActivity) activity).openHomeFragment();
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Language hooks: each sets both headings from its language's string resources; Arabic and
     * Kurdish align the markets heading right, English left.
     */
    @Override
    public void onArabic() {
        marketsTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        marketsTextView.setText(getResources().getString(R.string.ar_0198));
        moreTextView.setText(getResources().getString(R.string.ar_9118));
    }

    @Override
    public void onEnglish() {
        marketsTextView.setText(getResources().getString(R.string.en_0198));
        marketsTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        moreTextView.setText(getResources().getString(R.string.en_9118));
    }

    @Override
    public void onKurdish() {
        marketsTextView.setText(getResources().getString(R.string.ku_0198));
        marketsTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        moreTextView.setText(getResources().getString(R.string.ku_9118));
    }

    /**
     * Reads the clicked view's id and does nothing else; the ripple views here get their own
     * anonymous listeners in onCreateView.
     */
    @Override
    public void onComplete(RippleView rv) {
        int id = rv.getId();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stops SmartLocation updates, then unbinds. After this every bound view field is null, so a
     * late event that touches a view throws, and the handlers that wrap their view calls in try
     * log it instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            SmartLocation.with(getActivity()).location().stop();
        } catch (Exception e) {

        }
        unbinder.unbind();
    }

    /**
     * Clears the location label, the banners and the grid, writes the label again if a delivery
     * location exists, then refetches. If building the label throws, the location button is
     * hidden; without a location, fetchDataFromServer goes to the address picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateHomeEvent updateHomeEvent) {
        try {
            locationTypeTextView.setText("");

            bannerViewFlipper.removeAllViews();

            recyclerView.setAdapter(null);
            try {
                if (((ApplicationActivity) getActivity()).getDeliveryLocation() != null) {
                    locationTypeTextView.setText(LanguageDictionary.getInstance().deliveryTo(getActivity()) + " " + ((ApplicationActivity) getActivity()).getDeliveryLocation().getTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
                locationTypeBtn.setVisibility(View.GONE);
            }

            fetchDataFromServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other address-picker calls, this one keeps the fragment and reloads through the
     * bus: the chosen location posts an UpdateHomeEvent, which reaches the handler above.
     */
    @OnClick(R.id.locationTypeBtn)
    public void onViewClicked() {

        try {
            ((ApplicationActivity) getActivity()).openAddressesFragment(new AddressesFragment.Listener() {
                @Override
                public void onLocationSelect(Activity activity) {

                    EventBus.getDefault().post(new UpdateHomeEvent());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * A grid tap opens the market only when it is open; otherwise a warning dialog is shown, which
     * the confirm button just dismisses.
     */
    @Override
    public void onItemClick(final MarketResponseData data, int position) {
        if (data.isIs_open()) {
            ((ApplicationActivity) getActivity()).setSelectedMarket(data);
            ((ApplicationActivity) getActivity()).openHomeMarketFragment();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().closedMarket(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.dismiss();
                        }
                    })

                    .show();
        }
    }

    /**
     * Compares the start and end x of a fling: moving right to left, say from 300 to 100, shows
     * the next banner, and moving left to right shows the previous one. Equal x does neither; the
     * base class result is returned either way.
     */
    class CustomGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() > e2.getX()) {
                bannerViewFlipper.showNext();
            }
            if (e1.getX() < e2.getX()) {
                bannerViewFlipper.showPrevious();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Gives one OverlapFragment per market in the list it is handed, and the count is that list's
     * size. Tapping a page selects its market and opens it through the host activity.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        List<MarketResponseData> data;

        public MyFragmentPagerAdapter(FragmentManager fm, List<MarketResponseData> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            return OverlapFragment.newInstance(data.get(position), new OverlapFragment.AdapterListener() {
                @Override
                public void onItemClick(MarketResponseData _data) {
                    ((ApplicationActivity) getActivity()).setSelectedMarket(_data);
                    ((ApplicationActivity) getActivity()).openHomeMarketFragment();
                }
            });
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }
}
