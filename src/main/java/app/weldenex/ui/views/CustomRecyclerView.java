package app.weldenex.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that also reports the scroll direction: onGoDown while the content moves up
 * (the user scrolls down), onGoUp the other way.
 */
public class CustomRecyclerView extends RecyclerView {

    public static abstract class OnScrollListener {
        protected abstract void onGoUp();

        protected abstract void onGoDown();
    }

    private OnScrollListener onRvScrollListener;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRvScrollListener(OnScrollListener listener) {
        this.onRvScrollListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onRvScrollListener == null)
            return;
        if (dy > 0)
            onRvScrollListener.onGoDown();
        else if (dy < 0)
            onRvScrollListener.onGoUp();
    }
}
