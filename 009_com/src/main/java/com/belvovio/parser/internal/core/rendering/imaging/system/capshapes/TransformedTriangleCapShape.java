/*
 * Adapts TransformedTriangleCap to CapShape; appendStartCap and appendEndCap forward their sink,
 * segment end and edge unchanged to addStartCap and addEndCap.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.capshapes;

import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.TransformedTriangleCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

import java.awt.geom.AffineTransform;

public class TransformedTriangleCapShape implements CapShape {
    private final TransformedTriangleCap triangleCap;

    /**
     * halfWidth and matrix go straight into the single TransformedTriangleCap that every later
     * append call reuses.
     */
    public TransformedTriangleCapShape(float halfWidth, AffineTransform matrix) {
        this.triangleCap = new TransformedTriangleCap(halfWidth, matrix);
    }

    @Override
    public void appendStartCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        // No vectors are negated here, unlike TriangleCapShape; any difference between start and
        // end is left to the wrapped cap.
        this.triangleCap.addStartCap(pathSink, context, edge);
    }

    @Override
    public void appendEndCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        this.triangleCap.addEndCap(pathSink, context, edge);
    }
}
