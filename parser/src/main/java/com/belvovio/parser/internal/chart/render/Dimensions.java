/*
 * Read-only geometry: a byte type, double position and size, a byte angle and a float depth.
 */
package com.belvovio.parser.internal.chart.render;

public interface Dimensions {
    byte getType();

    double getX();

    double getY();

    double getWidth();

    double getHeight();

    byte getAngle();

    float getDepth();
}
