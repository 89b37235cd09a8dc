/*
 * Per-point contract: a data label; five DataPointValue entries for X, Y, bubble size, value and
 * label value; format, fill, symbol and marker objects; and levels. Bubble 3-D, explosion and
 * invert-if-negative are settable, and the long index is read-only.
 */
package com.belvovio.parser.internal.chart.render;

public interface SeriesPoint {
    DataLabel getLabel();

    DataPointValue getXValue();

    DataPointValue getYValue();

    DataPointValue getBubbleSize();

    DataPointValue getValue();

    DataPointValue getLabelValue();

    PointFormat getFormat();

    boolean isBubble3D();

    void setBubble3D(boolean value);

    int getExplosion();

    void setExplosion(int value);

    ChartFill getFill();

    SymbolProperties getSymbol();

    ToggleElement getMarker();

    boolean getInvertIfNegative();

    void setInvertIfNegative(boolean value);

    PointLevels getLevels();

    long getIndex();
}
