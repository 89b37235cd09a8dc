/*
 * Draws a narrow triangular connector with its tip at thirdPoint and its base back towards
 * fourthPoint, and joins it to the right outline. layoutPoints builds the triangle, finds where
 * its base crosses the first and last right-side entries, and trims the right outlines at those
 * indices. applyConnections draws to each hit that has a point, and emitShape traces the two
 * slanted sides through the tip.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.lines.ConnectorStyle;

public class LeftConnector extends NarrowConnectorBase {
    public LeftConnector(float radius, ConnectorStyle connectorStyle, PointF startPoint, PointF endPoint, PointF nextPoint, PointF previousPoint) {
        super(radius, connectorStyle, startPoint, endPoint, nextPoint, previousPoint);
    }

    @Override
    public void layoutPoints() {
        computeOutline(fourthPoint, thirdPoint);
        swapPoints(firstPoint, secondPoint2);
        // Runs after computeOutline and swapPoints because the handle search reads the base
        // corners, and the trims below need the handle's index.
        leftHandle = createEdgeHandle(rightSide.getFirst().reverseIterator());
        rightHandle = createEdgeHandle(rightSide.getLast().reverseIterator());
        trimRight(path.getRightOutline().getFirst(), leftHandle.getIndex());
        trimRight(path.getRightOutline().getLast(), rightHandle.getIndex());
    }

    @Override
    public void applyConnections() {
        if (leftHandle.getPoint() != null)
            path.lineTo(leftHandle.getPoint().getX(), leftHandle.getPoint().getY());
        if (rightHandle.getPoint() != null)
            path.lineToEnd(rightHandle.getPoint().getX(), rightHandle.getPoint().getY());
    }

    @Override
    public void emitShape() {
        path.moveTo(firstPoint.getX(), firstPoint.getY());
        path.lineTo(centerPoint.getX(), centerPoint.getY());
        path.lineTo(secondPoint2.getX(), secondPoint2.getY());
    }
}
