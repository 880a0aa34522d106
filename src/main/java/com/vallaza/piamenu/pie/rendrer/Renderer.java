package com.vallaza.piamenu.pie.rendrer;

import com.vallaza.piamenu.pie.views.ViewPortHandler;

/**
 * Abstract baseclass of all Renderers.
 */
public abstract class Renderer
{

    /** the minimum x-index that is used for calculations */
    protected int mMinX = 0;

    /** the maximum x-index that is used for calculations */
    protected int mMaxX = 0;

    /** reference to the viewport of the linechart */
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler)
    {

        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * Bounds are inclusive, so a value equal to min or max fits. NaN fails both comparisons and
     * therefore counts as fitting.
     */
    protected boolean fitsBounds(float val, float min, float max)
    {
        if ((val < min) || (val > max))
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
