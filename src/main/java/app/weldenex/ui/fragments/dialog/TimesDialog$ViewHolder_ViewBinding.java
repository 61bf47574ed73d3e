/*
 * Fills a TimesDialog.ViewHolder's day-name and short-date text views from one day row and clears
 * them on unbind. A tap on a day builds a fresh holder over every existing row, so this lookup
 * runs again for each row on each tap.
 */
package app.weldenex.ui.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimesDialog$ViewHolder_ViewBinding<T extends TimesDialog.ViewHolder> implements Unbinder {

    protected T target;

    public TimesDialog$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", TextView.class);
        target.shortDateTextView = Utils.findRequiredViewAsType(source, R.id.shortDateTextView, "field 'shortDateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.dayTextView = null;
        target.shortDateTextView = null;
        this.target = null;
    }
}
