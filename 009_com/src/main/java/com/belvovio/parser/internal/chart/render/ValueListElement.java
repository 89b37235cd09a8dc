/*
 * Bounds element with a ChartFill and a settable int count.
 */
package com.belvovio.parser.internal.chart.render;

public interface ValueListElement extends BoundsElement {
    ChartFill getFill();

    int getCount();

    void setCount(int value);
}
