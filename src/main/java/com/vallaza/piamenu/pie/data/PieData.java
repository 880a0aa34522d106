package com.vallaza.piamenu.pie.data;

import java.util.Collections;
import java.util.List;

/**
 * The data of a pie chart: its data sets (the wheel has one).
 */
public class PieData
{
    private List<PieDataSet> mDataSets;

    public PieData(PieDataSet dataSet)
    {
        mDataSets = Collections.singletonList(dataSet);
    }

    public List<PieDataSet> getDataSets()
    {
        return mDataSets;
    }

    /** the data set at the index, null if there is none */
    public PieDataSet getDataSetByIndex(int index)
    {
        if (index < 0 || index >= mDataSets.size())
        {
            return null;
        }
        return mDataSets.get(index);
    }

    public int getIndexOfDataSet(PieDataSet dataSet)
    {
        return mDataSets.indexOf(dataSet);
    }
}
