/*
 * Binds the four views of a banner row (image, delivery text, loading spinner and name text) into
 * the holder by resource id, and releases them on unbind. unbind clears each field and then drops
 * the target, so a second call throws.
 */
package app.weldenex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class BannerAdapter$ViewHolder_ViewBinding<T extends BannerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BannerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.deliveryTimesTextView = Utils.findRequiredViewAsType(source, R.id.deliveryTimesTextView, "field 'deliveryTimesTextView'", TextView.class);
    // The progressBar field is filled from the rotateLoading id; the field name and the id differ.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rotateLoading, "field 'progressBar'", RotateLoading.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only a previous unbind leaves target null, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.deliveryTimesTextView = null;
    target.progressBar = null;
    target.textView = null;

    this.target = null;
  }
}
