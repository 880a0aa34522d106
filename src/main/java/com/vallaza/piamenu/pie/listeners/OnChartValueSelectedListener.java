package com.vallaza.piamenu.pie.listeners;

import com.vallaza.piamenu.pie.enteties.Entry;
import com.vallaza.piamenu.pie.enteties.Highlight;

/**
 * Listener for callbacks when selecting values inside the chart by
 * touch-gesture.
 */
public interface OnChartValueSelectedListener
{

    /**
     * Called when a value has been selected inside the chart.
     * 
     * @param e The selected Entry.
     * @param dataSetIndex The index in the datasets array of the data object
     *            the Entrys case belongs to.
     * @param h The corresponding highlight object that contains information
     *            about the highlighted position such as x- and y-index.
     */
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    /**
     * Called when nothing has been selected or an "un-select" has been made.
     */
    public void onNothingSelected();
}
