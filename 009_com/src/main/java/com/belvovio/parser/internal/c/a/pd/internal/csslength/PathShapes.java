/*
 * Builds segment lists for a circle and a rounded rectangle from absolute move, line, arc and
 * close segments. With y growing downward, both shapes are traced clockwise. Every arc has no
 * rotation, the large-arc flag off and the sweep flag on.
 */
package com.belvovio.parser.internal.c.a.pd.internal.csslength;

import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.html.dom.svg.paths.HorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.html.dom.svg.paths.VerticalLineTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

/// <summary>
/// Provides helpers for predefined shapes.
/// </summary>
public class PathShapes {
    /**
     * The path starts at (cx + r, cy) and runs four quarter arcs through (cx, cy + r), (cx - r,
     * cy) and (cx, cy - r) back to the start. A quarter turn never needs the large-arc flag.
     */
    public static SegmentList circle(float cx, float cy, float radius) {
        Future2<PathSegment> segments = new Future2<PathSegment>();
        segments.addItem(new MoveTo(cx + radius, cy));
        segments.addItem(new ArcTo(cx, cy + radius, radius, radius, 0, false, true));
        segments.addItem(new ArcTo(cx - radius, cy, radius, radius, 0, false, true));
        segments.addItem(new ArcTo(cx, cy - radius, radius, radius, 0, false, true));
        segments.addItem(new ArcTo(cx + radius, cy, radius, radius, 0, false, true));
        return new SegmentList(segments);
    }

    /**
     * Example: posX 0, posY 0, width 100, height 50 and radii 10 give a start at (10,0), a line to
     * x 90, an arc to (100,10), a line to y 40, an arc to (90,50), a line to x 10, an arc to
     * (0,40), a line to y 10, an arc back to (10,0), then a close. With the radii treated as zero,
     * the same walk visits the four corners.
     */
    public static SegmentList roundedRect(float posX, float posY, float width, float height, float rx, float ry) {
        // Arcs are added only when both radii are positive. Otherwise both radii are treated as
        // zero so the straight edges meet at square corners.
        boolean hasCorners = rx > 0 && ry > 0;
        if (!hasCorners) {
            rx = 0;
            ry = 0;
        }

        Future2<PathSegment> segments = new Future2<PathSegment>();
        segments.addItem(new MoveTo(posX + rx, posY));

        segments.addItem(new HorizontalLineTo(posX + width - rx));
        if (hasCorners) {
            segments.addItem(new ArcTo(posX + width, posY + ry, rx, ry, 0, false, true));
        }

        segments.addItem(new VerticalLineTo(posY + height - ry));
        if (hasCorners) {
            segments.addItem(new ArcTo(posX + width - rx, posY + height, rx, ry, 0, false, true));
        }

        segments.addItem(new HorizontalLineTo(posX + rx));
        if (hasCorners) {
            segments.addItem(new ArcTo(posX, posY + height - ry, rx, ry, 0, false, true));
        }

        segments.addItem(new VerticalLineTo(posY + ry));
        if (hasCorners) {
            segments.addItem(new ArcTo(posX + rx, posY, rx, ry, 0, false, true));
        }

        segments.addItem(new ClosePath());
        return new SegmentList(segments);
    }
}
