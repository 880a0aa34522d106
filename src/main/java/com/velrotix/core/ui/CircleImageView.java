/*
 * Clips the inherited image drawing to a circle that is rebuilt at each draw.
 */
package com.velrotix.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * UrlImageViewControl drawn inside the largest circle that fits the view (e.g. a profile picture).
 */
public class CircleImageView extends UrlImageViewControl {

    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset drops the previous circle so a new size takes effect; e.g. a 200x100 view gives
        // radius 50 at (100, 50).
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from reaching later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
