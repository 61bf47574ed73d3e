/*
 * Binds BasketsDialog's progress bar, back ripple view and recycler view from an inflated layout
 * and routes clicks on the back view to onViewClicked; unbind clears every reference, so the
 * binding no longer ties the dialog to its views.
 */
package app.weldenex.ui.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class BasketsDialog_ViewBinding<T extends BasketsDialog> implements Unbinder {

    protected T target;
    private View backView;

    public BasketsDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view has another class, so the layout must contain all four views.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        this.backView = Utils.findRequiredView(source, R.id.backView, "method \'onViewClicked\'");
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled.
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.progressBar = null;
        target.backRippleView = null;
        target.recyclerView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
