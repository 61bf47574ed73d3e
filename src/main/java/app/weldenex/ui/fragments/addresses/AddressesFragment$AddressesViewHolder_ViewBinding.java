/*
 * Binds the seven views of one address row into an AddressesViewHolder and clears them again. The
 * constructor looks each view up by id under the source view and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when a view is absent, so the address_item layout must
 * contain every one of these ids. unbind nulls those fields and then the target.
 */
package app.weldenex.ui.fragments.addresses;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

public class AddressesFragment$AddressesViewHolder_ViewBinding<T extends AddressesFragment.AddressesViewHolder> implements Unbinder {
  protected T target;

  public AddressesFragment$AddressesViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", PercentLinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.appCompatRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton, "field 'appCompatRadioButton'", AppCompatRadioButton.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshBtn'", ImageView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;
    target.titleTextView = null;
    target.addressTextView = null;
    target.appCompatRadioButton = null;
    target.refreshBtn = null;
    target.locationIcon = null;
    target.progressBar = null;

    this.target = null;
  }
}
