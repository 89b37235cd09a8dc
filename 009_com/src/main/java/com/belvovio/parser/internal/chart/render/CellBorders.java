/*
 * Groups a fill with six BorderLine edges: left, top, right, bottom and both diagonals.
 */
package com.belvovio.parser.internal.chart.render;

public interface CellBorders {
    FillFormat getFill();

    BorderLine getLeft();

    BorderLine getTop();

    BorderLine getRight();

    BorderLine getBottom();

    BorderLine getDiagonalDown();

    BorderLine getDiagonalUp();
}
