/*
 * Connects an AddAddressFragment to its inflated layout. The constructor looks up sixteen required
 * views under the source view and stores each in a field of the fragment. It then attaches a click
 * listener to four buttons (others, company, office, home) that forwards each click to the
 * fragment's onViewClicked. The binding keeps the fragment and those four button views so that
 * unbind can later null the fragment's view fields and detach the listeners; unbind may be called
 * only once.
 */
package app.weldenex.ui.fragments.addresses;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class AddAddressFragment_ViewBinding<T extends AddAddressFragment> implements Unbinder {
    /**
     * Fragment being bound. It is set by the constructor and cleared by unbind, and its null state
     * is what makes a second unbind fail.
     */
    protected T target;

    /**
     * These four fields keep the othersBtn, companyBtn, officeBtn and homeBtn views, in that
     * order, only so unbind can remove their listeners; the fragment gets no field for these
     * buttons.
     */
    private View view2131231227;
    private View view2131230906;
    private View view2131231214;
    private View view2131231078;

    /**
     * Every lookup is required: if an id is missing under source, or the view is not of the
     * requested class, Butter Knife throws an IllegalStateException naming the field in the quoted
     * text. The fragment then keeps only the fields assigned before that point. target is final so
     * the anonymous listeners below can capture it.
     */
    public AddAddressFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each button looked up below; its value is copied into a view
        // field before the next lookup replaces it.
        View view;
        target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
        target.doneRippleView = Utils.findRequiredViewAsType(source, R.id.doneRippleView, "field 'doneRippleView'", RippleView.class);
        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
        target.othersIcon = Utils.findRequiredViewAsType(source, R.id.othersIcon, "field 'othersIcon'", ImageView.class);
        target.othersTextView = Utils.findRequiredViewAsType(source, R.id.othersTextView, "field 'othersTextView'", TextView.class);
        target.companyIcon = Utils.findRequiredViewAsType(source, R.id.companyIcon, "field 'companyIcon'", ImageView.class);
        target.companyTextView = Utils.findRequiredViewAsType(source, R.id.companyTextView, "field 'companyTextView'", TextView.class);
        target.officeIcon = Utils.findRequiredViewAsType(source, R.id.officeIcon, "field 'officeIcon'", ImageView.class);
        target.officeTextView = Utils.findRequiredViewAsType(source, R.id.officeTextView, "field 'officeTextView'", TextView.class);
        target.homeIcon = Utils.findRequiredViewAsType(source, R.id.homeIcon, "field 'homeIcon'", ImageView.class);
        target.homeTextView = Utils.findRequiredViewAsType(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);
        target.doneLabelTextView = Utils.findRequiredViewAsType(source, R.id.doneLabelTextView, "field 'doneLabelTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", CardView.class);
        // Buttons are looked up as plain View with no cast because only setOnClickListener,
        // defined on View, is used on them. The quoted text names the handler in the error message
        // if the id is absent.
        view = Utils.findRequiredView(source, R.id.othersBtn, "method 'onViewClicked'");
        view2131231227 = view;
        // The debouncing listener drops a click that arrives before the main thread has run the
        // reset posted after the previous one, so a quick double tap reaches onViewClicked once.
        // All four buttons share this one method, which gets the tapped view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.companyBtn, "method 'onViewClicked'");
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.officeBtn, "method 'onViewClicked'");
        view2131231214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeBtn, "method 'onViewClicked'");
        view2131231078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so any later unbind call hits the
        // IllegalStateException above instead of clearing fields twice.
        this.target = null;

        // Nulling these fields drops the fragment's references to the layout's views. Any later
        // use of them by the fragment gets null rather than the old views.
        target.screenTitleTextView = null;
        target.doneRippleView = null;
        target.backRippleView = null;
        target.titleEditText = null;
        target.addressEditText = null;
        target.othersIcon = null;
        target.othersTextView = null;
        target.companyIcon = null;
        target.companyTextView = null;
        target.officeIcon = null;
        target.officeTextView = null;
        target.homeIcon = null;
        target.homeTextView = null;
        target.doneLabelTextView = null;
        target.progressBar = null;
        target.mainView = null;

        // Each listener must be removed explicitly because it captured the constructor's final
        // target parameter, so nulling this.target alone would not stop a tap from reaching
        // onViewClicked. Each button field is then cleared so the binding holds no views either.
        view2131231227.setOnClickListener(null);
        view2131231227 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131231214.setOnClickListener(null);
        view2131231214 = null;
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
    }
}
