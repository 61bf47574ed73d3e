/*
 * Looks up the five views of an OverlapFragment card by id, checks each one's type and stores it
 * in the holder's fields. All lookups happen in the constructor and fail there if a view is
 * absent. unbind nulls every field and drops the target, and calling it again throws.
 */
package app.weldenex.ui.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import app.weldenex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jackandphantom.circularimageview.RoundedImage;
import com.victor.loading.rotate.RotateLoading;

public class OverlapFragment$ViewHolder_ViewBinding<T extends OverlapFragment.ViewHolder> implements Unbinder {
  protected T target;

  public OverlapFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundedImage.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.deliveryTimesTextView = Utils.findRequiredViewAsType(source, R.id.deliveryTimesTextView, "field 'deliveryTimesTextView'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    // The progressBar field is bound to the view with id rotateLoading, so the field name and the
    // layout id differ.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rotateLoading, "field 'progressBar'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.deliveryTimesTextView = null;
    target.cardview = null;
    target.progressBar = null;

    this.target = null;
  }
}
