/*
 * Hit tester that keeps a padded bounding rectangle for each edge and uses it as a cheap pre-check
 * before the precise fill and stroke tests on that edge.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.hittest;

import com.belvovio.parser.internal.chart.render.engine.internal.edges.Edge;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;

import java.util.ArrayList;

public class SegmentHitTester extends CcittReader {
    private final ArrayList<RectangleF> bounds = new ArrayList<RectangleF>();

    @Override
    protected void onEdgeAdded(Edge edge, PointF origin, PointF p1, PointF p2) {
        // Rectangles are appended in the same order as edges during setup, which lets hitTest pair
        // bounds.get(i) with edges.get(i); inflate pads each one so points at the border still
        // reach the precise tests.
        RectangleF r = Geometry.triangleBounds(origin, p1, p2);

        r.inflate(1.0F, 1.0F);

        this.bounds.add(r);
    }

    @Override
    public Edge hitTest(float x, float y) {
        // Walks from the last edge back so that later edges win, and tries fill on every candidate
        // before any stroke test. Returns null when nothing is hit.
        for (int i = this.edges.size() - 1; i >= 0; i--) {
            if (this.bounds.get(i).contains(x, y)) {
                Edge edge = this.edges.get(i);
                if (edge.hitFill(x, y)) {
                    return edge;
                }
            }
        }

        for (int i = this.edges.size() - 1; i >= 0; i--) {
            if (this.bounds.get(i).contains(x, y)) { // position
                Edge edge = this.edges.get(i);
                if (edge.hitStroke(x, y)) {// stroke
                    return edge;
                }
            }
        }

        return null;
    }
}
