package com.vallaza.piamenu.pie.data;

import android.graphics.Color;

import com.vallaza.piamenu.pie.enteties.Entry;
import com.vallaza.piamenu.pie.utils.Utils;

import java.util.List;

/**
 * The slices of one pie and how they are drawn.
 */
public class PieDataSet
{
    private List<Entry> mYVals;

    /** degrees left empty between two slices; none: the renderer outlines each slice */
    private float mSliceSpace = 0f;

    /** how far (px) a highlighted slice stands out of the pie */
    private float mSelectionShift = Utils.convertDpToPixel(12f);

    private boolean mVisible = true;
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;

    public PieDataSet(List<Entry> yVals)
    {
        mYVals = yVals;
    }

    public List<Entry> getYVals()
    {
        return mYVals;
    }

    public float getSliceSpace()
    {
        return mSliceSpace;
    }

    public float getSelectionShift()
    {
        return mSelectionShift;
    }

    public boolean isVisible()
    {
        return mVisible;
    }

    public boolean isDrawValuesEnabled()
    {
        return mDrawValues;
    }

    public int getValueTextColor()
    {
        return mValueTextColor;
    }

    /** the colour of the slice at the given index */
    public int getColor(int index)
    {
        return mYVals.get(index).getColor();
    }
}
