/*
 * A segment node carrying a title, a description and four float layout adjustments, all read by
 * LayoutItemCollection's layout pass. offsetX and offsetY shift the computed position by that
 * percentage of itself. scaleWidth and scaleHeight scale the computed size in percent.
 */
package com.belvovio.parser.internal.chart.render;

public class LayoutItem2 extends SegmentNode implements ItemMarker {

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    private String title;

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    private String description;
    
    final float getOffsetX() {
        return this.offsetX;
    }

    final void setOffsetX(float value) {
        this.offsetX = value;
    }

    private float offsetX;

    final float getOffsetY() {
        return this.offsetY;
    }

    final void setOffsetY(float value) {
        this.offsetY = value;
    }

    private float offsetY;

    final float getScaleWidth() {
        return this.scaleWidth;
    }

    final void setScaleWidth(float value) {
        this.scaleWidth = value;
    }

    private float scaleWidth;

    final float getScaleHeight() {
        return this.scaleHeight;
    }

    final void setScaleHeight(float value) {
        this.scaleHeight = value;
    }

    private float scaleHeight;

    /**
     * The node starts enabled with both scales at 100, so an untouched item keeps its full padded
     * cell size. The offsets stay 0, which leaves the position unchanged.
     */
    LayoutItem2(ChartDocument owner)     {
        super(owner);
        setEnabled(true);
        setScaleWidth(100);
        setScaleHeight(100);
    }
}
