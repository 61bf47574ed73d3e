/*
 * Shows a list of orders in a RecyclerView, one row per order, with buttons that depend on the
 * order's status and a market logo. The adapter keeps the order list passed in, and its add
 * methods change that list and notify the view. onCreateViewHolder inflates a row and records the
 * parent's Context, which onBindViewHolder then uses for colors, strings and image loading.
 * Binding fills the row from the order, picks labels through AppFactory's language callbacks,
 * starts a Glide logo load, and wires the row and its three buttons to AdapterListener so that
 * each click reports the bound order.
 */
package app.weldenex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.models.api.orders.OrdersResponseData;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder. Binding reads it, so a row must be created
     * before it is bound, which is the order RecyclerView uses.
     */
    Context context;
    AdapterListener listener;
    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list object. It must not be null, because getItemCount and the add methods call into it.
     */
    private List<OrdersResponseData> items = new ArrayList<>();


    public OrdersAdapter(AdapterListener listener, List<OrdersResponseData> orders) {
        this.listener = listener;
        this.items = orders;
    }

    /**
     * Appends the orders and reports only the new range. With 10 rows and 5 new orders, positions
     * 10 to 14 are inserted, so rows 0 to 9 are not rebound.
     */
    public void add(ArrayList<OrdersResponseData> orders) {
        // The size is read before addAll because it is the start position of the inserted range.
        int lastCount = items.size();
        this.items.addAll(orders);
        notifyItemRangeInserted(lastCount, orders.size());

    }

    /**
     * Appends one order but refreshes every row, unlike add, which notifies only the inserted
     * range.
     */
    public void addItem(OrdersResponseData order) {
        items.add(order);
        notifyDataSetChanged();
    }

    /**
     * Replaces all current orders with the given ones, then refreshes every row.
     */
    public void addItem(List<OrdersResponseData> orders) {
        items.clear();
        items.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stored for onBindViewHolder, which has no parent to read it from.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder, and
        // there is a single view type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The row's item comes from the position argument.
        final OrdersResponseData item = items.get(position);

        // Rows are recycled, so every optional view is hidden first. Each status branch below then
        // shows only what it needs, and an unmatched or missing status leaves them all hidden.
        viewHolder.controlView.setVisibility(View.GONE);
        viewHolder.detailsRippleView.setVisibility(View.GONE);
        viewHolder.lineView.setVisibility(View.GONE);
        viewHolder.reOrderRippleView.setVisibility(View.GONE);
        viewHolder.rateRippleView.setVisibility(View.GONE);

        // Each text field is set inside its own try, so a null part of the order, such as a
        // missing status, blanks only that field instead of aborting the bind.
        try {
            viewHolder.statusTextView.setText(item.getStatus().getDesc());
        } catch (Exception ignored) {
            viewHolder.statusTextView.setText(null);
        }

        try {
            // Status ids are matched ignoring case. pending shows only the details button.
            // Delivered shows the control bar, divider, reorder and rate buttons, in green.
            // accepted and shipping show the control bar and reorder button in the normal color.
            // Rejected, Undelivered and canceled show the same two in red. A null status or id
            // throws here and is caught below, so no extra views appear.
            if (item.getStatus().getId().equalsIgnoreCase("pending")) {
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.normal));
                viewHolder.detailsRippleView.setVisibility(View.VISIBLE);
                // Fixed text for pending rows. The language callbacks below replace it with a
                // per-language string whenever the status id is pending.
                viewHolder.statusTextView.setText("طلب جديد");
            } else if (item.getStatus().getId().equalsIgnoreCase("Delivered")) {
                viewHolder.controlView.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.VISIBLE);
                viewHolder.reOrderRippleView.setVisibility(View.VISIBLE);
                viewHolder.rateRippleView.setVisibility(View.VISIBLE);
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.green));

            } else if (item.getStatus().getId().equalsIgnoreCase("Rejected")) {
                viewHolder.controlView.setVisibility(View.VISIBLE);
                viewHolder.reOrderRippleView.setVisibility(View.VISIBLE);
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.red));

            } else if (item.getStatus().getId().equalsIgnoreCase("Undelivered")) {
                viewHolder.controlView.setVisibility(View.VISIBLE);
                viewHolder.reOrderRippleView.setVisibility(View.VISIBLE);
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.red));

            } else if (item.getStatus().getId().equalsIgnoreCase("accepted")) {
                viewHolder.controlView.setVisibility(View.VISIBLE);
                viewHolder.reOrderRippleView.setVisibility(View.VISIBLE);
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.normal));

            } else if (item.getStatus().getId().equalsIgnoreCase("shipping")) {
                viewHolder.controlView.setVisibility(View.VISIBLE);
                viewHolder.reOrderRippleView.setVisibility(View.VISIBLE);
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.normal));

            } else if (item.getStatus().getId().equalsIgnoreCase("canceled")) {
                viewHolder.controlView.setVisibility(View.VISIBLE);
                viewHolder.reOrderRippleView.setVisibility(View.VISIBLE);
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.red));

            } else {
                // Any other id keeps all optional views hidden and uses the normal color.
                viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.normal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            viewHolder.titleTextView.setText(item.getMarket().getName());
        } catch (Exception ignored) {
            viewHolder.titleTextView.setText(null);
        }
        try {
            viewHolder.priceTextView.setText(item.getPrices().getFinal_price());
        } catch (Exception ignored) {
            viewHolder.priceTextView.setText(null);
        }

        try {
            viewHolder.dateTextView.setText(item.getCreated_at());
        } catch (Exception ignored) {
            viewHolder.dateTextView.setText(null);
        }


        // One callback per language sets the details and reorder labels, the pending status text
        // and the rate label. The callbacks differ only in which set of strings they read.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                // The status is null-checked and the literal leads the comparison, so a missing
                // status or id skips this step instead of throwing.
                if (item.getStatus() != null && "pending".equalsIgnoreCase(item.getStatus().getId())) {
                    viewHolder.statusTextView.setText(context.getResources().getString(R.string.ar_1011));
                }

                viewHolder.detailsTextView.setText(context.getResources().getString(R.string.ar_1008));
                viewHolder.reOrderTextView.setText(context.getResources().getString(R.string.ar_1009));
                try {
                    // The rate label uses the _1007 string unless reviews and both its delivery
                    // and products parts are present. For example, reviews with delivery set but
                    // products null still gets _1007.
                    if (item.getReviews() == null || item.getReviews().getDelivery() == null || item.getReviews().getProducts() == null) {
                        viewHolder.rateTextView.setText(context.getResources().getString(R.string.ar_1007));
                    } else {
                        viewHolder.rateTextView.setText(context.getResources().getString(R.string.ar_1006));
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onEnglish() {
                if (item.getStatus() != null && "pending".equalsIgnoreCase(item.getStatus().getId())) {
                    viewHolder.statusTextView.setText(context.getResources().getString(R.string.en_1011));
                }

                // Here the two labels share the try with the rate choice, so a failure while
                // reading a string skips all three.
                try {
                    viewHolder.detailsTextView.setText(context.getResources().getString(R.string.en_1008));
                    viewHolder.reOrderTextView.setText(context.getResources().getString(R.string.en_1009));
                    if (item.getReviews() == null || item.getReviews().getDelivery() == null || item.getReviews().getProducts() == null) {
                        viewHolder.rateTextView.setText(context.getResources().getString(R.string.en_1007));
                    } else {
                        viewHolder.rateTextView.setText(context.getResources().getString(R.string.en_1006));
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onKurdish() {
                if (item.getStatus() != null && "pending".equalsIgnoreCase(item.getStatus().getId())) {
                    viewHolder.statusTextView.setText(context.getResources().getString(R.string.ku_1011));
                }

                viewHolder.detailsTextView.setText(context.getResources().getString(R.string.ku_1008));
                viewHolder.reOrderTextView.setText(context.getResources().getString(R.string.ku_1009));
                try {
                    if (item.getReviews() == null || item.getReviews().getDelivery() == null || item.getReviews().getProducts() == null) {
                        viewHolder.rateTextView.setText(context.getResources().getString(R.string.ku_1007));
                    } else {
                        viewHolder.rateTextView.setText(context.getResources().getString(R.string.ku_1006));
                    }
                } catch (Exception ignored) {
                }

            }
        });

        // Clearing cancels any logo load still running for this recycled ImageView. Nulling the
        // drawable removes the previous row's logo while the new one loads, or when this order has
        // no logo.
        Glide.clear(viewHolder.itemImageView);
        viewHolder.itemImageView.setImageDrawable(null);
        try {
            // The logo is requested at 200 by 200 and set through a view target. Any missing
            // link in the market, logo, conversions or medium chain skips the image.
            Glide.with(context)
                    .load(item.getMarket().getLogo().getConversions().getMedium().getUrl())
                    .override(200, 200)
                    .into(new ViewTarget<ImageView, GlideDrawable>(viewHolder.itemImageView) {
                        // The custom target puts the loaded drawable straight into the row's
                        // ImageView when the load finishes.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                                GlideDrawable> glideAnimation) {
                            try {
                                viewHolder.itemImageView.setImageDrawable(resource);
                            } catch (Exception ignored) {
                            }
                        }
                    });
        } catch (Exception ignored) {
        }


        // Listeners are set again on every bind so each one captures this row's item. The null
        // check lets setListener(null) turn clicks into no-ops.
        viewHolder.detailsRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    listener.onDetailsItemClick(item);
                }
            }
        });

        viewHolder.reOrderRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    listener.onReOrderItemClick(item);
                }
            }
        });
        viewHolder.rateRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    listener.onRateItemClick(item);
                }
            }
        });

        // A tap anywhere on the row reports the order through onItemClick.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields from itemView by id when the
     * holder is built, and the fields are null until then.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemImageView)
        ImageView itemImageView;
        @BindView(R.id.rateTextView)
        TextView rateTextView;
        @BindView(R.id.reOrderTextView)
        TextView reOrderTextView;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.detailsRippleView)
        RippleView detailsRippleView;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.statusTextView)
        TextView statusTextView;
        @BindView(R.id.dateTextView)
        TextView dateTextView;
        @BindView(R.id.detailsTextView)
        TextView detailsTextView;
        @BindView(R.id.rateRippleView)
        RippleView rateRippleView;
        @BindView(R.id.reOrderRippleView)
        RippleView reOrderRippleView;
        @BindView(R.id.controlView)
        PercentLinearLayout controlView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the order of the row that was tapped, whether the tap was on the whole row or on
     * its details, reorder or rate button.
     */
    public interface AdapterListener {
        void onItemClick(OrdersResponseData item);

        void onDetailsItemClick(OrdersResponseData item);

        void onReOrderItemClick(OrdersResponseData item);

        void onRateItemClick(OrdersResponseData item);
    }
}
