// Stand-in for the unserved library willy ScaleRatingBar: only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars in a row; touching or dragging sets the rating to the whole star under the finger.
 * Filled stars are drawn gold and slightly larger, empty ones grey.
 */
public class ScaleRatingBar extends View {

    /**
     * The star count is always five and layout XML attributes are ignored, unlike the library,
     * which reads srb_numStars, srb_rating and its other settings from XML.
     */
    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // A touch rounds up to a whole star, so half ratings never come from touching; the
            // library rounds to the step its srb_stepSize attribute sets.
            setRating((float) Math.ceil(event.getX() / Math.max(1, getWidth()) * STARS));
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) STARS;
        float outer = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < STARS; i++) {
            boolean filled = i < rating;
            paint.setColor(filled ? Color.parseColor("#FFC107") : Color.LTGRAY);
            drawStar(canvas, cell * i + cell / 2f, getHeight() / 2f, outer * (filled ? 0.95f : 0.8f));
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float outer) {
        star.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : outer * 0.45f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        canvas.drawPath(star, paint);
    }
}
