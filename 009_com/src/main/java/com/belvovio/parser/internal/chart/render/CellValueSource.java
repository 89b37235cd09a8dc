/*
 * Declares read access to one cell value as object, boolean, double or text, with its range,
 * position, flags and format.
 */
package com.belvovio.parser.internal.chart.render;

interface CellValueSource
{
    ExpressionContext getRange();

    int getSize();

    int getIndex();

    Object getValue();

    Boolean getBooleanValue();

    Double getDoubleValue();

    String getText();

    byte getFlags();

    String getStringAt(int index);

    String getFormattedString(int index, boolean date1904);

    Anchor getFormat();
}
