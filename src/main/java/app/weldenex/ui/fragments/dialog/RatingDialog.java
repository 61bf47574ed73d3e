/*
 * Collects ratings into one map across two steps and sends it once. onCreateView picks the first
 * step from the order's reviews and calls showStep, which resets the inputs, refreshes header and
 * indicator through the language callbacks, and builds chips from the activity's basics. Each
 * submit writes rate, comments and comment under the step's prefix. After a delivery step the type
 * switches and the step is redrawn; the products step adds the order id and queues RatingJob. The
 * RatingEvent reply stops the spinner and, on success, tells the listener and pops the dialog.
 */
package app.weldenex.ui.fragments.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.main.RatingEvent;
import app.weldenex.jobs.post.RatingJob;
import app.weldenex.models.api.basics.BasicsResponseEnums;
import app.weldenex.models.api.basics.Review;
import app.weldenex.models.api.orders.OrdersResponseData;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.views.RippleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;
import com.victor.loading.rotate.RotateLoading;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rates an order in two steps, the delivery and then the products (a step already reviewed is
 * skipped): stars, the review comments of the basics as chips, and a free comment. The last step
 * sends both in one RatingJob (the products' fields prefixed "product_"); then the listener is
 * told and the dialog closes.
 */
public class RatingDialog extends BaseDialog implements AppLanguage, RippleView.OnRippleCompleteListener {

    /**
     * Set in onCreate; used only by the final submit.
     */
    @Inject
    JobManager jobManager;

    ScaleRatingBar ratingBar;
    ImageView imageView;
    FlowLayout flowLayout;
    RotateLoading progressBar;
    PercentLinearLayout commentView;
    ImageView secondIndicatorImageView;
    RippleView submitRippleView;
    TextView submitTextView;
    TextView headerTextView;
    PercentLinearLayout likeDisLikeView;
    EditText commentEditText;
    Unbinder unbinder;

    /**
     * When this field is empty in onCreate, it is restored from the JSON argument.
     */
    OrdersResponseData order;
    /**
     * Not kept in the arguments, so a re-created dialog has none; it is checked for null before
     * use.
     */
    Listener listener;
    /**
     * "delivery" or "products", the review this step sends.
     */
    String type = "delivery";
    /**
     * Ids of the chips picked in this step.
     */
    Set<String> comments = new LinkedHashSet<>();
    /**
     * The form of the RatingJob, filled step by step.
     */
    Map<String, String> data = new HashMap<>();

    public static RatingDialog newInstance(OrdersResponseData order, Listener listener) {
        RatingDialog fragment = new RatingDialog();
        fragment.order = order;
        fragment.listener = listener;
        // The order also goes into the arguments, so a dialog the system re-creates has it.
        Bundle args = new Bundle();
        args.putString("order", new Gson().toJson(order));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        // An instance made by newInstance already has order, so only a re-created one parses the
        // JSON.
        if (order == null)
            order = new Gson().fromJson(getArguments().getString("order"), OrdersResponseData.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        submitRippleView.setOnRippleCompleteListener(this);
        submitTextView.setText(LanguageDictionary.getInstance().confirm(getActivity()));
        progressBar.setVisibility(View.GONE);
        imageView.setBackgroundResource(R.drawable.primary_circle);
        // Only the delivery review is checked: when it exists, the dialog starts on the products
        // step, otherwise both steps run.
        if (order.getReviews() != null && order.getReviews().getDelivery() != null)
            type = "products";
        showStep();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clears the inputs and shows this step's header, indicator and chips.
     */
    void showStep() {
        // Reset so stars or chips from the delivery step never carry into the products step; the
        // delivery values are already stored in data.
        ratingBar.setRating(0);
        commentEditText.setText("");
        comments.clear();
        flowLayout.removeAllViews();
        secondIndicatorImageView.setBackgroundResource(type.equals("products") ? R.drawable.primary_circle : R.drawable.white_circle);
        // Rerun on every step because the header text depends on type.
        AppFactory.determineAppLanguage(this);
        try {
            BasicsResponseEnums enums = ((ApplicationActivity) getActivity()).getBasicsResponse().getEnums();
            // The products step takes its chips from product_review_comments, and the delivery
            // step takes them from delivery_review_comments.
            for (Review review : type.equals("products") ? enums.getProduct_review_comments() : enums.getDelivery_review_comments()) {
                final String id = review.getId() + "";
                final TextView chip = new TextView(getActivity());
                chip.setText(review.getName());
                chip.setPadding(24, 12, 24, 12);
                chip.setBackgroundResource(R.color.un_select);
                // A tap picks the chip or, when picked, drops it again.
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove returns false when the id was not picked, so one call both tests
                        // and drops it; the LinkedHashSet keeps pick order for the joined string.
                        if (!comments.remove(id))
                            comments.add(id);
                        chip.setBackgroundResource(comments.contains(id) ? R.color.colorPrimary : R.color.un_select);
                    }
                });
                flowLayout.addView(chip);
            }
        } catch (Exception e) {
            // Without basics there are no chips; stars and comment still work.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // A zero rating stops the step before anything is written to data.
        if (ratingBar.getRating() < 1) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().rateFirst(getActivity()), Toast.LENGTH_SHORT).show();
            return;
        }
        String prefix = type.equals("products") ? "product_" : "";
        // Rounded to whole stars: 3.5 gives "4" and 2.4 gives "2".
        data.put(prefix + "rate", Math.round(ratingBar.getRating()) + "");
        // Chip ids are joined by commas, e.g. "3,7"; no picked chips gives an empty string.
        data.put(prefix + "comments", TextUtils.join(",", comments));
        data.put(prefix + "comment", commentEditText.getText().toString());
        // After the delivery step the map holds rate, comments and comment without a prefix; the
        // products step then adds the product_ keys beside them.
        if (type.equals("delivery")) {
            type = "products";
            showStep();
            return;
        }
        // The order id is added only in the last step, just before the job is queued.
        data.put("order", order.getId() + "");
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
        jobManager.addJobInBackground(new RatingJob(ApplicationActivity.getPriority(), data));
    }

    /**
     * An empty event is a failure; the activity shows the error that follows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RatingEvent event) {
        progressBar.stop();
        progressBar.setVisibility(View.GONE);
        // On failure the dialog stays open with data kept, so a second submit resends the same map
        // with the products fields overwritten.
        if (event.getBaseResponse() == null)
            return;
        if (listener != null)
            listener.updateView();
        getFragmentManager().popBackStack();
    }

    // App language ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onArabic() {
        // The header follows type, which is why showStep reruns the language callbacks after each
        // step change.
        headerTextView.setText(getResources().getString(type.equals("products") ? R.string.ar_01112 : R.string.ar_1007));
    }

    @Override
    public void onEnglish() {
        headerTextView.setText(getResources().getString(type.equals("products") ? R.string.en_01112 : R.string.en_1007));
    }

    @Override
    public void onKurdish() {
        headerTextView.setText(getResources().getString(type.equals("products") ? R.string.ku_01112 : R.string.ku_1007));
    }

    public interface Listener {
        void updateView();
    }
}
