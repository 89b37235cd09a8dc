/*
 * Empty CapShape: both methods ignore all their arguments and write nothing to the sink, not even
 * a moveTo or closePath.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.capshapes;

import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

// A flat cap adds no geometry.
public class FlatCapShape implements CapShape {
    /**
     * Start and end behave identically, and no argument is read, so even null arguments pass
     * without effect.
     */
    @Override
    public void appendStartCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
    }

    @Override
    public void appendEndCap(PathSink pathSink, SegmentEnd context, Outliner.Edge edge) {
    }
}
