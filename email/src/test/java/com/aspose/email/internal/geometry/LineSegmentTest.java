package com.aspose.email.internal.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.drawing.PointF;
import org.junit.jupiter.api.Test;

class LineSegmentTest {

    @Test
    void linesThroughSegmentsMeetBeyondTheirEnds() {
        LineSegment a = new LineSegment(new PointF(0, 0), new PointF(1, 1));
        LineSegment b = new LineSegment(new PointF(0, 4), new PointF(1, 3));
        PointF p = a.intersect(b);
        assertEquals(2f, p.getX(), 1e-6);
        assertEquals(2f, p.getY(), 1e-6);
        assertTrue(a.isParallelTo(new LineSegment(new PointF(5, 0), new PointF(7, 2))));
    }
}
