// Stand-in for the unserved library azoft carousel layout manager: only the members this app calls.
package com.azoft.carousellayoutmanager;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Shrinks each child with its distance from the centre (full size at the centre, two thirds one
 * item away) and lifts nearer children above farther ones.
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float distance = Math.abs(itemPositionToCenterDiff);
        float scale = 1f / (1f + 0.5f * distance);
        child.setScaleX(scale);
        child.setScaleY(scale);
        ViewCompat.setTranslationZ(child, -distance);
    }
}
