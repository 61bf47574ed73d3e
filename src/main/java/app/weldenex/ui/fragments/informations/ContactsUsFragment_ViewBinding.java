/*
 * Binds the views of an inflated ContactsUsFragment layout to the fragment's fields by resource
 * id, and clears them again on unbind. The constructor finds each view in the source, checks its
 * type and assigns it, throwing if any id is missing or of the wrong class. unbind nulls the same
 * fields and may be called only once.
 */
package app.weldenex.ui.fragments.informations;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactsUsFragment_ViewBinding<T extends ContactsUsFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind. Nulling it is what makes a second unbind call
     * throw.
     */
    protected T target;


    public ContactsUsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Every view is required, so a layout that lacks any of these ids fails here at bind time
        // rather than when the view is first used.
        target.backRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.screenTitleTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
        target.mobileLabelTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.mobileLabelTextView, "field 'mobileLabelTextView'", TextView.class);
        target.countryCodeEditText = (EditText) Utils.findRequiredViewAsType(source, R.id.countryCodeEditText, "field 'countryCodeEditText'", EditText.class);
        target.mobileEditText = (EditText) Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
        target.nameEditText = (EditText) Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
        target.textEditText = (EditText) Utils.findRequiredViewAsType(source, R.id.textEditText, "field 'textEditText'", EditText.class);
        target.nameLabelTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.nameLabelTextView, "field 'nameLabelTextView'", TextView.class);
        target.submitTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
        target.submitRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
        target.callRippleView = (RippleView) Utils.findRequiredViewAsType(source, R.id.callRippleView, "field 'callRippleView'", RippleView.class);

    }

    @Override
    public void unbind() {
        // No listeners are attached in this binding, so unbind has only fields to clear and no
        // click handlers to detach.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backRippleView = null;
        target.screenTitleTextView = null;
        target.mobileLabelTextView = null;
        target.countryCodeEditText = null;
        target.mobileEditText = null;
        target.nameEditText = null;
        target.textEditText = null;
        target.nameLabelTextView = null;
        target.submitTextView = null;
        target.submitRippleView = null;
        target.callRippleView = null;

    }
}
