// Stand-in for the unserved library allenliu badgeview: only the members this app calls.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A count drawn on a coloured shape (1 = circle, else a rounded rectangle). bind(target) puts the
 * target into a FrameLayout at its place and lays the badge over it at the badge gravity, inset by
 * the space; unbind() takes the badge off again. Sizes are in dp, the text size in sp.
 */
public class BadgeView extends View {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int widthDp = 20;
    private int heightDp = 20;
    private int badgeGravity = Gravity.TOP | Gravity.END;
    private int spaceX;
    private int spaceY;
    private int shape = 1;
    private String text = "";

    BadgeView(Context context) {
        super(context);
        shapePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(10);
    }

    public BadgeView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        shapePaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        return this;
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        invalidate();
        return this;
    }

    public BadgeView setSpace(int xDp, int yDp) {
        spaceX = xDp;
        spaceY = yDp;
        return this;
    }

    public BadgeView setBadgeCount(int count) {
        text = count > 99 ? "99+" : String.valueOf(count);
        invalidate();
        return this;
    }

    public BadgeView bind(View target) {
        if (getParent() != null) {
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout holder;
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            holder = (FrameLayout) parent;
        } else {
            holder = new FrameLayout(getContext());
            holder.setTag(BadgeView.class);
            holder.setClipChildren(false);
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(holder, index, params);
            holder.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(widthDp), dp(heightDp), badgeGravity);
        params.setMargins(dp(spaceX), dp(spaceY), dp(spaceX), dp(spaceY));
        holder.addView(this, params);
        return this;
    }

    public void unbind() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        box.set(0, 0, getWidth(), getHeight());
        if (shape == 1) {
            canvas.drawCircle(box.centerX(), box.centerY(), Math.min(box.width(), box.height()) / 2f, shapePaint);
        } else {
            float radius = box.height() / 4f;
            canvas.drawRoundRect(box, radius, radius, shapePaint);
        }
        float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, box.centerX(), baseline, textPaint);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
