/*
 * Strategy that writes cap outlines into a PathSink at a segment end; TransformedRoundCapShape and
 * TransformedTriangleCapShape fulfil it by delegating to LineCap implementations.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.capshapes;

import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

public interface CapShape {
    void appendStartCap(PathSink pathSink, SegmentEnd segmentEnd, Outliner.Edge edge);

    void appendEndCap(PathSink pathSink, SegmentEnd segmentEnd, Outliner.Edge edge);
}
