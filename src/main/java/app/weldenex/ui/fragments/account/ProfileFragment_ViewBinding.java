/*
 * Connects a ProfileFragment to its inflated layout in two steps. The constructor finds twenty
 * views and writes them into the fragment's fields, then puts debounced click listeners on
 * fourteen more views that call fragment methods. The views that only carry listeners are kept in
 * private fields so that unbind can reach them again. unbind reverses both steps and clears
 * target, so it can run only once. Construct this after the layout is inflated, and call unbind
 * once before the fragment drops its view hierarchy.
 */
package app.weldenex.ui.fragments.account;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.ContactUsExpandableCardView;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of ProfileFragment be bound the same way, because every field
 * and method used here is reached through T.
 */
public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
    /**
     * Set for the whole bound lifetime and nulled at the end of unbind; unbind treats null as
     * "already cleared".
     */
    protected T target;

    /**
     * These fourteen fields hold the views that get click listeners but have no matching fragment
     * field; without them unbind would have no handle for detaching those listeners.
     */
    private View view2131821156;

    private View view2131821157;

    private View view2131821158;

    private View view2131821159;

    private View view2131821160;

    private View view2131821175;

    private View view2131821176;

    private View view2131821178;

    private View view2131821180;

    private View view2131821182;

    private View view2131821184;

    private View view2131821187;

    private View view2131821190;

    private View view2131821192;

    /**
     * Every lookup is required: a missing id or a view of another type makes Utils throw
     * IllegalStateException, and the quoted text names the field or method in the message. Binding
     * stops at the first failure, and fields assigned before it stay set on the fragment.
     */
    public ProfileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for each listener view, and each result is also copied into
        // its own field before its listener is attached.
        View view;
        // The binder writes straight into the fragment's fields, so those fields must be visible
        // from this package; making them private would break compilation here.
        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
        target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
        target.walletTextView = Utils.findRequiredViewAsType(source, R.id.walletTextView, "field 'walletTextView'", TextView.class);
        target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balanceTextView, "field 'balanceTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
        target.giftsTextView = Utils.findRequiredViewAsType(source, R.id.giftsTextView, "field 'giftsTextView'", TextView.class);
        target.walletLabelTextView = Utils.findRequiredViewAsType(source, R.id.walletLabelTextView, "field 'walletLabelTextView'", TextView.class);
        target.editTextView = Utils.findRequiredViewAsType(source, R.id.editTextView, "field 'editTextView'", TextView.class);
        target.helpTextView = Utils.findRequiredViewAsType(source, R.id.helpTextView, "field 'helpTextView'", TextView.class);
        target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ContactUsExpandableCardView.class);
        target.policyTextView = Utils.findRequiredViewAsType(source, R.id.policyTextView, "field 'policyTextView'", TextView.class);
        target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutTextView'", TextView.class);
        target.settingsTextView = Utils.findRequiredViewAsType(source, R.id.settingsTextView, "field 'settingsTextView'", TextView.class);
        target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logoutTextView, "field 'logoutTextView'", TextView.class);
        target.whatsappTextView = Utils.findRequiredViewAsType(source, R.id.whatsappTextView, "field 'whatsappTextView'", TextView.class);
        target.chatTextView = Utils.findRequiredViewAsType(source, R.id.chatTextView, "field 'chatTextView'", TextView.class);
        target.fastCallTextView = Utils.findRequiredViewAsType(source, R.id.fastCallTextView, "field 'fastCallTextView'", TextView.class);
        // The first five listener views call no-argument fragment methods, so those handlers get
        // no reference to the tapped view.
        view = Utils.findRequiredView(source, R.id.profileHeader, "method 'profileHeader'");
        view2131821156 = view;
        // DebouncingOnClickListener drops further taps that arrive before clicks are re-enabled on
        // the main thread, so a fast double tap reaches profileHeader once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.profileHeader();
            }
        });
        view = Utils.findRequiredView(source, R.id.smartWebBtn, "method 'smartWebBtn'");
        view2131821157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.smartWebBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.callBtn, "method 'callBtn'");
        view2131821158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.callBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.chatBtn, "method 'chatBtn'");
        view2131821159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chatBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.whatsAppBtn, "method 'whatsAppBtn'");
        view2131821160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.whatsAppBtn();
            }
        });
        // The nine card views from here to the end share one handler, onViewClicked, and pass the
        // tapped view. The fragment must tell them apart by id: tapping the wallet card passes a
        // view whose getId() equals R.id.walletCardView.
        view = Utils.findRequiredView(source, R.id.giftsCardView, "method 'onViewClicked'");
        view2131821175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // clickedView is the card the listener sits on, so its id matches the one looked
                // up just above.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.walletCardView, "method 'onViewClicked'");
        view2131821176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.editAccountCardView, "method 'onViewClicked'");
        view2131821178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.helpCardView, "method 'onViewClicked'");
        view2131821180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.conditionCardView, "method 'onViewClicked'");
        view2131821182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutCardView, "method 'onViewClicked'");
        view2131821184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.contactUsCardView, "method 'onViewClicked'");
        view2131821187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingsCardView, "method 'onViewClicked'");
        view2131821190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.logoutCardView, "method 'onViewClicked'");
        view2131821192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Reverses the constructor and must be called at most once per binding.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled as the last step below, so a second call lands here and throws instead
        // of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fragment's fields releases its references to the views; any fragment code
        // that touches these fields after unbind sees null.
        target.backRippleView = null;
        target.scrollView = null;
        target.screenTitleTextView = null;
        target.profileImage = null;
        target.usernameTextView = null;
        target.walletTextView = null;
        target.balanceTextView = null;
        target.progressBar = null;
        target.giftsTextView = null;
        target.walletLabelTextView = null;
        target.editTextView = null;
        target.helpTextView = null;
        target.profile = null;
        target.policyTextView = null;
        target.aboutTextView = null;
        target.settingsTextView = null;
        target.logoutTextView = null;
        target.whatsappTextView = null;
        target.chatTextView = null;
        target.fastCallTextView = null;

        // Each anonymous listener captures target, so a view that kept its listener would also
        // keep the fragment reachable. Every listener is detached before the held reference is
        // dropped.
        view2131821156.setOnClickListener(null);
        view2131821156 = null;
        view2131821157.setOnClickListener(null);
        view2131821157 = null;
        view2131821158.setOnClickListener(null);
        view2131821158 = null;
        view2131821159.setOnClickListener(null);
        view2131821159 = null;
        view2131821160.setOnClickListener(null);
        view2131821160 = null;
        view2131821175.setOnClickListener(null);
        view2131821175 = null;
        view2131821176.setOnClickListener(null);
        view2131821176 = null;
        view2131821178.setOnClickListener(null);
        view2131821178 = null;
        view2131821180.setOnClickListener(null);
        view2131821180 = null;
        view2131821182.setOnClickListener(null);
        view2131821182 = null;
        view2131821184.setOnClickListener(null);
        view2131821184 = null;
        view2131821187.setOnClickListener(null);
        view2131821187 = null;
        view2131821190.setOnClickListener(null);
        view2131821190 = null;
        view2131821192.setOnClickListener(null);
        view2131821192 = null;

        // Cleared last, so an exception in the steps above leaves target set.
        this.target = null;
    }
}
