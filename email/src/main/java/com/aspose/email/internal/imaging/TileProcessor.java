/*
 * Hands a pixel region to a TileHandler, driven by a queue of rectangles. The image-sized overload
 * checks the region against the image and queues full-width single rows in four-pass interlace
 * order; the other overload queues the region once. Both use processTiles, which validates the
 * region, drains the queue from the front, and on OutOfMemoryError pushes two halves of the region
 * back to the front.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.drawing.TileHandler;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Class for tile processing.
*/
public class TileProcessor
{
    /** 
     Tiles and processes given rectangle.
	
     @param rectangle Absolute region to process.
     @param imageWidth ROI width.
     @param imageHeight ROI height.
     @param processor The tile processor delegate.
    */
    public static void tile(Rectangle rectangle, int imageWidth, int imageHeight, TileHandler processor)
    {
        // A region ending exactly at the image edge passes; one ending a pixel past it throws.
        if (rectangle.getBottom() > imageHeight)
        {
            throw new ArgumentOutOfRangeException(ResourceDecoder.decode(""), 
                ResourceDecoder.decode(""));
        }
    
        if (rectangle.getRight() > imageWidth)
        {
            throw new ArgumentOutOfRangeException(ResourceDecoder.decode(""), 
                ResourceDecoder.decode(""));
        }
    
        // Passing 1 selects the interlaced row layout, with the image size setting each row's
        // width and how far the passes reach.
        processTiles(rectangle.normalize(), processor, 1, imageWidth, imageHeight);
    }
    
    /** 
     Tiles and processes given rectangle.
	
     @param rectangle The rectangle region to process.
     @param processor The tile processor delegate.
    */
    public static void tile(Rectangle rectangle, TileHandler processor)
    {
        processTiles(rectangle.normalize(), processor, 0, 0, 0);
    }
    
    private static void processTiles(Rectangle rectangle, TileHandler processor, int tileDim, int imageWidth, int imageHeight)
    {
        if (processor == null)
        {
            throw new ArgumentNullException(TextDecoder.decode(""));
        }
    
        if (rectangle.getWidth() <= 0)
        {
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""), 
                TextDecoder.decode(""));
        }
    
        if (rectangle.getHeight() <= 0)
        {
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""), 
                TextDecoder.decode(""));
        }
    
        if (rectangle.getX() < 0)
        {
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""), TextDecoder.decode(""));
        }
    
        if (rectangle.getY() < 0)
        {
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""), TextDecoder.decode(""));
        }
    
        List<Rectangle> rectToProcess = new List<Rectangle>();
        if (tileDim == 1)
        {
            int maxTileDim = 0;
            int yEnd = rectangle.getBottom();
            // Eight consecutive rows cover every residue mod 8, so such a region touches all four
            // passes.
            if (rectangle.getHeight() >= 8)
            {
                maxTileDim = 4;
            }
            else
            {
                // maxTileDim becomes the deepest pass any row falls in: odd rows are pass 4, rows
                // 2 mod 4 are pass 3, 4 mod 8 are pass 2 and 0 mod 8 are pass 1; rows 4..5 give 2,
                // then 4.
                for (int y = rectangle.getY(); y < yEnd; y++)
                {
                    // Interlace pass.
                    if (y % 2 == 1)
                    {
                        maxTileDim = 4;
                        break;
                    }
                    else if (y % 4 == 2)
                    {
                        maxTileDim = 3;
                    }
                    else if (y % 8 == 4)
                    {
                        maxTileDim = MathHelper.max(maxTileDim, 2);
                    }
                    else if (y % 8 == 0)
                    {
                        maxTileDim = MathHelper.max(maxTileDim, 1);
                    }
                }
            }
    
            if (maxTileDim == 4)
            {
                // The deepest pass stops at the region's bottom; yEnd is then widened so the
                // shallower passes span the whole image.
                for (int y = 1; y < yEnd; y += 2)
                {
                    rectToProcess.addItem(new Rectangle(0, y, imageWidth, 1));
                }
    
                yEnd = imageHeight;
            }
    
            if (maxTileDim >= 3)
            {
                int tileIndex = 0;
                for (int y = 2; y < yEnd; y += 4)
                {
                    // Inserting from index 0 upward puts this pass ahead of the deeper ones with
                    // its rows ascending, giving 0,8,16..., 4,12..., 2,6..., 1,3,....
                    rectToProcess.insertItem(tileIndex++, new Rectangle(0, y, imageWidth, 1));
                }
    
                yEnd = imageHeight;
            }
    
            if (maxTileDim >= 2)
            {
                int tileIndex = 0;
                for (int y = 4; y < yEnd; y += 8)
                {
                    rectToProcess.insertItem(tileIndex++, new Rectangle(0, y, imageWidth, 1));
                }
    
                yEnd = imageHeight;
            }
    
            if (maxTileDim >= 1)
            {
                int tileIndex = 0;
                for (int y = 0; y < yEnd; y += 8)
                {
                    // With imageHeight 20 and a one-row region at y 4, maxTileDim is 2 and the
                    // queue is rows 0, 8, 16, 4.
                    rectToProcess.insertItem(tileIndex++, new Rectangle(0, y, imageWidth, 1));
                }
            }
        }
        else
        {
            rectToProcess.addItem(rectangle.normalize());
        }
    
        while (rectToProcess.size() > 0)
        {
            try
            {
                Rectangle subRectangle = rectToProcess.get_Item(0);
                subRectangle = Rectangle.intersect(subRectangle, rectangle);
                rectToProcess.removeAt(0);
                // The handler receives the normalized region itself, once per queue entry.
                processor.process(rectangle.normalize());
            } catch (java.lang.OutOfMemoryError wex) {
				// Split the region in half and retry with the smaller pieces.
				int colSize = rectangle.getWidth();
				int rowSize = rectangle.getHeight();
				// Rows are halved first; columns are halved only when the region is one row high,
				// and a single pixel rethrows since it cannot split.
				if (rowSize > 1)
				{
					rowSize = rowSize / 2;
				}
				else if (colSize == 1)
				{
					throw wex;
				}
				else
				{
					colSize = colSize / 2;
				}

				// A 10x6 region at (0,0) splits into (0,0,10,3) and (0,3,10,3); a 5x1 region gives
				// widths 2 and 3, with the odd pixel going to the second chunk.
				Rectangle firstChunk = new Rectangle(rectangle.getX(), rectangle.getY(), colSize, rowSize);
				Rectangle secondChunk = new Rectangle();
				if (rectangle.getHeight() != rowSize)
				{
					int newY = rectangle.getY() + rowSize;
					secondChunk = new Rectangle(rectangle.getX(), newY, colSize, rectangle.getHeight() - rowSize);
				}
				else
				{
					int newX = rectangle.getX() + colSize;
					secondChunk = new Rectangle(newX, rectangle.getY(), rectangle.getWidth() - colSize, rowSize);
				}

				// Both halves go to the front of the queue, first before second, ahead of any
				// remaining rows.
				rectToProcess.insertItem(0, firstChunk.normalize());
				rectToProcess.insertItem(1, secondChunk.normalize());
			}
        }
    }
}
