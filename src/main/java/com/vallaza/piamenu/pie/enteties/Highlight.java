package com.vallaza.piamenu.pie.enteties;

/**
 * A highlighted slice: its index and the index of its data set.
 */
public class Highlight
{
    private int mXIndex;
    private int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex)
    {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex()
    {
        return mXIndex;
    }

    public int getDataSetIndex()
    {
        return mDataSetIndex;
    }
}
