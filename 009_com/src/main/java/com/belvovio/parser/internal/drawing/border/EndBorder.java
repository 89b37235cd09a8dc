/*
 * Caps the far end of a line. prepare lays out the cap corners around controlPoint through
 * computeBorder, aimed from controlPoint2, and finds where the cap edge crosses both ranges of
 * side B's outer edge, walking backward. It then trims the segments passed before each crossing
 * from the end of the figure's side B ranges. apply joins the path to the crossings and draw
 * outlines the cap. prepare must run first, because apply and draw read the crossings and corners
 * it sets.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.core.imaging.drawing.internal.path.Figure;
import com.belvovio.parser.internal.core.imaging.drawing.internal.geometry.PointF;

public class EndBorder extends AbstractRectLineCap {
    public EndBorder(
            final float width,
            final Figure figure,
            final PointF startPoint,
            final PointF endPoint,
            final PointF controlPoint,
            final PointF controlPoint2){
        super(width, figure, startPoint, endPoint, controlPoint, controlPoint2);
    }

    public void prepare() {
        computeBorder(controlPoint2, controlPoint);
        // The coordinates of endTop and startBottom are exchanged in place, so the intersection
        // scan and draw below both work with the swapped corners.
        swapPoints(endTop, startBottom);

        startResult = findIntersection(sideB.getStartRange().backwardIterator());
        endResult = findIntersection(sideB.getEndRange().backwardIterator());

        skipFromEnd(figure.getSideB().getStartRange(), startResult.getCount());
        skipFromEnd(figure.getSideB().getEndRange(), endResult.getCount());
    }

    public void apply() {
        if (startResult.getPoint() != null)
            figure.lineTo(startResult.getPoint().getX(), startResult.getPoint().getY());

        if (endResult.getPoint() != null)
            figure.endCurveControlTo(endResult.getPoint().getX(), endResult.getPoint().getY());
    }

    public void draw() {
        figure.moveTo(endTop.getX(), endTop.getY());
        figure.lineTo(startTop.getX(), startTop.getY());
        figure.lineTo(startBottom.getX(), startBottom.getY());
    }
}
