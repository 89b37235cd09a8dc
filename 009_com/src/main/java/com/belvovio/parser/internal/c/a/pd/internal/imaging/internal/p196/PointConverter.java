/*
 * Converts drawing vertices into point types: single points, or a path that starts at a given
 * point followed by each vertex in order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p196;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p566.Point2D2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

public final class PointConverter {
    public static Point2D2 toPoint(Vertex vertex) {
        return new Point2D2(vertex.getX(), vertex.getY());
    }

    public static PathPoint[] toPathPoints(Vertex[] vertices, PathPoint start) {
        // The array holds one more slot than there are vertices, so three vertices give four path
        // points.
        PathPoint[] ret = new PathPoint[vertices.length + 1];
        // The start point is copied rather than shared, and it always takes index 0.
        ret[0] = start.copy();
        for (int n = 0; n < vertices.length; n++) {
            // The index is shifted by one so each vertex lands after the start point.
            ret[n + 1] = new PathPoint(vertices[n].getX(), vertices[n].getY());
        }
        return ret;
    }
}
