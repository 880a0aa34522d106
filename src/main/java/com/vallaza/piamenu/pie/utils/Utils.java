package com.vallaza.piamenu.pie.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

/**
 * Size conversions and text measuring for the chart.
 */
public final class Utils
{
    private Utils()
    {
    }

    /** dp to px, with the screen's density */
    public static float convertDpToPixel(float dp)
    {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** scaled pixels (sp, which follow the user's font size) to px */
    public static float scalePX(float sp, Context context)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** the height (px) of the text drawn with the paint */
    public static int calcTextHeight(Paint paint, String text)
    {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
