/*
 * Lets the top child be dragged sideways in either direction with a ViewDragHelper to uncover the
 * first child. Both the drag limits and the open position come from the first child's width, read
 * again at each use. After a release or close(true), computeScroll animates the settle and keeps
 * asking for frames while the helper is still moving the view. With fewer than two children
 * nothing can be captured.
 */
package app.weldenex.ui.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two children: the action layer (first) and the main row (last, on top). Dragging the row
 * sideways reveals the action layer; released past half its width the row stays open, otherwise
 * it slides back.
 */
public class SwipeRevealLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the last child is dragged; the first stays in place beneath it.
                return getChildCount() > 1 && child == mainView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper treat horizontal motion past the touch slop as a
                // drag; with one child it is 0.
                return revealWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the row's left edge within plus or minus the action width: with a width of
                // 200, a drag to 250 stops at 200 and a drag to -300 stops at -200.
                return Math.max(-revealWidth(), Math.min(revealWidth(), left));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int left = child.getLeft();
                // Snaps open on the side the row was dragged to once more than half of the layer
                // shows, and closes otherwise. With width 200, left -120 opens to -200 and left 80
                // returns to 0. Half uses integer division, so a width of 201 gives 100.
                int open = Math.abs(left) > revealWidth() / 2 ? (left < 0 ? -revealWidth() : revealWidth()) : 0;
                dragHelper.settleCapturedViewAt(open, child.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        });
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /**
     * Slides the main row back over the action layer, at once when animation is false.
     */
    public void close(boolean animation) {
        if (getChildCount() < 2)
            return;
        View main = mainView();
        if (animation) {
            dragHelper.smoothSlideViewTo(main, 0, main.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Stops any running settle first, or the next computeScroll would keep moving the row
            // after the jump; offsetting by minus its left puts the left edge at 0.
            dragHelper.abort();
            main.offsetLeftAndRight(-main.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling view one step; a new frame is requested only while the
        // helper reports it still moving.
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
