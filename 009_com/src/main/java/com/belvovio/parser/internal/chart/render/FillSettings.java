/*
 * Editable fill settings: opacity, scale and rotation, plus the border format of the fill.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillSettings
        extends FillBase {

    double getOpacity();

    void setOpacity(double value);

    float getScale();

    void setScale(float value);

    double getRotation();

    void setRotation(double value);
    BorderFormat getBorder();
}
