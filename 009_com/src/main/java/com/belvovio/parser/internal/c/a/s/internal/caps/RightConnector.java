/*
 * Draws a four-point connector centred on startPoint and oriented from secondPoint, and joins it
 * to the left outline. layoutPoints finds where the two back edges, from secondPoint5 to
 * thirdPoint4 and to fourthPoint4, cross the first and last left-side entries, and trims the left
 * outlines at those indices. applyConnections then draws to each hit that has a point.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.lines.ConnectorStyle;

public class RightConnector extends WideConnectorBase {
    public RightConnector(float radius, ConnectorStyle connectorStyle, PointF startPoint, PointF endPoint, PointF nextPoint, PointF previousPoint) {
        super(radius, connectorStyle, startPoint, endPoint, nextPoint, previousPoint);
    }

    @Override
    public void layoutPoints() {
        computeOutline(secondPoint, startPoint);
        firstHandle = createOffsetHandle(thirdPoint4, leftSide.getFirst().forwardIterator());
        secondHandle = createOffsetHandle(fourthPoint4, leftSide.getLast().forwardIterator());
        trimLeft(path.getLeftOutline().getFirst(), firstHandle.getIndex());
        trimLeft(path.getLeftOutline().getLast(), secondHandle.getIndex());
    }

    @Override
    public void applyConnections() {
        if (firstHandle.getPoint() != null)
            path.leftLineTo(firstHandle.getPoint().getX(), firstHandle.getPoint().getY());
        if (secondHandle.getPoint() != null)
            path.leftLineToEnd(secondHandle.getPoint().getX(), secondHandle.getPoint().getY());
    }

    @Override
    public void emitShape() {
        // Traces one side point, then the front point, the other side point, and finally the back
        // point.
        path.moveTo(fourthPoint4.getX(), fourthPoint4.getY());
        path.lineTo(firstPoint.getX(), firstPoint.getY());
        path.lineTo(thirdPoint4.getX(), thirdPoint4.getY());
        path.lineTo(secondPoint5.getX(), secondPoint5.getY());
    }
}
