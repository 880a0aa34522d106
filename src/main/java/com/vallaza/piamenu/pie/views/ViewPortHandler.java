package com.vallaza.piamenu.pie.views;

/**
 * The size of the chart's drawing area, in px.
 */
public class ViewPortHandler
{
    private float mChartWidth = 0f;
    private float mChartHeight = 0f;

    public void setChartDimens(float width, float height)
    {
        mChartWidth = width;
        mChartHeight = height;
    }

    public float getChartWidth()
    {
        return mChartWidth;
    }

    public float getChartHeight()
    {
        return mChartHeight;
    }
}
