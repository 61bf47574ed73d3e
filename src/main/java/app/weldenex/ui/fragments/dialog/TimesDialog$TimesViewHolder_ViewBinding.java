/*
 * Fills a TimesViewHolder's left and right text views from one slot row when TimesDialog.fillTimes
 * builds the holder, and clears them on unbind; fillTimes writes the time range only into the
 * right one.
 */
package app.weldenex.ui.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimesDialog$TimesViewHolder_ViewBinding<T extends TimesDialog.TimesViewHolder> implements Unbinder {

    protected T target;

    public TimesDialog$TimesViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.leftValueTextView = Utils.findRequiredViewAsType(source, R.id.leftValueTextView, "field 'leftValueTextView'", TextView.class);
        target.rightValueTextView = Utils.findRequiredViewAsType(source, R.id.rightValueTextView, "field 'rightValueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.leftValueTextView = null;
        target.rightValueTextView = null;
        this.target = null;
    }
}
