/*
 * Declares read-write bevel width, height and integer bevel type; ShapeBevelView has the same
 * getters without setters.
 */
package com.belvovio.parser.internal.chart.render;

public interface IShapeBevel {
    double getWidth();

    void setWidth(double value);

    double getHeight();

    void setHeight(double value);

    int getBevelType();

    void setBevelType(int value);
}
