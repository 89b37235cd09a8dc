/*
 * Draws a round cap as a half circle of two cubic Bezier quarter arcs, all within drawStroke.
 * computeShape and drawFill add nothing. When filled is set, the arc is centred on startLeft with
 * a radius vector of minus offset. Otherwise it is centred on endLeft and shifted sideways by 0, 1
 * or 2 direction units chosen by variant.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class RoundCap extends PathSegment
{
    private boolean filled;
    private PointF offset;
    private PointF direction;
    /**
     * Only values 2 and 3 change the drawing; any other value leaves the end arc unshifted.
     */
    private int variant;

    public RoundCap(boolean filled, float strokeWidth, PathSink outline, PointF startLeft, PointF startRight,
                    PointF endLeft, PointF endRight, PointF o, PointF dir, int dashCap)
    {
        super(strokeWidth, outline, startLeft, startRight, endLeft, endRight);

        this.filled = filled;
        offset = o;
        direction = dir;
        variant = dashCap;
    }

    @Override
    public void computeShape()
    {
    }

    @Override
    public void drawFill()
    {
    }

    @Override
    public void drawStroke()
    {
        if (filled) // Draw round point
        {
            drawEllipse(startLeft.getX(), startLeft.getY(), -offset.getX(), -offset.getY());
        }
        else
        {
            // The shift is pos times direction turned a quarter, (dir.y, -dir.x). Example: variant
            // 3 with direction (0,1) moves the centre 2 along x.
            int pos = 0;
            if (variant == 2)
            {
                pos = 1;
            }
            else if (variant == 3)
            {
                pos = 2;
            }

            drawEllipse(endLeft.getX() + pos * direction.getY(),
                    endLeft.getY() - pos * direction.getX(),
                    direction.getX(), direction.getY());
        }
    }

    /**
     * Draws a half circle around (x, y) from (x+width, y+height) through (x-height, y+width) to
     * (x-width, y-height). Example: width 1, height 0 gives (1,0), (0,1), (-1,0), with controls
     * (1,k), (k,1) and then (-k,1), (-1,k).
     */
    private void drawEllipse(float x, float y, float width, float height)
    {
        // Bezier approximation factor for a quarter circle
        float k = 0.5522848f;
        // The arc's start point is sent to both lineToTail and lineToHead before the two curves
        // continue from it.
        outline.lineToTail(x + width, y + height);
        outline.lineToHead(x + width, y + height);
        outline.cubicTo(
                x + width,
                y + height,
                x + width - k * height,
                y + height + k * width,
                x - height + k * width,
                y + width + k * height,
                x - height,
                y + width);
        outline.cubicTo(
                x - height,
                y + width,
                x - height - k * width,
                y + width - k * height,
                x - width - k * height,
                y - height + k * width,
                x - width,
                y - height);
    }
}
