package com.vallaza.piamenu.pie.utils;

/**
 * Custom formatter interface that allows formatting of values inside the
 * chart before they are drawn.
 */
public interface ValueFormatter
{

    /**
     * Called when a value (from labels inside the chart) is formatted before
     * being drawn.
     * 
     * @param value
     * @return
     */
    public String getFormattedValue(float value);
}
