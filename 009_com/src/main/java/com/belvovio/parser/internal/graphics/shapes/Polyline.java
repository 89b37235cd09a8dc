/*
 * Stores an ordered list of points and a closed flag, and derives straight segments between
 * consecutive points. A closed polyline gets one extra segment from the last point back to the
 * first unless they are already equal. transform maps every point through a Matrix and writes the
 * results back in place.
 */
package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.graphics.LineSegment;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.Shape2;
import com.belvovio.parser.internal.graphics.geometry.BufferPair;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList;

@Attribute2
public class Polyline extends Shape2 {
    private final ItemList<PointF> points;
    private boolean closed;

    public Polyline() {
        points = new ItemList<>();
    }

    public Polyline(PointF[] points) {
        this(points, false);
    }

    public Polyline(PointF[] points, boolean closed) {
        // A null array is rejected, whereas setPoints treats null as an empty list.
        if (points == null) {
            throw new ArgumentNullException2("points");
        }

        this.points = new ItemList<>();
        this.points.addRange(points);
        this.closed = closed;
    }

    public PointF[] getPoints() {
        PointF[] result = new PointF[0];

        return points.toArray(result);
    }

    public void setPoints(PointF[] value) {
        points.clear();

        if (value != null) {
            points.addRange(value);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public LineSegment[] getSegments() {
        int count = this.points.size();

        LineSegment[] segments;

        if (count > 1) {
            // For example, three distinct points give segments (0,1) and (1,2), plus (2,0) in the
            // last slot when closed. If the first and last points are equal, no extra segment is
            // added.
            if (this.closed && PointF.notEqual(this.points.get_Item(0), this.points.get_Item(count - 1))) {
                segments = new LineSegment[count];
                segments[count - 1] = new BufferPair(this.points.get_Item(count - 1),
                        this.points.get_Item(0));
            } else {
                segments = new LineSegment[count - 1];
            }

            for (int idx = 1; idx < count; idx += 1) {
                segments[idx - 1] = new BufferPair(this.points.get_Item(idx - 1), this.points.get_Item(idx));
            }
        } else {
            segments = new LineSegment[0];
        }

        return segments;
    }

    @Override
    public boolean isEmpty() {
        // Fewer than two points yield no segments, so the shape counts as empty.
        return this.points.size() < 2;
    }

    @Override
    public void transform(Matrix transform) {
        if (transform == null) {
            throw new ArgumentNullException2("transform");
        }

        // transformPoints works on an array copy of the list, and each entry is then written back
        // by index, so the list keeps its size and order.
        PointF[] array = this.points.toArray(new PointF[0]);
        transform.transformPoints(array);

        for (int idx = 0; idx < array.length; idx += 1) {
            this.points.set_Item(idx, array[idx]);
        }
    }
}
