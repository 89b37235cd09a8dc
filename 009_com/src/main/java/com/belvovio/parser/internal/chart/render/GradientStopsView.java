/*
 * Read-only element with start and end indexes, a size, a bold flag, a byte alignment and a list
 * of positions.
 */
package com.belvovio.parser.internal.chart.render;

public interface GradientStopsView
        extends ElementBase {
    int getStartIndex();

    int getEndIndex();

    float getSize();

    boolean isBold();

    byte getAlign();

    PositionList getPositions();
}
