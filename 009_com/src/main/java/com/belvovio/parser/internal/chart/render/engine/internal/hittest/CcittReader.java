/*
 * Turns a polygon into a list of edges for hit testing. setup stores the flags and origin, then
 * builds one edge for each pair of consecutive points, wrapping from the last point back to the
 * first. Subclasses receive each kept edge through onEdgeAdded and implement hitTest over the
 * protected edges list, which is null until setup runs.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.hittest;

import com.belvovio.parser.internal.chart.render.engine.internal.edges.ColorEdge;
import com.belvovio.parser.internal.chart.render.engine.internal.edges.Edge;
import com.belvovio.parser.internal.chart.render.engine.internal.edges.PointEdge;
import com.belvovio.parser.internal.chart.render.engine.internal.shapes.Polygon;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.Rgb;

import java.util.ArrayList;
import java.util.List;

abstract class CcittReader implements HitTester {
    private boolean closed;
    private boolean smooth;
    private PointF origin;

    protected List<Edge> edges;

    @Override
    public void setup(Polygon polygon, PointF origin, PointF centroid, boolean closed, boolean smooth, Rgb[] fills) {
        this.closed = closed;
        this.smooth = smooth;
        this.origin = origin;

        this.edges = this.createEdges(centroid, polygon, fills);
    }

    private List<Edge> createEdges(PointF centroid, Polygon polygon, Rgb[] fills) {
        PointF[] points = polygon.getPoints();

        // Smooth open shapes get a PointEdge built with the centroid. All others get a ColorEdge,
        // which reads fills at i and at next, so fills needs at least one entry per point.
        boolean useRadius = this.smooth && !this.closed;

        List<Edge> edges = new ArrayList<Edge>();

        for (int i = 0; i < points.length; i++) {
            // For 4 points the pairs are 0-1, 1-2, 2-3 and 3-0, and with a single point the only
            // pair is 0-0.
            int next = (i < points.length - 1) ? (i + 1) : 0;

            PointF p1 = points[i];
            PointF p2 = points[next];

            // Edges too short to be hit are skipped
            if (Geometry.distance(this.origin, p1, p2) <= 0.25) {
                continue;
            }

            Edge edge = null;

            if (useRadius) {
                edge = new PointEdge(this.origin, p1, p2, centroid);
            } else {
                edge = new ColorEdge(this.origin, p1, p2, fills[i], fills[next]);
            }

            edges.add(edge);

            // This runs before this.edges is assigned, so the hook must work from its arguments
            // rather than from the field.
            this.onEdgeAdded(edge, this.origin, p1, p2);
        }

        return edges;
    }

    protected void onEdgeAdded(Edge edge, PointF origin, PointF p1, PointF p2) {
    }
}
