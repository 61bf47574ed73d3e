/*
 * Looks up the eleven views RatingDialog uses in an inflated layout and stores them in its fields.
 * These are the rating bar, imageView and secondIndicatorImageView, the flow layout, the spinner,
 * the comment area and its EditText, the like/dislike area, the submit ripple and text, and the
 * header. unbind sets all eleven fields back to null.
 */
package app.weldenex.ui.fragments.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.victor.loading.rotate.RotateLoading;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.android.percent.support.PercentLinearLayout;

public class RatingDialog_ViewBinding<T extends RatingDialog> implements Unbinder {

    protected T target;

    public RatingDialog_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has a different class, so every one of these ids must exist in the
        // layout passed as source.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
        target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", PercentLinearLayout.class);
        target.secondIndicatorImageView = Utils.findRequiredViewAsType(source, R.id.secondIndicatorImageView, "field 'secondIndicatorImageView'", ImageView.class);
        target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
        target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
        target.likeDisLikeView = Utils.findRequiredViewAsType(source, R.id.likeDisLikeView, "field 'likeDisLikeView'", PercentLinearLayout.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is cleared at the end; after unbinding none of
        // these dialog fields may be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ratingBar = null;
        target.imageView = null;
        target.flowLayout = null;
        target.progressBar = null;
        target.commentView = null;
        target.secondIndicatorImageView = null;
        target.submitRippleView = null;
        target.submitTextView = null;
        target.headerTextView = null;
        target.likeDisLikeView = null;
        target.commentEditText = null;
        // Dropping target means the binding itself keeps no reference to the dialog.
        this.target = null;
    }
}
