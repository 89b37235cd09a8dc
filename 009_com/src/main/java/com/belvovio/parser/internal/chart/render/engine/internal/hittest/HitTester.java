/*
 * Contract for hit testing a polygon: setup prepares edges from the polygon, origin, centroid,
 * flags and per-point fills, and hitTest then reports the edge found at a point.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.hittest;

import com.belvovio.parser.internal.chart.render.engine.internal.edges.Edge;
import com.belvovio.parser.internal.chart.render.engine.internal.shapes.Polygon;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.Rgb;

public interface HitTester {
    void setup(Polygon polygon, PointF origin, PointF centroid, boolean closed, boolean smooth, Rgb[] fills);

    Edge hitTest(float x, float y);
}
