/*
 * Cell sequence with a settable double width.
 */
package com.belvovio.parser.internal.chart.render;

public interface TableColumn extends CellSequence {
    double getWidth();

    void setWidth(double value);
}
