/*
 * Puts the back button, login label and login button of an UnauthenticatedFragment into its
 * fields, and nulls them in unbind, which throws if called a second time.
 */
package app.weldenex.ui.fragments.account;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UnauthenticatedFragment_ViewBinding<T extends UnauthenticatedFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required; a missing id or a wrong view type throws IllegalStateException
     * naming the field.
     */
    public UnauthenticatedFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
        target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backRippleView = null;
        target.submitTextView = null;
        target.submitRippleView = null;

        this.target = null;
    }
}
