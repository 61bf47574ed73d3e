/*
 * Builds a vertical card whose title row is made in code and put at index 0, ahead of any children
 * from the layout. The expanded flag starts false, so after inflation every other child is set
 * GONE. Title taps go through expand or collapse, which show or hide those children and tell the
 * listener only when the state really changes.
 */
package app.weldenex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical card with a title row on top. The children given in the layout are its content:
 * hidden while collapsed (the start state), shown when expanded. Tapping the title toggles.
 */
public class ExpandableCardView extends LinearLayout {

    public interface OnExpandedListener {
        void onExpandChanged(View v, boolean isExpanded);
    }

    private final TextView titleView;
    private boolean expanded;
    private OnExpandedListener onExpandedListener;

    public ExpandableCardView(Context context) {
        this(context, null);
    }

    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        // 12 dp converted to pixels and rounded: at density 2.0 the padding is 24 px, at 1.5 it is
        // 18 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded)
                    collapse();
                else
                    expand();
            }
        });
        // Added in the constructor, before inflation appends the layout's children, so the title
        // stays first and the content follows it.
        addView(titleView, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children added after inflation are not touched here and keep their own visibility until
        // the next toggle.
        showContent(expanded);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setOnExpandedListener(OnExpandedListener listener) {
        this.onExpandedListener = listener;
    }

    private void setExpanded(boolean expanded) {
        // A call with the current state returns here, so the listener never hears of a change that
        // did not happen.
        if (this.expanded == expanded)
            return;
        this.expanded = expanded;
        showContent(expanded);
        if (onExpandedListener != null)
            onExpandedListener.onExpandChanged(this, expanded);
    }

    private void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != titleView)
                child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
