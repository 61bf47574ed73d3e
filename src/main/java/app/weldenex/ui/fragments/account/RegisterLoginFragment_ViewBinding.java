/*
 * Fills the nine view fields of a RegisterLoginFragment from its layout in the constructor, and
 * nulls them again in unbind. No listeners are attached here; the fragment wires its buttons
 * itself in onCreateView. unbind clears target, so calling it a second time throws.
 */
package app.weldenex.ui.fragments.account;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentRelativeLayout;

public class RegisterLoginFragment_ViewBinding<T extends RegisterLoginFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a wrong view type throws IllegalStateException
     * naming the field, and fields assigned before the failure stay set.
     */
    public RegisterLoginFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
        target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", PercentRelativeLayout.class);
        target.createAccountTextView = Utils.findRequiredViewAsType(source, R.id.createAccountTextView, "field 'createAccountTextView'", TextView.class);
        target.createAccountRippleView = Utils.findRequiredViewAsType(source, R.id.createAccountRippleView, "field 'createAccountRippleView'", RippleView.class);
        target.orTextView = Utils.findRequiredViewAsType(source, R.id.orTextView, "field 'orTextView'", TextView.class);
        target.guestTextView = Utils.findRequiredViewAsType(source, R.id.guestTextView, "field 'guestTextView'", TextView.class);
        target.guestRippleView = Utils.findRequiredViewAsType(source, R.id.guestRippleView, "field 'guestRippleView'", RippleView.class);
    }

    /**
     * Nulls each view field so the fragment no longer refers to the destroyed layout; target is
     * cleared last, which makes a repeat call throw.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backRippleView = null;
        target.submitTextView = null;
        target.submitRippleView = null;
        target.headerView = null;
        target.createAccountTextView = null;
        target.createAccountRippleView = null;
        target.orTextView = null;
        target.guestTextView = null;
        target.guestRippleView = null;

        this.target = null;
    }
}
