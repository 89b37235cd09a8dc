/*
 * Contract for cap strategies: each implementation appends start or end cap geometry to a PathSink
 * from a segment end and outline edge, and LineCapFactory picks which one.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.caps;

import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

public interface LineCap {
    void addStartCap(PathSink pathSink, SegmentEnd segmentEnd, Outliner.Edge edge);

    void addEndCap(PathSink pathSink, SegmentEnd segmentEnd, Outliner.Edge edge);
}
