/*
 * Bounds element and layout target with a settable overlay flag and a ChartFill; Chart.getLegend
 * returns it.
 */
package com.belvovio.parser.internal.chart.render;

public interface PhysicalAddressCollection extends BoundsElement, LayoutTarget {
    boolean getOverlay();

    void setOverlay(boolean value);

    ChartFill getFill();
}
