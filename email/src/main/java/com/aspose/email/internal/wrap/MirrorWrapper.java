/*
 * Tiles like TileWrapper, but on odd-numbered tiles it reflects the wrapped coordinate within the
 * rectangle, for each chosen axis.
 */
package com.aspose.email.internal.wrap;

import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.drawing.RectangleF;

public class MirrorWrapper extends TileWrapper
{
    private boolean mirrorX;
    private boolean mirrorY;

    public MirrorWrapper(RectangleF rect, boolean mirrorX, boolean mirrorY)
    {
        super(rect);
        this.mirrorX = mirrorX;
        this.mirrorY = mirrorY;
    }

    @Override
    protected void wrapOutside(PointF point, PointF output)
    {
        // wrap same as parent...
        wrapX(point, output);
        wrapY(point, output);
        // Mirroring must come after the wrap, since it reflects the already wrapped value.
        if (mirrorX)
        {
            mirrorHorizontal(point, output);
        }
        if (mirrorY)
        {
            mirrorVertical(point, output);
        }
    }

    private void mirrorHorizontal(PointF point, PointF output)
    {
        // Parity comes from the original point. With x 0 and width 10 (maxX 9), 13 lies in tile 1,
        // wraps to 3 and reflects to 6.
        boolean rs = (tileIndexX(point) % 2) != 0;
        if (rs)
        {
            output.setX(rect.getX() + maxX - output.getX());
        }
    }

    private void mirrorVertical(PointF point, PointF output)
    {
        boolean rs = (tileIndexY(point) % 2) != 0;
        if (rs)
        {
            output.setY(rect.getY() + maxY - output.getY());
        }
    }
}
