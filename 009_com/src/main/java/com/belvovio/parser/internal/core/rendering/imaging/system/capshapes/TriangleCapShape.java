/*
 * Writes a triangular cap as one closed three-point contour at the segment end's origin, using the
 * matrix vectors as offsets; the start cap negates all four components so it points the other way.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.capshapes;

import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

public class TriangleCapShape implements CapShape {
    @Override
    public void appendStartCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        a(pathSink, context.origin.getX(), context.origin.getY(), -context.matrix.a, -context.matrix.b, -context.matrix.c, -context.matrix.d);
    }

    @Override
    public void appendEndCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        a(pathSink, context.origin.getX(), context.origin.getY(), context.matrix.a, context.matrix.b, context.matrix.c, context.matrix.d);
    }

    private void a(PathSink writer, float centerX, float centerY, float autoOffsetX, float autoOffsetY, float autoLevelX, float autoLevelY) {
        writer.moveTo(centerX + autoOffsetX, centerY + autoOffsetY);
        // The apex is origin + (-b, a), the first vector turned a quarter; with origin (0,0),
        // (a,b)=(1,0) and (c,d)=(-1,0) the contour is (1,0), (0,1), (-1,0).
        writer.lineTo(centerX + (-autoOffsetY), centerY + autoOffsetX);
        writer.lineTo(centerX + autoLevelX, centerY + autoLevelY);
        writer.closePath();
    }
}
