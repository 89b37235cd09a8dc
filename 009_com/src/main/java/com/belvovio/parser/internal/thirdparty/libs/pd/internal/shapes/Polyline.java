/*
 * Keeps an ordered, mutable list of points and turns it into straight segments between neighboring
 * points, with an optional segment closing back to the start. getPoints returns the points as an
 * array snapshot, setPoints replaces them all, and transform rewrites them in place.
 * BezierPolyline reads the same point list through its own getSegments and isValid.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.Segment;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.ShapeBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.segments.LineSegment;

@TypeMarker
public class Polyline extends ShapeBase {

    private final EntryList<PathPoint> points;
    private boolean closed;

    public Polyline() {
        this.points = new EntryList<PathPoint>();
    }

    public Polyline(PathPoint[] points) {
        this(points, false);
    }

    public Polyline(PathPoint[] points, boolean closed) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        this.points = new EntryList<PathPoint>();
        this.points.addRange(points);
        this.closed = closed;
    }

    public PathPoint[] getPoints() {
        return this.points.toArray(new PathPoint[0]);
    }

    /**
     * A null value simply leaves the list empty, whereas the constructor rejects null.
     */
    public void setPoints(PathPoint[] value) {
        this.points.clear();
        if (value != null) {
            this.points.addRange(value);
        }
    }

    public boolean isClosed() {
        return this.closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public Segment[] getSegments() {
        final int m = this.points.size();
        Segment[] result;
        if (m > 1) {
            // A closed polyline gets an extra segment back to the start when its ends differ.
            if (this.closed && PathPoint.areNotEqual(this.points.get_Item(0), this.points.get_Item(m - 1))) {
                result = new Segment[m];
                result[m - 1] = new LineSegment(this.points.get_Item(m - 1), this.points.get_Item(0));
            } else {
                result = new Segment[m - 1];
            }
            // Each segment runs from one point to the next. Four open points give three segments;
            // when closed with distinct ends, a fourth segment joins point 3 back to point 0.
            for (int i = 1; i < m; i++) {
                result[i - 1] = new LineSegment(this.points.get_Item(i - 1), this.points.get_Item(i));
            }
        } else {
            result = new Segment[] { };
        }
        return result;
    }

    @Override
    public boolean isValid() {
        return this.points.size() > 1;
    }

    @Override
    public void transform(Matrix transform) {
        if (transform == null) {
            throw new ArgumentNullException("transform");
        }
        // transformPoints works on an array, so the points are gathered into one, transformed, and
        // written back by index. The list size never changes.
        PathPoint[] items = this.points.toArray(new PathPoint[0]);
        transform.transformPoints(items);
        for (int i = 0; i < items.length; i++) {
            this.points.set_Item(i, items[i]);
        }
    }

}
