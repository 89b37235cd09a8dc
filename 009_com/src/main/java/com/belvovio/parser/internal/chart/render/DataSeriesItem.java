/*
 * Declares a named, indexed series that holds a point list and minimum, maximum and average
 * doubles. It also has enabled and visible flags, byte style and shape codes, and a toggle
 * element, and through TextElementSource it supplies text elements by name.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataSeriesItem extends TextElementSource {
    String getName();

    void setName(String value);

    int getIndex();

    void setIndex(int value);

    DataPointList getPoints();

    double getMinimum();

    void setMinimum(double value);

    double getMaximum();

    void setMaximum(double value);

    double getAverage();

    void setAverage(double value);

    boolean isEnabled();

    void setEnabled(boolean value);

    byte getStyle();

    void setStyle(byte value);

    byte getShape();

    void setShape(byte value);

    boolean isVisible();

    void setVisible(boolean value);

    ToggleElement getToggle();
}
