/*
 * Cell format that exposes base shape locks and shape details.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeHolder extends CellFormat {

    ShapeLocksBase getLocks();

    ShapeDetails getInfo();
}
