/*
 * Declares one read-write integer direction on a StyleBase.
 */
package com.belvovio.parser.internal.chart.render;

public interface DirectionalFill extends StyleBase {
    int getDirection();

    void setDirection(int value);
}
