// Stand-in for the unserved library crosswall coverflow: only the members this app calls.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame around its first child, a ViewPager narrower than the frame. With overlap on, the
 * neighbouring pages are drawn outside the pager's bounds, and touches anywhere in the frame go to
 * the pager.
 */
public class PagerContainer extends FrameLayout {

    private ViewPager pager;

    public PagerContainer(Context context) {
        super(context);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager = (ViewPager) getChildAt(0);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setOverlapEnabled(boolean enabled) {
        setClipChildren(!enabled);
        pager.setClipChildren(!enabled);
        pager.setClipToPadding(!enabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches beside the pager reach it in its own coordinates, so a drag there pages too.
        event.offsetLocation(-pager.getLeft(), -pager.getTop());
        return pager.dispatchTouchEvent(event);
    }
}
