/*
 * Positions a chart element through a ChartLayout bound to the parent chart. Each of the four
 * geometry setters clears userPositioned before forwarding the value to the layout, so the flag
 * stays true only until X, Y, width or height is written. The getters read straight from the
 * layout. Shape and context come from the owning worksheet and are null when there is none.
 */
package com.belvovio.parser.internal.chart.render;

public class ChartElement2 extends ChartChildElement<Chart>
        implements ChartLayoutElement {

    private final ChartLayout layout;
    /**
     * Starts true and is set false by setX, setY, setWidth and setHeight; isUserPositioned reports
     * it.
     */
    boolean userPositioned = true;

    private final DataPointList valueFormat;
    /**
     * The index starts at 1 rather than 0.
     */
    private int index = 1;
    private float originX;
    private float originY;
    private float extentWidth;
    private float extentHeight;

    ChartElement2(Chart parent) {
        super(parent);
        this.layout = new ChartLayout(parent);
        // The value format is created once against this element and shared by every
        // getDataPointList call.
        this.valueFormat = new ChartData(this);
    }

    final ChartLayout getLayout() {
        return this.layout;
    }

    @Override
    public final DataPointList getDataPointList() {
        return this.valueFormat;
    }

    @Override
    public final float getX() {

        return getLayout().getX();

    }

    @Override
    public final void setX(float value) {
        this.userPositioned = false;
        getLayout().setX(value);
    }

    @Override
    public final float getY() {

        return getLayout().getY();

    }

    @Override
    public final void setY(float value) {
        this.userPositioned = false;
        getLayout().setY(value);
    }

    @Override
    public final float getWidth() {

        return getLayout().getWidth();

    }

    @Override
    public final void setWidth(float value) {
        this.userPositioned = false;
        getLayout().setWidth(value);
    }

    @Override
    public final float getHeight() {

        return getLayout().getHeight();

    }

    @Override
    public final void setHeight(float value) {
        this.userPositioned = false;
        getLayout().setHeight(value);
    }

    @Override
    public final Worksheet2 getWorksheet() {
        {
            // The parent chart serves as the worksheet here.
            return this.parent;
        }
    }

    public final boolean isUserPositioned() {
        return userPositioned;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final void setIndex(int value) {
        this.index = value;
    }

    final void setOriginX(float value) {
        this.originX = value;
    }

    final void setOriginY(float value) {
        this.originY = value;
    }

    final void setExtentWidth(float value) {
        this.extentWidth = value;
    }

    final void setExtentHeight(float value) {
        this.extentHeight = value;
    }

    @Override
    public final Shape3 getShape() {
        // Returns null rather than failing when there is no worksheet; getContext does the same.
        return getWorksheet() != null ? getWorksheet().getShape() : null;
    }

    @Override
    public final DocumentContext getContext() {
        return getWorksheet() != null ? getWorksheet().getContext() : null;
    }
}
