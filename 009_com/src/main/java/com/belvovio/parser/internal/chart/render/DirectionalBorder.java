/*
 * Declares a read-write integer direction and a read-write inverted flag on a StyleBase.
 */
package com.belvovio.parser.internal.chart.render;

public interface DirectionalBorder extends StyleBase {
    int getDirection();

    void setDirection(int value);

    boolean isInverted();

    void setInverted(boolean value);
}
