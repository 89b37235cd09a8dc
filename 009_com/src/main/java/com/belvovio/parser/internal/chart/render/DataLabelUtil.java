/*
 * Copies a chart format onto a target through ChartPropertyCopier, and does nothing when the
 * source format is null.
 */
package com.belvovio.parser.internal.chart.render;

class DataLabelUtil
{
    public static void applyTo(ChartFormatTarget target, com.belvovio.parser.internal.chart.render.core.internal.drawing.ChartFormat source) 
    {
        if (source == null)
            return;
        
        ChartPropertyCopier.copyChartFormat(target, source);
    }
}
