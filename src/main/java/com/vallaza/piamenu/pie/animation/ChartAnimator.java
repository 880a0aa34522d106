package com.vallaza.piamenu.pie.animation;

/**
 * The chart's animation phases, from 0 to 1 along each axis. Nothing animates the wheel, so both
 * stay at 1: the chart is drawn whole.
 */
public class ChartAnimator
{
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX()
    {
        return mPhaseX;
    }

    public float getPhaseY()
    {
        return mPhaseY;
    }
}
