/*
 * Connects SettingsFragment's view fields to views found by id in the inflated layout, and routes
 * clicks on the language card to onViewClicked. The constructor does all lookups at once, and a
 * missing or mistyped view fails the binding instead of leaving a null field. unbind reverses
 * this: it nulls every field, removes the card's click listener and clears target. A second unbind
 * call throws IllegalStateException.
 */
package app.weldenex.ui.fragments.settings;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installs.
   */
  private View languageCardView;

  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.languageLabelTextView = Utils.findRequiredViewAsType(source, R.id.languageLabelTextView, "field 'languageLabelTextView'", TextView.class);
    target.notificationsLabelTextView = Utils.findRequiredViewAsType(source, R.id.notificationsLabelTextView, "field 'notificationsLabelTextView'", TextView.class);
    target.selectedLanguageTextView = Utils.findRequiredViewAsType(source, R.id.selectedLanguageTextView, "field 'selectedLanguageTextView'", TextView.class);
    target.switchNotificationView = Utils.findRequiredViewAsType(source, R.id.switchNotificationView, "field 'switchNotificationView'", SwitchView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    // Looked up only for its click handler, since the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.languageCardView, "method 'onViewClicked'");
    languageCardView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.progressBar = null;
    target.scrollView = null;
    target.screenTitleTextView = null;
    target.languageLabelTextView = null;
    target.notificationsLabelTextView = null;
    target.selectedLanguageTextView = null;
    target.switchNotificationView = null;
    target.submitTextView = null;
    target.submitRippleView = null;

    // Removing the listener drops its reference to the fragment held through the card view.
    languageCardView.setOnClickListener(null);
    languageCardView = null;

    this.target = null;
  }
}
