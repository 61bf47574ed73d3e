/*
 * Binds and releases the three views of an AddressesViewHolder row. The constructor finds the
 * title text, address text and radio button by id in the given view and assigns them into the
 * holder; findRequiredViewAsType throws if a view is absent or of another type. unbind clears them
 * again.
 */
package app.weldenex.ui.fragments.addresses;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddAddressFragment$AddressesViewHolder_ViewBinding<T extends AddAddressFragment.AddressesViewHolder> implements Unbinder
{
  protected T target;

  public AddAddressFragment$AddressesViewHolder_ViewBinding( T target, View view )
  {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType( view, R.id.titleTextView, "field 'titleTextView'", TextView.class );
      target.addressTextView = Utils.findRequiredViewAsType( view, R.id.addressTextView, "field 'addressTextView'", TextView.class );
      target.appCompatRadioButton = Utils.findRequiredViewAsType( view, R.id.appCompatRadioButton, "field 'appCompatRadioButton'", AppCompatRadioButton.class );
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Nulling target at the end is what makes a second unbind reach this throw.
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    target.titleTextView = null;
      target.addressTextView = null;
      target.appCompatRadioButton = null;
      this.target = null;
  }
}
