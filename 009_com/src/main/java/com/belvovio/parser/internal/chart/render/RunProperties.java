/*
 * Run formatting over a start and end index range, with an editable size, alignment and vertical
 * alignment, plus its gradient stops.
 */
package com.belvovio.parser.internal.chart.render;

public interface RunProperties extends ElementBase {
    int getStartIndex();

    int getEndIndex();

    float getSize();

    void setSize(float value);

    byte getAlign();

    void setAlign(byte value);

    byte getVerticalAlign();

    void setVerticalAlign(byte value);

    GradientStops getStops();
}
