/*
 * Builds a four-point cap at the tail of a connector path. layoutPoints works out the geometry
 * from the fourth and third points and swaps two pairs of points. It then removes as many points
 * from the end of each tail edge as each handle's index gives. applyConnections reads those
 * handles and extends the path to each handle point present. emitShape draws the polyline.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.drawing.pen.PointF;

public class SplitCap extends ThickConnectorBase {
    public SplitCap(float radius, ConnectorStyle path, PointF lineStartPt, PointF lineCtrlPt, PointF lineEndPt, PointF ctrlPt) {
        super(radius, path, lineStartPt, lineCtrlPt, lineEndPt, ctrlPt);
    }

    @Override
    public void layoutPoints() {
        this.computeOutline(this.fourthPoint, this.thirdPoint);
        // swapPoints exchanges coordinates in place, so emitShape draws with the swapped values.
        this.swapPoints(this.firstPoint, this.thirdPoint2);
        this.swapPoints(this.secondPoint3, this.fourthPoint2);
        // Reverse iterators walk the tail snapshot from its last point. This matches trimRight,
        // which removes from the end of the tail edges the path holds.
        this.firstHandle = this.createCornerHandle(this.rightSide.getLeftEdge().reverseIterator());
        this.secondHandle = this.createCornerHandle(this.rightSide.getRightEdge().reverseIterator());
        this.trimRight(this.path.getTail().getLeftEdge(), this.firstHandle.getIndex());
        this.trimRight(this.path.getTail().getRightEdge(), this.secondHandle.getIndex());
    }

    @Override
    public void applyConnections() {
        if (this.firstHandle.getPoint() != null) {
            this.path.lineTo(this.firstHandle.getPoint().getX(), this.firstHandle.getPoint().getY());
        }
        if (this.secondHandle.getPoint() != null) {
            this.path.lineToRight(this.secondHandle.getPoint().getX(), this.secondHandle.getPoint().getY());
        }
    }

    @Override
    public void emitShape() {
        this.path.moveTo(this.firstPoint.getX(), this.firstPoint.getY());
        this.path.lineTo(this.secondPoint3.getX(), this.secondPoint3.getY());
        this.path.lineTo(this.fourthPoint2.getX(), this.fourthPoint2.getY());
        this.path.lineTo(this.thirdPoint2.getX(), this.thirdPoint2.getY());
    }
}
