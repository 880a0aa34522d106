package com.vallaza.piamenu.pie.enteties;

/**
 * One slice of the pie: its value, its index, the object it stands for and its colour.
 */
public class Entry
{
    private float mVal;
    private int mXIndex;
    private Object mData;
    private int mColor;

    public Entry(float val, int xIndex, Object data, int color)
    {
        mVal = val;
        mXIndex = xIndex;
        mData = data;
        mColor = color;
    }

    public float getVal()
    {
        return mVal;
    }

    public int getXIndex()
    {
        return mXIndex;
    }

    public Object getData()
    {
        return mData;
    }

    public int getColor()
    {
        return mColor;
    }
}
