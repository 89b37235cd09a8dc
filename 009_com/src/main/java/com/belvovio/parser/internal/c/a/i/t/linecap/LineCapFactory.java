/*
 * Maps a numeric cap code to a LineCap implementation, passing baseInset on as the size and the
 * four base and edge points in their given order. Codes 1 to 3 pass isStart into the constructor,
 * and codes 17 to 20 use it to choose between a start class and an end class. Only RoundCap
 * receives dashDirection, dashStartPoint and dashCap.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class LineCapFactory {

    public static LineCap create(float baseInset, boolean isStart, int endCap, int dashCap, Graphics g, FloatPoint baseStartPoint, FloatPoint baseEndPoint, FloatPoint edgeStartPoint, FloatPoint edgeEndPoint, FloatPoint dashDirection, FloatPoint dashStartPoint) {
        // Codes are matched exactly. Four of them share NoCap, which ignores isStart and draws
        // nothing.
        switch(endCap) {
            case 0:
            case 16:
            case 240:
            case 255:
                return new NoCap();
            case 1:
                return new FlatCap(isStart, baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint);
            case 2:
                return new RoundCap(isStart, baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint, dashDirection, dashStartPoint, dashCap);
            case 3:
                return new ParallelStroke(isStart, baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint);
            case 17:
                return isStart ? new SquareStartCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint) : new SquareEndCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint);
            case 18:
                return isStart ? new RoundStartCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint) : new RoundEndCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint);
            case 19:
                return isStart ? new TailStartCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint) : new TailEndCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint);
            case 20:
                return isStart ? new ArrowStartCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint) : new ArrowEndCap(baseInset, g, baseStartPoint, baseEndPoint, edgeStartPoint, edgeEndPoint);
            // Any other code, for example 4 or 21, fails at once with an IllegalArgumentException
            // naming the value.
            default:
                throw new IllegalArgumentException("Undefined cap " + endCap);
        }
    }
}
