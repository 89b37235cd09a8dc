/*
 * Exposes Dimensions, a HorizontalLayoutBuilder and a TextFormatHolder, and accepts a ValueSource.
 */
package com.belvovio.parser.internal.chart.render;

public interface PhysicalAddress {
    Dimensions getDimensions();

    HorizontalLayoutBuilder getLayout();

    TextFormatHolder getLines();

    void setDataSource(ValueSource value);
}
