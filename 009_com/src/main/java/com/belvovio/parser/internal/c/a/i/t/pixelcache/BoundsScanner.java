/*
 * Finds the top and left bounds of the non-background content in an image by taking in rectangles
 * one at a time through accept. Each call reads only the pixels that could still move a bound up
 * or to the left. Rectangles that lie wholly at or right of the known left and at or below the
 * known top return before any pixels are read. Both bounds are kept in absolute image coordinates,
 * and each one only ever decreases.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.core.drawing.impl.Exceptions.ArithmeticFailureException;

// Tracks the topmost row and leftmost column that hold a non-background pixel.
public class BoundsScanner extends BaseScanner
{
    /**
     * -1 means no content pixel has been seen yet; isComplete needs both fields to be set.
     */
    private int top;
    private int left;

    public BoundsScanner( RasterImage2 image, int background )
    {
        super( image, background );
        top = -1;
        left = -1;
    }

    @Override
    public boolean isComplete()
    {
        return top != -1 && left != -1;
    }

    public int getTop()
    {
        return top;
    }

    public int getLeft()
    {
        return left;
    }

    @Override
    public void accept( Rectangle2 area )
    {
        // With both bounds known, a rectangle that starts at or beyond them in both directions
        // cannot hold a smaller row or column, so it is skipped.
        if ( isComplete() && area.getX() >= left && area.getY() >= top )
        {
            return;
        }
        // The pixels are row-major with the rectangle's width as stride, so local pixel
        // (column,row) is at index column + row * width.
        int[] pixels = source.readPixelArray( area.copy() );
        int width = area.getWidth();
        int height = area.getHeight();
        int firstRow = -1;
        int firstColumn = -1;
        int row = 0;
        // The rectangle is scanned row by row when no bound is known yet or when it starts above
        // the known top; the first hit then gives the topmost row.
        if ( !isComplete() || area.getY() < top )
        {
            // Only rows above the known top can raise it. For example, with top 50 and a rectangle
            // at y 40 with height 20 (bottom 60), height becomes 10, so only rows 40 to 49 are
            // scanned.
            if ( isComplete() && area.getBottom() > top )
            {
                height -= area.getBottom() - top;
            }
            while ( row < height )
            {
                int column = 0;
                while ( column < width )
                {
                    if ( pixels[column + row * width] != backgroundColor )
                    {
                        firstRow = row;
                        firstColumn = column;
                        break;
                    }
                    ++column;
                }
                if ( firstRow != -1 || firstColumn != -1 )
                {
                    break;
                }
                ++row;
            }
        }
        else
        {
            // The area cannot raise top, so only columns left of the known left are searched,
            // column by column, so the first hit is the leftmost one.
            int columnLimit = Math.min( width, left - area.getX() );
            for ( int x = 0; x < columnLimit && firstColumn == -1; ++x )
            {
                for ( int y = 0; y < height; ++y )
                {
                    if ( pixels[x + y * width] != backgroundColor )
                    {
                        firstRow = y;
                        firstColumn = x;
                        break;
                    }
                }
            }
        }
        // A miss leaves both indexes at -1. Only one of them being -1 means the scan broke its own
        // pairing, so it throws.
        if ( firstColumn == -1 || firstRow == -1 )
        {
            if ( firstRow != firstColumn )
            {
                throw new ArithmeticFailureException( "Result is not valid, algorithm must be corrected" );
            }
            return;
        }
        int fullHeight = area.getHeight();
        // The row scan gives the topmost pixel, but a pixel further left can still sit in a lower
        // row. Columns to the left of the hit are searched again from that row down to the full
        // height of the rectangle.
        if ( firstColumn != -1 && firstRow < fullHeight - 1 )
        {
            if ( !isComplete() || area.getX() < left )
            {
                int absoluteColumn = firstColumn + area.getX();
                // The search is capped at the known left. For example, with left 12, a rectangle
                // at x 10 and a hit at local column 4 (absolute 14), the limit becomes 2, so only
                // columns 10 and 11 are searched.
                if ( isComplete() && absoluteColumn > left )
                {
                    firstColumn -= absoluteColumn - left;
                }
                boolean found = false;
                for ( int x = 0; x < firstColumn; ++x )
                {
                    for ( int y = firstRow; y < fullHeight; ++y )
                    {
                        if ( pixels[x + y * width] != backgroundColor )
                        {
                            firstColumn = x;
                            found = true;
                            break;
                        }
                    }
                    if ( found )
                    {
                        break;
                    }
                }
            }
        }
        if ( firstColumn >= 0 && firstRow >= 0 )
        {
            // Local hits are turned into absolute coordinates and kept only if they are smaller.
            // For example, a first call with a rectangle at (10,20) and hits at local (3,1) and
            // then (1,2) ends with top 21 and left 11.
            int absoluteRow = firstRow + area.getY();
            if ( top == -1 || top > absoluteRow )
            {
                top = absoluteRow;
            }
            int absoluteColumn = firstColumn + area.getX();
            if ( left == -1 || left > absoluteColumn )
            {
                left = absoluteColumn;
            }
        }
    }
}
