/*
 * Links a formatted-text container to chart text formatting by branching on the container's
 * runtime type. getChartTextFormat creates a ChartTextFormat bound to the owning chart on first
 * use and caches it. getParentManager returns the manager one level up, or null for a chart.
 * Unrecognized container types are reported through Trace.failWithMessage and yield null.
 */
package com.aspose.slides;

class TextFormatManager
{
    IChartTextFormat getChartTextFormat()
    {
        // Created on the first call and reused after that; a failed lookup leaves the field null,
        // so the next call tries again.
        if (chartTextFormat == null)
        {
            // A chart passes itself; a chart component passes the chart it belongs to.
            if (parent instanceof com.aspose.slides.Chart)
                chartTextFormat = new com.aspose.slides.ChartTextFormat((Chart)parent, this);
            else if (parent instanceof IChartComponent)
                chartTextFormat = new com.aspose.slides.ChartTextFormat((Chart)(((IChartComponent)parent).getChart()), this);
            else
            {
                com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Code inconsistency. Unknown type of TextFormatManager.Parent.");
                return null;
            }
        }
        return chartTextFormat;
    }

    private ChartTextFormat chartTextFormat;

    /**
     * Legends, data tables, axes and titles resolve to the chart's manager, legend entry
     * properties to the chart legend's manager, and data labels to the manager of their series'
     * default data label format.
     */
    TextFormatManager getParentManager()
    {
        if (parent instanceof com.aspose.slides.Chart)
            return null;
        else if (parent instanceof IChartComponent)
        {
            IChartComponent component = (IChartComponent)parent;
            if (parent instanceof com.aspose.slides.Legend || parent instanceof com.aspose.slides.DataTable || parent instanceof com.aspose.slides.Axis || parent instanceof com.aspose.slides.ChartTitle)
                return ((Chart)(component.getChart())).getTextFormatImpl();
            else if (parent instanceof com.aspose.slides.LegendEntryProperties)
                return ((Legend)(component.getChart().getLegend())).getTextFormatManager();
            else if (parent instanceof com.aspose.slides.DataLabelFormat)
            {
                DataLabelFormat labelFormat = (DataLabelFormat)parent;
                // A label format owned by a label collection goes to the chart's manager, while a
                // format owned by a single label goes to its series' default label format.
                if (labelFormat.getParent() instanceof com.aspose.slides.DataLabelCollection)
                    return ((Chart)(labelFormat.getParent().getChart())).getTextFormatImpl();
                else if (labelFormat.getParent() instanceof com.aspose.slides.DataLabel)
                    return ((DataLabelFormat)(((DataLabel)labelFormat.getParent()).getSeries().getLabels().getDefaultDataLabelFormat())).getTextFormatManager();
                else
                {
                    com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Code inconsistency. Unknown type of DataLabelFormat.Parent.");
                    return null;
                }
            }
            else if (parent instanceof com.aspose.slides.DataLabel)
                return ((DataLabelFormat)(((DataLabel)parent).getSeries().getLabels().getDefaultDataLabelFormat())).getTextFormatManager();
            else
            {
                com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Code inconsistency. Unknown type of TextFormatManager.Parent.");
                return null;
            }
        }
        else
        {
            com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Code inconsistency. Unknown type of TextFormatManager.Parent.");
            return null;
        }
    }

    /**
     * The parent is stored once and never reassigned here; both lookups depend on its runtime
     * type.
     */
    TextFormatManager(IFormattedTextContainer parent)
    {
        this.parent = parent;
    }

    private IFormattedTextContainer parent;
}
