/*
 * Carries per-entry legend data alongside a LegendEntryProperties: a text style and a fill color
 * resolved from the chart at construction, plus a name, an index and two chart objects that are
 * set later.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;

class LegendEntryWrapper
{
    /**
     * Stays null until set. LegendSerializer fills it from an entry's extLst and writes the entry
     * back out whenever the name is non-null.
     */
    private String entryName;
    private int entryIndex;
    private Series fillFormat;
    private TrendlineImpl borderFormat;
    private FontSpec chartElement;
    /**
     * Created together with the field, so it already exists when either constructor passes its
     * current color to resolveFillColor and then applies the result back into it.
     */
    private ColorValue textProperties = new ColorValue();
    private LegendEntryProperties entryProperties;
    
    LegendEntryWrapper(LegendEntryProperties entryProperties) {
        // The cast throws ClassCastException if getChart() returns something other than a Chart.
        Chart chart = (Chart) entryProperties.getChart();
        this.entryProperties = entryProperties;
        chartElement = chart.resolveTextStyle(this.entryProperties.getTarget(), null, false, false);
        chart.resolveFillColor(this.entryProperties.getTarget(), null, textProperties.getColor()).applyColor(textProperties);
    }
    
    LegendEntryWrapper(Chart chart) {
        // Creates a new LegendEntryProperties for the chart instead of receiving one, then
        // resolves style and color the same way as the other constructor.
        entryProperties = new LegendEntryProperties(chart);
        chartElement = chart.resolveTextStyle(entryProperties.getTarget(), null, false, false);
        chart.resolveFillColor(entryProperties.getTarget(), null, textProperties.getColor()).applyColor(textProperties);
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public int getEntryIndex() {
        return entryIndex;
    }

    public void setEntryIndex(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public TrendlineImpl getBorderFormat() {
        return borderFormat;
    }

    public void setBorderFormat(TrendlineImpl borderFormat) {
        this.borderFormat = borderFormat;
    }

    public Series getFillFormat() {
        return fillFormat;
    }

    public void setFillFormat(Series fillFormat) {
        this.fillFormat = fillFormat;
    }

    public FontSpec getChartElement() {
        return chartElement;
    }

    public ColorValue getTextProperties() {
        return textProperties;
    }

    public LegendEntryProperties getEntryProperties() {
        return entryProperties;
    }
}
