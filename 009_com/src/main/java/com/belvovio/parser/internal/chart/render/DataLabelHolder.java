/*
 * Adds one label format ChartDataHolder to HolderBase; the setter stores any value, including
 * null.
 */
package com.belvovio.parser.internal.chart.render;

class DataLabelHolder extends HolderBase
{
    private ChartDataHolder labelFormat;
    
    ChartDataHolder getLabelFormat()
    {
        return this.labelFormat;
    }
    
    void setLabelFormat(final ChartDataHolder value)
    {
        this.labelFormat = value;
    }
}
