/*
 * Stores the display switches for a Chart's data labels, together with an attribute set, a
 * data-point holder and a leader-lines format. The switches start out false and are plain field
 * reads and writes. The worksheet, shape and context are all taken from the parent Chart, and
 * shape and context come back null when there is no parent.
 */
package com.belvovio.parser.internal.chart.render;

public class SeriesDataLabels extends ChartChildElement<Chart> implements DataLabelFormat {
    boolean showValue;
    boolean showCategoryName;
    boolean showSeriesName;
    boolean showLegendKey;
    ChartData textFormat;
    private LeaderLinesFormat fillFormat;
    private final ElementAttributes attributes;
    
    SeriesDataLabels(final Chart owner) {
        super(owner);
        this.attributes = new ElementAttributes();
        // Passes this object as owner, so the data-point holder's parent is these labels rather
        // than the chart.
        this.textFormat = new ChartData(this);
    }
    
    final ElementAttributes getAttributes() {
        return this.attributes;
    }
    
    @Override
    public final ChartDataBase getDataPoints() {
        return this.textFormat;
    }
    
    @Override
    public final boolean getShowValue() {
        return this.showValue;
    }
    
    @Override
    public final void setShowValue(final boolean value) {
        this.showValue = value;
    }
    
    @Override
    public final boolean getShowSeriesName() {
        return this.showSeriesName;
    }
    
    @Override
    public final void setShowSeriesName(final boolean value) {
        this.showSeriesName = value;
    }
    
    @Override
    public final boolean getShowCategoryName() {
        return this.showCategoryName;
    }
    
    @Override
    public final void setShowCategoryName(final boolean value) {
        this.showCategoryName = value;
    }
    
    @Override
    public final boolean getShowLegendKey() {
        return this.showLegendKey;
    }
    
    @Override
    public final void setShowLegendKey(final boolean value) {
        this.showLegendKey = value;
    }
    
    /**
     * Returns the parent Chart itself as the worksheet.
     */
    @Override
    public final Worksheet2 getWorksheet() {
        return this.parent;
    }
    
    @Override
    public final LeaderLinesFormatBase getFillFormat() {
        // Created on first request and reused afterwards, with these labels as its owner.
        if (this.fillFormat == null) {
            this.fillFormat = new LeaderLinesFormat(this);
        }
        return this.fillFormat;
    }
    
    @Override
    public final Shape3 getShape() {
        // The null check keeps a detached label set from throwing; it returns null instead.
        return (this.getWorksheet() != null) ? this.getWorksheet().getShape() : null;
    }
    
    @Override
    public final DocumentContext getContext() {
        return (this.getWorksheet() != null) ? this.getWorksheet().getContext() : null;
    }
}
