/*
 * Caps the start of a line. prepare lays out the cap corners around startPoint through
 * computeBorder, aimed from endPoint, and finds where the cap edge crosses both ranges of side A's
 * outer edge, walking forward. It then trims the segments passed before each crossing from the
 * front of the figure's side A ranges. apply joins the path to the crossings found and draw
 * outlines the cap. prepare must run first.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.core.imaging.drawing.internal.path.Figure;
import com.belvovio.parser.internal.core.imaging.drawing.internal.geometry.PointF;

public class StartBorder extends AbstractRectLineCap {
    public StartBorder(
            final float width,
            final Figure figure,
            final PointF startPoint,
            final PointF endPoint,
            final PointF controlPoint,
            final PointF controlPoint2) {
        super(width, figure, startPoint, endPoint, controlPoint, controlPoint2);
    }

    public void prepare() {
        computeBorder(endPoint, startPoint);

        startResult = findIntersection(sideA.getStartRange().forwardIterator());
        endResult = findIntersection(sideA.getEndRange().forwardIterator());

        skipFromStart(figure.getSideA().getStartRange(), startResult.getCount());
        skipFromStart(figure.getSideA().getEndRange(), endResult.getCount());
    }

    public void apply() {
        if (startResult.getPoint() != null)
            figure.startCurveTo(startResult.getPoint().getX(), startResult.getPoint().getY());

        if (endResult.getPoint() != null)
            figure.startCurveControlTo(endResult.getPoint().getX(), endResult.getPoint().getY());
    }

    public void draw() {
        // Traces an open outline from endTop through startBottom to startTop.
        figure.moveTo(endTop.getX(), endTop.getY());
        figure.lineTo(startBottom.getX(), startBottom.getY());
        figure.lineTo(startTop.getX(), startTop.getY());
    }
}
