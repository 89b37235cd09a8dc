/*
 * Adapts TransformedRoundCap to CapShape: the constructor builds one cap from halfWidth and
 * matrix, and each append call forwards its sink, segment end and edge to the matching add method.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.capshapes;

import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.TransformedRoundCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

import java.awt.geom.AffineTransform;

public class TransformedRoundCapShape implements CapShape {
    private final TransformedRoundCap roundCap;

    /**
     * The wrapped cap is created once here and reused for every start and end cap appended through
     * this shape.
     */
    public TransformedRoundCapShape(float halfWidth, AffineTransform matrix) {
        this.roundCap = new TransformedRoundCap(halfWidth, matrix);
    }

    @Override
    public void appendStartCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        this.roundCap.addStartCap(pathSink, context, edge);
    }

    @Override
    public void appendEndCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
        this.roundCap.addEndCap(pathSink, context, edge);
    }
}
