/*
 * Marker settings for a chart series: a symbol code, a size, a lazily created ChartData style and
 * a note collection. Changing the symbol invalidates the owning series.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Represents the presentation of the series marker.
 *
 */
public class SymbolFormat implements ChartDocument, SymbolProperties {

    ChartData linkedFormat;
    private NoteCollection notes;
    int size;
    int symbol;

    @Override
    public final int getSymbol() {
        return this.symbol;
    }

    @Override
    public final void setSymbol(int value) {
        // Reassigning the current value skips the invalidate call; setSize, by contrast, never
        // invalidates.
        if (this.symbol != value) {
            this.symbol = value;
            this.container.invalidate();
        }
    }

    @Override
    public final DataPointList getStyle() {
        if (linkedFormat == null) {
            // The style is created on first access and then reused.
            linkedFormat = new ChartData(this);
        }
        return linkedFormat;
    }

    /**
     * Size of the marker.
     *
     * @return the size
     */
    @Override
    public final int getSize() {
        return this.size;
    }

    /**
     * Size of the marker.
     *
     * @param value
     */
    @Override
    public final void setSize(int value) {
        size = value;
    }

    private ChartDocument parent;
    private ChartSeries3 container;

    SymbolFormat(ChartDocument parent, ChartSeries3 container) {
        // -1 matches MarkerSymbol's NotDefined, so a new marker has no symbol chosen; size starts
        // at 0.
        this.symbol = -1;
        this.notes = new NoteCollection();
        this.parent = parent;
        this.container = container;
    }

    final NoteCollection getNotes() {
        return this.notes;
    }

    @Override
    public final ChartDocument getParent() {
        return this.parent;
    }

}
