/*
 * Maps a numeric cap style to the PathElement that draws it, handing each shape the stroke width,
 * outline sink and four corner points. Styles 0, 16, 240 and 255 yield NoCap. Styles 1 to 3 give
 * square, round and offset-line caps, and 17 to 20 give arrow caps in end or reversed start form.
 * Any other value throws.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class CapFactory
{
    /**
     * Only the round cap receives extra, direction and lineStyle. For styles 1 to 3, isStartCap is
     * passed as the first constructor argument rather than choosing a class.
     */
    public static PathElement createCap(float strokeWidth, boolean isStartCap, int capStyle, int lineStyle,
                                        PathSink outline, PointF startLeft, PointF startRight,
                                        PointF endLeft, PointF endRight, PointF extra, PointF direction)
    {
        // start caps use the reversed variants of the arrow shapes
        switch (capStyle)
        {
            case 0:
            case 16:
            case 240:
            case 255:
                return new NoCap();

            case 1:
                return new SquareCap(isStartCap, strokeWidth, outline, startLeft, startRight, endLeft, endRight);
            case 2:
                // lineStyle becomes RoundCap's variant, which shifts the end ellipse, and
                // isStartCap becomes its filled flag.
                return new RoundCap(isStartCap, strokeWidth, outline, startLeft, startRight, endLeft, endRight, extra, direction, lineStyle);
            case 3:
                return new OffsetLine(isStartCap, strokeWidth, outline, startLeft, startRight, endLeft, endRight);

            case 17:
                return isStartCap
                        ? new ReversedDoubleArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight)
                        : new DoubleArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight);
            case 18:
                return isStartCap
                        ? new ReversedArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight)
                        : new ArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight);
            case 19:
                return isStartCap
                        ? new ReversedOpenArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight)
                        : new OpenArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight);
            case 20:
                return isStartCap
                        ? new ReversedStealthArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight)
                        : new StealthArrowCap(strokeWidth, outline, startLeft, startRight, endLeft, endRight);

            default:
                // Unknown styles fail with IllegalArgumentException instead of drawing nothing.
                throw new IllegalArgumentException("Undefined cap " + capStyle);
        }
    }
}
