/*
 * Settable int thickness and alignment with a ChartFill; Chart uses this type for its floor and
 * walls.
 */
package com.belvovio.parser.internal.chart.render;

public interface PostalAddressIndex {
    int getThickness();

    void setThickness(int value);

    ChartFill getFill();

    int getAlignment();

    void setAlignment(int value);
}
