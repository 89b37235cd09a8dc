/*
 * Joins the inherited cap to the right outline. layoutPoints sets the side offsets from
 * fourthPoint and thirdPoint, finds the cap hits on the first and last right-side entries, and
 * trims the right outlines at their indices. applyConnections then draws to each hit that has a
 * point; emitShape is not overridden here.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.lines.ConnectorStyle;

public class SingleEndConnector extends CircleCap {
    public SingleEndConnector(float radius, ConnectorStyle connectorStyle, PointF startPoint, PointF endPoint, PointF nextPoint, PointF previousPoint) {
        super(radius, connectorStyle, startPoint, endPoint, nextPoint, previousPoint);
    }

    @Override
    public void layoutPoints() {
        setSideOffsets(fourthPoint, thirdPoint);
        startHit = findCapHit(rightSide.getFirst().forwardIterator());
        endHit = findCapHit(rightSide.getLast().forwardIterator());
        trimRight(path.getRightOutline().getFirst(), startHit.getIndex());
        trimRight(path.getRightOutline().getLast(), endHit.getIndex());
    }

    @Override
    public void applyConnections() {
        if (startHit.getPoint() != null)
            path.lineTo(startHit.getPoint().getX(), startHit.getPoint().getY());
        if (endHit.getPoint() != null)
            path.lineToEnd(endHit.getPoint().getX(), endHit.getPoint().getY());
    }
}
