/*
 * Puts a circle of the cap radius around firstPoint at the head of the path. It removes the head
 * edge points before where each edge crosses the circle and moves the path's left and right starts
 * to those crossings. Drawing is the inherited full circle.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.drawing.pen.PointF;

public class OpenCircleCap extends CircleCap {
    public OpenCircleCap(float radius, ConnectorStyle path, PointF initStart, PointF initCenter, PointF initEnd, PointF initOther) {
        super(radius, path, initStart, initCenter, initEnd, initOther);
    }

    @Override
    public void layoutPoints() {
        this.setSideOffsets(this.secondPoint, this.firstPoint);
        // Hits are counted on the leftSide snapshot, and their indices then trim the head edges
        // the path holds.
        this.startHit = this.findCapHit(this.leftSide.getLeftEdge().forwardIterator());
        this.endHit = this.findCapHit(this.leftSide.getRightEdge().forwardIterator());
        this.trimLeft(this.path.getHead().getLeftEdge(), this.startHit.getIndex());
        this.trimLeft(this.path.getHead().getRightEdge(), this.endHit.getIndex());
    }

    @Override
    public void applyConnections() {
        if (this.startHit.getPoint() != null) {
            this.path.setLeftStart(this.startHit.getPoint().getX(), this.startHit.getPoint().getY());
        }
        if (this.endHit.getPoint() != null) {
            this.path.setRightStart(this.endHit.getPoint().getX(), this.endHit.getPoint().getY());
        }
    }
}
