/*
 * A TextView whose drawing first adds a yellow copy of its text and a yellow 20-pixel bar along
 * its top. The normal text is then drawn over them, rotated 45 degrees.
 */
package com.velrotix.metroui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TRotate extends TextView {

    public TRotate(Context context) {
        super(context);
    }

    public TRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRotate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        Paint paint = new Paint();
        paint.setStrokeWidth(50);
        paint.setColor(0xffffff00);
        paint.setStyle(Paint.Style.FILL);

        // This extra copy uses the view's width, not its height, as its baseline y.
        canvas.drawText(getText(), 0, getText().length(), 0, getWidth(), paint);
        canvas.drawRect(0, 0, getWidth(), 20, paint);
        // The rotation pivots at a quarter of the width and height and applies only to
        // super.onDraw, and restore undoes it.
        canvas.rotate(45, getWidth() / 4, getHeight() / 4);
        super.onDraw(canvas);

        canvas.restore();
    }

}
