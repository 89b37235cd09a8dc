/*
 * Format part with start and end colors, a TripleValue, and a settable int mode and direction.
 */
package com.belvovio.parser.internal.chart.render;

public interface GradientStyle extends FormatPart {
    PageTextAreas getStartColor();

    PageTextAreas getEndColor();

    TripleValue getValues();

    int getMode();

    void setMode(int value);

    int getDirection();

    void setDirection(int value);
}
