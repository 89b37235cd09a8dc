/*
 * Maps an integer line style to the LineCapShape that computes and draws that cap. Codes 0, 16,
 * 240 and 255 give an empty NoLineCap. Codes 1, 2 and 3 give the double, dashed and single caps,
 * and isInverted is passed on to them. Codes 17 to 20 use isInverted to choose between two classes
 * each. Any other code throws IllegalArgumentException. Only the dashed cap receives lineDashStyle
 * and the two border control points.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.drawing.engine.render.internal.path.Figure;
import com.belvovio.parser.internal.drawing.engine.render.internal.geometry.PointF;

public class LineCapFactory
{
    public static LineCapShape create(float lineWidth, boolean isInverted,
                                      int lineStyle, int lineDashStyle,
                                      Figure figure, PointF startPoint, PointF endPoint,
                                      PointF startCtrlPoint, PointF endCtrlPoint,
                                      PointF startBorderCtrlPoint, PointF endBorderCtrlPoint)
    {
        // isInverted has two roles: for codes 1 to 3 it is stored in the cap, while for 17 to 20
        // it selects the class. For example, 19 with true yields ArrowLineCap and 19 with false
        // yields FlatArrowLineCap.
        switch (lineStyle)
        {
            case 0:
            case 16:
            case 240:
            case 255:
                // No figure or points are passed here, so this cap has nothing to draw on.
                return new NoLineCap();
            case 1:
                return new DoubleLineCap(isInverted, lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
            case 2:
                return new DashedLineCap(isInverted, lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint,
                    startBorderCtrlPoint, endBorderCtrlPoint, lineDashStyle);
            case 3:
                return new SingleLineCap(isInverted, lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
            case 17:
                return isInverted ?
                    new RoundLineCapOuter(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint) :
                    new FlatLineCapOuter(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
            case 18:
                return isInverted ?
                    new RoundLineCapInner(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint) :
                    new FlatLineCapInner(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
            case 19:
                return isInverted ?
                    new ArrowLineCap(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint) :
                    new FlatArrowLineCap(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
            case 20:
                return isInverted ?
                    new StartBorder(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint) :
                    new EndBorder(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
            default:
                throw new IllegalArgumentException("Undefined cap " + lineStyle);
        }
    }
}
