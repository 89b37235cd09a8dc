/*
 * Builds an arrow-shaped cap at the head of a connector path. layoutPoints works out the cap
 * geometry from the second and first points and sets one handle for each head edge. It then trims
 * each live head edge by that handle's index. applyConnections moves the path's left and right
 * starts onto the handle points, so it runs after layoutPoints. emitShape draws the cap.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.drawing.pen.PointF;

public class ArrowCap extends NarrowConnectorBase {
    public ArrowCap(float radius, ConnectorStyle path, PointF lineStartPt, PointF lineCtrlPt, PointF lineEndPt, PointF ctrlPt) {
        super(radius, path, lineStartPt, lineCtrlPt, lineEndPt, ctrlPt);
    }

    @Override
    public void layoutPoints() {
        this.computeOutline(this.secondPoint, this.firstPoint);
        this.leftHandle = this.createEdgeHandle(this.leftSide.getLeftEdge().forwardIterator());
        this.rightHandle = this.createEdgeHandle(this.leftSide.getRightEdge().forwardIterator());
        // The handle indices are counted on the leftSide snapshot of the head. They give how many
        // leading points to remove from each edge the path still holds.
        this.trimLeft(this.path.getHead().getLeftEdge(), this.leftHandle.getIndex());
        this.trimLeft(this.path.getHead().getRightEdge(), this.rightHandle.getIndex());
    }

    @Override
    public void applyConnections() {
        // A handle without a point leaves that start where it was.
        if (this.leftHandle.getPoint() != null) {
            this.path.setLeftStart(this.leftHandle.getPoint().getX(), this.leftHandle.getPoint().getY());
        }
        if (this.rightHandle.getPoint() != null) {
            this.path.setRightStart(this.rightHandle.getPoint().getX(), this.rightHandle.getPoint().getY());
        }
    }

    @Override
    public void emitShape() {
        // Draws two open segments, startPoint to secondPoint2 to centerPoint. No close is issued
        // here.
        this.path.moveTo(this.startPoint.getX(), this.startPoint.getY());
        this.path.lineTo(this.secondPoint2.getX(), this.secondPoint2.getY());
        this.path.lineTo(this.centerPoint.getX(), this.centerPoint.getY());
    }
}
