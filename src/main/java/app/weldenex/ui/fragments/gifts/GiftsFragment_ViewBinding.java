/*
 * Looks up each view a GiftsFragment needs in the inflated layout, assigns it to the fragment's
 * fields, and clears those fields again on unbind. The constructor does all twelve lookups at
 * once, so a layout missing any id fails at bind time rather than on later use. One binding
 * instance serves exactly one bind and one unbind.
 */
package app.weldenex.ui.fragments.gifts;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class GiftsFragment_ViewBinding<T extends GiftsFragment> implements Unbinder {
  protected T target;

  public GiftsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view is not of the given class.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
    target.linkTextView = Utils.findRequiredViewAsType(source, R.id.linkTextView, "field 'linkTextView'", TextView.class);
    target.myPointsTextView = Utils.findRequiredViewAsType(source, R.id.myPointsTextView, "field 'myPointsTextView'", TextView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    target.headerDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.headerDescriptionTextView, "field 'headerDescriptionTextView'", TextView.class);
    target.shareLinkLabelTextView = Utils.findRequiredViewAsType(source, R.id.shareLinkLabelTextView, "field 'shareLinkLabelTextView'", TextView.class);
    target.inviteTextView = Utils.findRequiredViewAsType(source, R.id.inviteTextView, "field 'inviteTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.progressBar = null;
    target.scrollView = null;
    target.submitRippleView = null;
    target.pointsTextView = null;
    target.linkTextView = null;
    target.myPointsTextView = null;
    target.screenTitleTextView = null;
    target.headerTextView = null;
    target.headerDescriptionTextView = null;
    target.shareLinkLabelTextView = null;
    target.inviteTextView = null;

    // Dropping the fragment reference marks the binding as spent and stops it from keeping the
    // fragment reachable.
    this.target = null;
  }
}
