/*
 * Format part with a settable int width, type and length.
 */
package com.belvovio.parser.internal.chart.render;

public interface LineEndFormat extends FormatPart {
    int getWidth();

    void setWidth(int value);

    int getType();

    void setType(int value);

    int getLength();

    void setLength(int value);
}
