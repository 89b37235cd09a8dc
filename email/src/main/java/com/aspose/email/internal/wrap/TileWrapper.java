/*
 * Maps any point into a rectangle by repeating the rectangle in both directions. Points inside are
 * copied, points outside are wrapped per axis by wrapOutside, and every result is then clamped
 * between the rectangle's origin and maxX, maxY. Subclasses override wrapOutside and reuse the
 * wrap, clamp and tile index helpers.
 */
package com.aspose.email.internal.wrap;

import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.drawing.RectangleF;

public class TileWrapper implements WrapMapper
{
    protected RectangleF rect;
    protected float maxX;
    protected float maxY;

    public TileWrapper(RectangleF rect)
    {
        // A private copy keeps later changes to the caller's rectangle from affecting the mapping.
        this.rect = new RectangleF(
            rect.getX(),
            rect.getY(),
            rect.getWidth(),
            rect.getHeight());

        // The upper limits sit one unit inside the far edge: x 0 and width 10 give maxX 9, so a
        // wrapped 9.5 is clamped to 9.
        maxX = this.rect.getX() + this.rect.getWidth() - 1.0f;
        maxY = this.rect.getY() + this.rect.getHeight() - 1.0f;
    }

    @Override
    public void wrap(PointF point, PointF output)
    {
        if (rect.containsPoint(point.getX(), point.getY()))
        {
            output.setX(point.getX());
            output.setY(point.getY());
        }
        else
        {
            wrapOutside(point, output);
        }
        clamp(output);
    }

    protected void wrapOutside(PointF point, PointF output)
    {
        wrapX(point, output);
        wrapY(point, output);
    }

    protected void clamp(PointF point)
    {
        clampX(point);
        clampY(point);
    }

    protected void clampX(PointF point)
    {
        if (point.getX() < rect.getX())
        {
            point.setX(rect.getX());
        }
        if (point.getX() > maxX)
        {
            point.setX(maxX);
        }
    }

    protected void clampY(PointF point)
    {
        if (point.getY() < rect.getY())
        {
            point.setY(rect.getY());
        }
        if (point.getY() > maxY)
        {
            point.setY(maxY);
        }
    }

    protected void wrapX(PointF point, PointF output)
    {
        if (point.getX() < rect.getX())
        {
            // Left of the rectangle, whole widths are added: with x 0 and width 10, -3 is in tile
            // 1 and maps to 7.
            int tileIndexX = tileIndexX(point);
            output.setX(point.getX() + (tileIndexX * rect.getWidth()));
        }
        else
        {
            // A zero width makes this remainder NaN, which the clamp comparisons let through.
            float newX = (point.getX() - rect.getX()) % rect.getWidth();
            // A remainder within rounding error of the width wraps to the start
            if (Math.abs(newX - rect.getWidth()) < 0.00001)
            {
                newX = 0.0f;
            }
            output.setX(newX + rect.getX());
        }
    }

    protected void wrapY(PointF point, PointF output)
    {
        if (point.getY() < rect.getY())
        {
            int tileIndexY = tileIndexY(point);
            output.setY(point.getY() + (tileIndexY * rect.getHeight()));
        }
        else
        {
            float newY = (point.getY() - rect.getY()) % rect.getHeight();
            if (Math.abs(newY - rect.getHeight()) < 0.00001)
            {
                newY = 0.0f;
            }
            output.setY(newY + rect.getY());
        }
    }

    protected int tileIndexX(PointF point)
    {
        if (point.getX() < rect.getX())
        {
            // Rounding up counts tiles to the left starting from 1, so -3 and -10 are both tile 1
            // and -13 is tile 2. On the right, truncation makes 23 tile 2.
            return (int)Math.ceil((rect.getX() - point.getX()) / rect.getWidth());
        }
        else
        {
            return (int)((point.getX() - rect.getX()) / rect.getWidth());
        }
    }

    protected int tileIndexY(PointF point)
    {
        if (point.getY() < rect.getY())
        {
            return (int)Math.ceil((rect.getY() - point.getY()) / rect.getHeight());
        }
        else
        {
            return (int) ((point.getY() - rect.getY()) / rect.getHeight());
        }
    }
}
