/*
 * Comparable tab stop with a settable position and a read-only alignment code.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Represents text tab stop.
 *
 */
public interface TabStop3 extends Comparable {

    double getPosition();

    void setPosition(double value);

    int getAlignment();

}
