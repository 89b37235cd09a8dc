/*
 * A fill variant that exposes the two diagonal border formats of a cell.
 */
package com.belvovio.parser.internal.chart.render;

public interface CellBorders
        extends FillBase {

    BorderFormat getDiagonalDown();

    BorderFormat getDiagonalUp();
}
