package app.weldenex.ui.fragments.startup;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up the splash image by id. findRequiredViewAsType fails at bind time if the view is
 * missing from the layout or is not an ImageView.
 */
public class SplashFragment_ViewBinding<T extends SplashFragment> implements Unbinder {
  protected T target;

  public SplashFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.splashImageView = Utils.findRequiredViewAsType(source, R.id.splashImageView, "field 'splashImageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashImageView = null;

    this.target = null;
  }
}
