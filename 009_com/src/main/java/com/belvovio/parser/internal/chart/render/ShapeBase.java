/*
 * Cell format that also gives shape info and an int shape type.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeBase extends CellFormat {
    ShapeInfoHolder getInfo();

    int getShapeType();
}
