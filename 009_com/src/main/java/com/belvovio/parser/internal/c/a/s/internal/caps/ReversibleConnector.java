/*
 * Draws a rectangular connector centred on one end of the line, with no joins to the outlines. The
 * reversed flag picks both the placement and the drawing order. When reversed, the box is built
 * around startPoint, oriented from secondPoint, and traced starting at thirdPoint3. Otherwise it
 * sits on thirdPoint, oriented from fourthPoint, has its corner pairs swapped, and is traced from
 * firstPoint. layoutPoints must run before emitShape, which reads the four corners.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.lines.ConnectorStyle;

public class ReversibleConnector extends Cap {
    /**
     * Fixed at construction; it selects the branch in both layoutPoints and emitShape.
     */
    private boolean reversed;
    /**
     * firstPoint and secondPoint4 share one side of the line, and thirdPoint3 and fourthPoint3 the
     * other; firstPoint and thirdPoint3 sit behind the centre towards fromPoint, and the other two
     * sit ahead of it.
     */
    protected PointF firstPoint;
    protected PointF secondPoint4;
    protected PointF thirdPoint3;
    protected PointF fourthPoint3;

    public ReversibleConnector(boolean reversed, float radius, ConnectorStyle connectorStyle, PointF startPoint, PointF endPoint, PointF nextPoint, PointF previousPoint) {
        super(radius, connectorStyle, startPoint, endPoint, nextPoint, previousPoint);
        this.reversed = reversed;
    }

    @Override
    public void layoutPoints() {
        if (reversed) {
            computeOutline(secondPoint, startPoint);
        } else {
            computeOutline(fourthPoint, thirdPoint);
            swapPoints(firstPoint, thirdPoint3);
            swapPoints(secondPoint4, fourthPoint3);
        }
    }

    /**
     * Does nothing, because this connector finds no handles and trims no outline, so there is
     * nothing to join.
     */
    @Override
    public void applyConnections() {
    }

    @Override
    public void emitShape() {
        if (reversed) {
            path.moveTo(thirdPoint3.getX(), thirdPoint3.getY());
            path.lineTo(fourthPoint3.getX(), fourthPoint3.getY());
            path.lineTo(secondPoint4.getX(), secondPoint4.getY());
            path.lineTo(firstPoint.getX(), firstPoint.getY());
        } else {
            // The order first, second, fourth, third walks out along one long side and back along
            // the other, so consecutive points are adjacent corners, not diagonals.
            path.moveTo(firstPoint.getX(), firstPoint.getY());
            path.lineTo(secondPoint4.getX(), secondPoint4.getY());
            path.lineTo(fourthPoint3.getX(), fourthPoint3.getY());
            path.lineTo(thirdPoint3.getX(), thirdPoint3.getY());
        }
    }

    // Builds the four corners of a box centred on toPoint and oriented along the line from fromPoint.
    protected void computeOutline(PointF fromPoint, PointF toPoint) {
        // Half the radius is the step along the line on each side of toPoint, so the two ends are
        // a full radius apart along the line.
        float radius$ = this.radius / 2;
        //step 3. Using r, use the slope of the line to compute the offsets dx and dy on the x and y axes. Similar
//triangles tell us that r/(hypotenuse of line) = dx/(vertical run of line) = dy/(horizontal run of line)
        float verticalRun = Math.abs(fromPoint.getY() - toPoint.getY());
        float horizontalRun = Math.abs(fromPoint.getX() - toPoint.getX());
        float hypotenuse = (float) Math.sqrt((horizontalRun * horizontalRun) + (verticalRun * verticalRun));
        float yRatio = verticalRun / hypotenuse;
        float xRatio = horizontalRun / hypotenuse;
        float dyr = radius$ * yRatio;
        float dxr = radius$ * xRatio;

        float ax, ay, bx, by;
        float mx = toPoint.getX(), my = toPoint.getY();

        // (ax, ay) steps back from toPoint towards fromPoint and (bx, by) steps the same distance
        // past it. Example: radius 4, fromPoint (0,0) and toPoint (0,10) give dyr 2 and dxr 0, so
        // a is (0,8), b is (0,12), azz is (0,2), tba is (1,-0), and the outer else with azz.y > 0
        // is taken.
        if (fromPoint.getX() < toPoint.getX()) {
            ax = mx - dxr;
        } else {
            ax = mx + dxr;
        }
        if (fromPoint.getY() < toPoint.getY()) {
            ay = my - dyr;
        } else {
            ay = my + dyr;
        }
        if (fromPoint.getX() < toPoint.getX()) {
            bx = mx + dxr;
        } else {
            bx = mx - dxr;
        }
        if (fromPoint.getY() < toPoint.getY()) {
            by = my + dyr;
        } else {
            by = my - dyr;
        }

        PointF azz = new PointF(mx - ax, my - ay);
        PointF tba;
        if (azz.getY() == 0)
            tba = new PointF(-azz.getY() / azz.getX(), 1);
        else
            tba = new PointF(1, -azz.getX() / azz.getY());
        PointF tba1 = withLength(tba, radius$);
        float tax = Math.abs(tba1.getX());
        float tay = Math.abs(tba1.getY());

        if (azz.getX() > 0) {
            if (azz.getY() > 0) {
                firstPoint = new PointF(ax - tax, ay + tay);
                secondPoint4 = new PointF(bx - tax, by + tay);
                thirdPoint3 = new PointF(ax + tax, ay - tay);
                fourthPoint3 = new PointF(bx + tax, by - tay);
            } else {
                firstPoint = new PointF(ax + tax, ay + tay);
                secondPoint4 = new PointF(bx + tax, by + tay);
                thirdPoint3 = new PointF(ax - tax, ay - tay);
                fourthPoint3 = new PointF(bx - tax, by - tay);
            }
        } else {
            if (azz.getY() > 0) {
                firstPoint = new PointF(ax - tax, ay - tay);
                secondPoint4 = new PointF(bx - tax, by - tay);
                thirdPoint3 = new PointF(ax + tax, ay + tay);
                fourthPoint3 = new PointF(bx + tax, by + tay);
            } else {
                firstPoint = new PointF(ax + tax, ay - tay);
                secondPoint4 = new PointF(bx + tax, by - tay);
                thirdPoint3 = new PointF(ax - tax, ay + tay);
                fourthPoint3 = new PointF(bx - tax, by + tay);
            }
        }
    }
}
