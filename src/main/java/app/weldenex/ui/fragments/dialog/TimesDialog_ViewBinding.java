/*
 * Connects TimesDialog's day strip, slot list, close button, spinner and two label text views to
 * the inflated times_view layout. TimesDialog gets this binding from ButterKnife.bind in
 * onCreateView and releases it in onDestroyView.
 */
package app.weldenex.ui.fragments.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

public class TimesDialog_ViewBinding<T extends TimesDialog> implements Unbinder {

    protected T target;

    public TimesDialog_ViewBinding(T target, View source) {
        this.target = target;
        // A missing id or a view of another class throws IllegalStateException naming the field,
        // so the layout must provide all six views.
        target.dayView = Utils.findRequiredViewAsType(source, R.id.dayView, "field 'dayView'", PercentLinearLayout.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
        target.timesView = Utils.findRequiredViewAsType(source, R.id.timesView, "field 'timesView'", PercentLinearLayout.class);
        target.addressesLabelTextView = Utils.findRequiredViewAsType(source, R.id.addressesLabelTextView, "field 'addressesLabelTextView'", TextView.class);
        target.normalDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.normalDeliveryTextView, "field 'normalDeliveryTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws; afterwards the six fields stay null until the view is bound
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.dayView = null;
        target.closeBtn = null;
        target.progressBar = null;
        target.timesView = null;
        target.addressesLabelTextView = null;
        target.normalDeliveryTextView = null;
        this.target = null;
    }
}
