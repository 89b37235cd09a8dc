/*
 * Combines a BoundsScanner with a TrimBounds scanner over the same image and background. Each
 * rectangle goes to the bounds scanner first. The TrimBounds scanner only gets rectangles when
 * both bounds are known and the top or left bound lies before the rectangle's last row or column.
 * The scan is complete only when both scanners report complete.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;

public class ScanState extends BaseScanner
{
    private final TrimBounds blockScanner;
    private final BoundsScanner boundsScanner;

    public ScanState( RasterImage2 image, int background )
    {
        super( image, background );
        blockScanner = new TrimBounds( image, background );
        boundsScanner = new BoundsScanner( image, background );
    }

    @Override
    public boolean isComplete()
    {
        return boundsScanner.isComplete() && blockScanner.isComplete();
    }

    public int getTop()
    {
        return boundsScanner.getTop();
    }

    public int getLeft()
    {
        return boundsScanner.getLeft();
    }

    public int getBlockWidth()
    {
        return blockScanner.getMaxY();
    }

    public int getBlockHeight()
    {
        return blockScanner.getMaxX();
    }

    @Override
    public void accept( Rectangle2 area )
    {
        // Each scanner gets its own copy of the area, so neither one can change the rectangle the
        // other receives.
        PartialProcessing.processImage( area.copy(), boundsScanner, source );
        // For example, a rectangle at (0,0) of size 10 x 10 with top 3 and left 12 passes the
        // check, because 3 is less than 9.
        if ( boundsScanner.isComplete() && ( getTop() < area.getY() + area.getHeight() - 1 || getLeft() < area.getX() + area.getWidth() - 1 ) )
        {
            PartialProcessing.processImage( area.copy(), blockScanner, source );
        }
    }
}
