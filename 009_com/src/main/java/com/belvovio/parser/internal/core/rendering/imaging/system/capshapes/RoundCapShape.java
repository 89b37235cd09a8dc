/*
 * Writes a round cap as one closed two-curve contour around the segment end's origin, offset by
 * the matrix vectors (a, b) and (c, d). The start cap negates all four components, so its contour
 * faces the opposite way.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.capshapes;

import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

public class RoundCapShape implements CapShape {
    @Override
    public void appendStartCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        a(pathSink, context.origin.getX(), context.origin.getY(), -context.matrix.a, -context.matrix.b, -context.matrix.c, -context.matrix.d);
    }

    @Override
    public void appendEndCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        a(pathSink, context.origin.getX(), context.origin.getY(), context.matrix.a, context.matrix.b, context.matrix.c, context.matrix.d);
    }

    // Two Bezier quarter arcs (0.5522848 is the circle approximation factor) form the half circle.
    private void a(PathSink writer, float centerX, float centerY, float autoOffsetX, float autoOffsetY, float autoLevelX, float autoLevelY) {
        writer.moveTo(centerX + autoOffsetX, centerY + autoOffsetY);
        // The first arc runs from origin + (a, b) to origin + (-b, a); with origin (0,0) and
        // (a,b)=(1,0) it ends at (0,1) with controls (1, 0.552) and (0.552, 1).
        writer.curveTo(centerX + autoOffsetX + (0.5522848f * (-autoOffsetY)), centerY + autoOffsetY + (0.5522848f * autoOffsetX), centerX + (-autoOffsetY) + (0.5522848f * autoOffsetX), centerY + autoOffsetX + (0.5522848f * autoOffsetY), centerX + (-autoOffsetY), centerY + autoOffsetX);
        // The second arc ends at origin + (c, d) and takes its controls from that point; with
        // (c,d)=(-1,0) it has controls (-0.552, 1) and (-1, 0.552), closing a half circle.
        writer.curveTo(centerX + autoLevelY + (0.5522848f * autoLevelX), centerY - autoLevelX + (0.5522848f * autoLevelY), centerX + autoLevelX + (0.5522848f * autoLevelY), centerY + autoLevelY - (0.5522848f * autoLevelX), centerX + autoLevelX, centerY + autoLevelY);
        writer.closePath();
    }
}
