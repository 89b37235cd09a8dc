/*
 * Shape base with locks, offset and extent formats, and a long width and height.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeProperties extends ShapeBase {
    ShapeLocks getLocks();

    CellFormat getOffset();

    CellFormat getExtent();

    long getWidth();

    long getHeight();
}
