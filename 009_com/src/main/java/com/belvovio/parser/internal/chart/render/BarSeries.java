package com.belvovio.parser.internal.chart.render;

/**
 * Chart element with its own position, size, overlay flag and format.
 */
public class BarSeries extends ChartChildElement<Chart> implements OverlayElement {
    /**
     * Starts at 2 until setPosition is called.
     */
    int position = 2;
    ChartData chartData;
    
    /**
     * X, Y, width and height all delegate to this geometry, which is built from the parent chart
     * in the constructor.
     */
    final ShapeGeometry getGeometry() {
        return shapeGeometry;
    }
    
    /**
     * Gets the x-coordinate of the upper left corner of this element.
     * 
     * @return Floating point value.
     */
	@Override
    public final float getX() {
        return getGeometry().getX();
    }

    /**
     * Sets the x-coordinate of the upper left corner of this element.
     * 
     * @param f
     *            Floating point value.
     */
	@Override
	public final void setX(float f) {
        getGeometry().setX(f);
    }

    /**
     * Gets the y-coordinate of the upper left corner of this element.
     * 
     * @return Floating point value.
     */
	@Override
    public final float getY() {
        return getGeometry().getY();
    }

    /**
     * Sets the y-coordinate of the upper left corner of this element.
     * 
     * @param f
     *            Floating point value.
     */
	@Override
    public final void setY(float f) {
        getGeometry().setY(f);
    }

    /**
     * Gets the width of this element.
     * 
     * @return Floating point value.
     */
    @Override
    public final float getWidth() {
        return getGeometry().getWidth();
    }

    /**
     * Sets the width of this element.
     * 
     * @param value
     *            Floating point value.
     */
    @Override
    public final void setWidth(float value) {
        getGeometry().setWidth(value);
    }

    /**
     * Gets the height of this element.
     * 
     * @return Floating point value.
     */
    @Override
    public final float getHeight() {
        return getGeometry().getHeight();
    }

    /**
     * Sets the height of this element.
     * 
     * @param value
     *            Floating point value.
     */
    @Override
    public final void setHeight(float value) {
        getGeometry().setHeight(value);
    }

    /**
     * Gets the overlay flag.
     * 
     * @return The overlay flag.
     */
    @Override
    public final boolean getOverlay() {
        return overlay;
    }

    /**
     * Sets the overlay flag.
     * 
     * @param value
     *            The overlay flag.
     */
    @Override
    public final void setOverlay(boolean value) {
        overlay = value;
    }

    @Override
    public final LeaderLinesFormatBase getFormatBase() {
        // Created on first call and reused afterwards.
        if (format == null) {
            format = new LeaderLinesFormat(this);
        }
        return format;
    }

    private LeaderLinesFormat format;

    /**
     * Gets the position of this element.
     * 
     * @return The position.
     */
    @Override
    public final int getPosition() {
        return position;
    }

    /**
     * Sets the position of this element.
     * 
     * @param value
     *            The position.
     */
    @Override
    public final void setPosition(int value) {
        position = value;
    }

    @Override
    public final DataPointList getDataPointList() {
        // chartData is package-visible, so code in this package can replace what this returns.
        return chartData;
    }

    private boolean overlay;
    private final ParagraphCollectionView shapeCollection;
    private final ShapeGeometry shapeGeometry;

    /**
     * Geometry, data and the shape view are all created eagerly. The data gets this element as its
     * owner.
     */
    BarSeries(Chart chart) {
        super(chart);
        shapeGeometry = new ShapeGeometry(chart);
        chartData = new ChartData(this);
        shapeCollection = new ParagraphCollectionView(chart);
    }
    
    @Override
    public final Worksheet2 getWorksheet() {
        // Returns the parent chart, which may be null.
        return parent;
    }

    @Override
    public final ShapeCollection4 getShapeCollection() {
        return shapeCollection;
    }

    @Override
    public final Shape3 getChartGroupOwner() {
        // A missing parent yields null instead of throwing.
        return getWorksheet() != null ? getWorksheet().getChartGroupOwner() : null;
    }

    @Override
    public final DocumentContext getContext() {
        return getWorksheet() != null ? getWorksheet().getContext() : null;
    }
    
}
