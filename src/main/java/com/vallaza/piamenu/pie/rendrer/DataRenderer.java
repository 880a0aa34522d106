package com.vallaza.piamenu.pie.rendrer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallaza.piamenu.pie.animation.ChartAnimator;
import com.vallaza.piamenu.pie.data.PieDataSet;
import com.vallaza.piamenu.pie.enteties.Highlight;
import com.vallaza.piamenu.pie.views.ViewPortHandler;

/**
 * Base of the renderers that draw a chart's data: the slices, their values and the highlights.
 */
public abstract class DataRenderer extends Renderer
{

    /** the animation phases to draw with */
    protected ChartAnimator mAnimator;

    /** paint for the slices */
    protected Paint mRenderPaint;

    /** paint for the value texts */
    protected Paint mValuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler)
    {
        super(viewPortHandler);
        mAnimator = animator;

        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    /** sets the value paint to the data set's value text style */
    protected void applyValueTextStyle(PieDataSet set)
    {
        mValuePaint.setColor(set.getValueTextColor());
    }
}
