/*
 * Declares the read-only counterpart of ReflectionEffect on a ChartView: the same getters with the
 * same types, and no setters.
 */
package com.belvovio.parser.internal.chart.render;

public interface ReflectionEffectView extends ChartView {
    float getBlurRadius();

    float getStartPosition();

    float getEndPosition();

    float getStartAlpha();

    float getEndAlpha();

    float getFadeSize();

    double getSizeX();

    double getDistance();

    byte getDirection();

    double getAngle();

    double getScaleX();

    boolean isRotateWithShape();

    double getScaleY();

    double getSkewX();
}
