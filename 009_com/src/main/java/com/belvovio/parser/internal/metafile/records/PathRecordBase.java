/*
 * Holds a path's bounds, points and per-point type bytes, and turns them into a GeneralPath that
 * is drawn as a single shape. Subclasses fill the arrays in parse, and the walk uses the same
 * index for both types and points.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.graphics.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

public abstract class PathRecordBase extends BaseRecord {
    Rectangle bounds;
    byte[] types;
    Point[] points;

    public GeneralPath getGeneralPath()
    {
        GeneralPath path = new GeneralPath();

        // The index moves on by the number of points each step consumes, so a curve step skips the
        // type bytes of its two extra points.
        for (int i = 0; i < types.length; )
        {
            // bits 1-2 select the point kind, bit 0 closes the figure
            switch (types[i] & 6)
            {
                case 6:
                    path.moveTo(points[i].x, points[i].y);
                    i++;
                    break;

                case 2:
                    path.lineTo(points[i].x, points[i].y);
                    i++;
                    break;

                case 4:
                    path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
                    i += 3;
                    break;

                default:
                    i++;
                    break;
            }


            // types[i - 1] is the last type byte consumed, so a curve closes on its final point's
            // bit; types {6,2,3} give move, line, line, then close.
            if ((types[i - 1] & 1) != 0)
            {
                path.closePath();
            }
        }

        return path;
    }

    @Override
    protected void renderBuffer(Canvas canvas, RenderContext context, int tes) throws ImageCodecException
    {
        canvas.drawShape(getGeneralPath());
    }
}
