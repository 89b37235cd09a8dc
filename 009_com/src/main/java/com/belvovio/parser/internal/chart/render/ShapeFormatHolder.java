/*
 * Cell format that exposes the lock settings of a shape format.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeFormatHolder extends CellFormat {

    ShapeFormatLocks getLocks();
}
