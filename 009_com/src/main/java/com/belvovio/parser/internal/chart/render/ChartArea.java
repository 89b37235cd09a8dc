/*
 * Holds a chart area's legend fill format, an integer layout value and a series list, which is a
 * LayoutItemCollection owned by this area. The constructor creates each owned sub-object and
 * passes this area to it.
 */
package com.belvovio.parser.internal.chart.render;

public class ChartArea extends ShapeRenderer implements ResourceMarker {

    final PictureFillFormat getLegend() {
        return this.legend;
    }

    private void setLegend(PictureFillFormat value) {
        this.legend = value;
    }

    private PictureFillFormat legend;

    public final int getLayout() {
        return this.layout;
    }

    final void setLayout(int value) {
        this.layout = value;
    }

    private int layout;

    public final ItemList getSeries() {
        return this.series;
    }

    private ItemList series = new LayoutItemCollection(this);

    /**
     * Builds the legend, highlight fill and outline, giving each this area as its owner. The
     * legend's DpiY is set to 1 right after it is created.
     */
    ChartArea(ChartContainer context)     {
        super(context);
        setLegend(new PictureFillFormat(this));
        getLegend().setDpiY(1);
        this.highlightFill = new HighlightFill(this);
        setOutline(new ShapeOutline(this));
    }

}
