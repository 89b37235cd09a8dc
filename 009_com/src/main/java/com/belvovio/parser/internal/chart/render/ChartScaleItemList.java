/*
 * Declares a typed collection of scaled points with lookup by index.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartScaleItemList extends TypedCollection<ScaledPoint> {
    ScaledPoint getAt(int index);
}
