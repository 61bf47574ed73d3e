/*
 * Binds an AddressesFragment to its layout by looking up eight required views under the source
 * view and storing each in a fragment field, checking each view's class. unbind later nulls those
 * same fields. No click listeners are attached here, so the binding holds no views of its own,
 * only the fragment reference.
 */
package app.weldenex.ui.fragments.addresses;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

public class AddressesFragment_ViewBinding<T extends AddressesFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException if the id is absent under source or the view has
     * another class; for example, addressesView must be a PercentLinearLayout. Fields assigned
     * before the failing lookup stay set on the fragment.
     */
    public AddressesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
        target.addNewAddressTextView = Utils.findRequiredViewAsType(source, R.id.addNewAddressTextView, "field 'addNewAddressTextView'", TextView.class);
        target.doneLabelTextView = Utils.findRequiredViewAsType(source, R.id.doneLabelTextView, "field 'doneLabelTextView'", TextView.class);
        target.doneRippleView = Utils.findRequiredViewAsType(source, R.id.doneRippleView, "field 'doneRippleView'", RippleView.class);
        target.addressesView = Utils.findRequiredViewAsType(source, R.id.addressesView, "field 'addressesView'", PercentLinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
        target.addAddressRippleView = Utils.findRequiredViewAsType(source, R.id.addAddressRippleView, "field 'addAddressRippleView'", RippleView.class);
        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // unbind may run once: the target is nulled before the fragment's fields are cleared, so a
        // second call throws at the check above.
        this.target = null;

        target.headerTextView = null;
        target.addNewAddressTextView = null;
        target.doneLabelTextView = null;
        target.doneRippleView = null;
        target.addressesView = null;
        target.progressBar = null;
        target.addAddressRippleView = null;
        target.backRippleView = null;
    }
}
