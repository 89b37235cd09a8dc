/*
 * Editable left, top, right and bottom margins of a chart, each held as an int.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartMargins {

    int getLeft();

    void setLeft(int value);

    int getTop();

    void setTop(int value);

    int getRight();

    void setRight(int value);

    int getBottom();

    void setBottom(int value);
}
