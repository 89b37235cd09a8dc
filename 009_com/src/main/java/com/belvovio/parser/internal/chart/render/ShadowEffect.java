/*
 * Declares a read-write blur radius, distance and preset on a PropertyGroup, plus a read-only
 * border format.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShadowEffect extends PropertyGroup {
    float getBlurRadius();

    void setBlurRadius(float value);

    double getDistance();

    void setDistance(double value);

    BorderFormat getBorder();

    int getPreset();

    void setPreset(int value);
}
