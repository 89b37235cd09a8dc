package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.graphics.ClipRegion;
import com.belvovio.parser.internal.c.a.i.t.reflection2.Box;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains internal functions that retrieve rectangles from a region.
 */
final class RegionRects 
{

    /**
     * Searches row for the next non empty rect.
     */
    private static Boolean findNextRun(RegionSource src, int y, Box<Integer> x, Box<Integer> width) 
    {
        // x is in-out. On entry it holds the column to start from; on return it holds the run's
        // first column, or -1 when the row has no further run.
        int regionX = x.value;
        boolean found = false;

        // -1 marks "no run found" for the caller.
        x.value = -1;
        width.value = -1;

        // search row for non empty rect
        for (; regionX < (int)src.getX() + src.getWidth(); regionX++) 
        {
            boolean isRunningZone = src.region.containsPixel(regionX, y);

            // x hasn't been found yet - record it
            if (!found) 
            {
                if (isRunningZone) 
                {
                    // x.value is -1 here, so this stores regionX: -1 + (regionX + 1).
                    x.value = x.value + (regionX + 1);
                    found = true;
                }
            }
            // x was found - compute the width
            else if (!isRunningZone) 
            {
                // The width runs up to the first column outside the region.
                width.value = regionX - x.value;
                break;
            }
        }

        // check whether a run has been found on the row
        if (found) 
        {
            // Also reached when the run lasts to the right edge of the bounds. After a break,
            // regionX is unchanged, so this gives the same width.
            width.value = regionX - x.value;
            return true;
        }

        return false;
    }
    
    /**
     * Searches the region for its rectangles, merging runs of equal x and width
     * on consecutive rows into taller rectangles.
     */
    private static int scanRects(RegionSource src, Rectangle3[] rects, int count) 
    {
        // storage for the rectangles strips
        Map<String, Integer> rcdRect = new HashMap<String, Integer>();
        Rectangle2 rcCur = new Rectangle2(-4194304, 0, 8388608, 0);

        // buffer for remembering previous x coord and width
        Box<Integer> x = new Box<Integer>(0);
        Box<Integer> width = new Box<Integer>(0);
        int cRects = 0;

        // Rows are scanned top to bottom, so a rectangle only ever grows downward by one row at a
        // time.
        for (int y = src.getY(); y < (int)src.getY() + src.getHeight(); y++) 
        {
            x.value = src.getX();
            while (findNextRun(src, y, x, width)) 
            {
                // search already scanned rects for increase the height
                String hashKey = x.value + ":" + width.value + ":" + y;
                if (rcdRect.containsKey(hashKey)) 
                {
                    int rectIndex = rcdRect.get(hashKey);
                    // Keys are stored only when rects is non-null. In the counting pass no run is
                    // ever merged, so each run counts as its own rectangle.
                    if (rects != null && rectIndex >= 0) 
                    {
                        rects[rectIndex].setHeight(rects[rectIndex].getHeight() + 1);
                        rcdRect.remove(hashKey);

                        // the rectangle grew, so re-key it by its new bottom
                        hashKey = (int)rects[rectIndex].getX() + ":"
                                + (int)rects[rectIndex].getWidth() + ":"
                                + (int)(rects[rectIndex].getY() + rects[rectIndex].getHeight());

                        rcdRect.put(hashKey, rectIndex);
                    }
                }
                // add new rect
                else 
                {
                    rcCur.setX(x.value);
                    rcCur.setY(y);
                    rcCur.setWidth(width.value);
                    rcCur.setHeight(1);

                    // Runs beyond count are not stored but still counted, so the return value can
                    // exceed count.
                    if (rects != null && cRects < count) 
                    {
                        rects[cRects].setX(rcCur.getX());
                        rects[cRects].setY(rcCur.getY());
                        rects[cRects].setWidth(rcCur.getWidth());
                        rects[cRects].setHeight(rcCur.getHeight());
                        // add new strip to storage
                        hashKey = rcCur.getX()  + ":" + rcCur.getWidth() + ":" + (rcCur.getY() + rcCur.getHeight());
                        rcdRect.put(hashKey, cRects);
                    }

                    cRects++;
                }

                // x + width is the first column outside the run, already known to be empty, so the
                // search resumes one column past it.
                x.value = x.value + (width.value + 1);
            }
        }

        return cRects;
    }
    
    /**
     * Gets the region's scans count.<br/>
     * Internal method.
     */
    private static boolean computeScanCount(PathData region, Box<Integer> count) 
    {
        if ((region == null) || (count.value == null)) 
        { 
            throw new ArgumentException2("count or region"); 
        }

        // validate data
        ClipRegion clp = new ClipRegion();
        clp.setData(region.getData());

        if (!RegionSource.isValidBitmap(clp)) 
        {
            count.value = 0;
        }
        else 
        {
            // Counting pass: without merging, this returns the total number of runs, an upper
            // bound on the rectangles filled later.
            count.value = scanRects(new RegionSource(region.getScanRegion()), null, -1);
        }
        
        return true;
    }

    /**
     * Gets rectangles that defines supplied region.<br/>
     * Internal method.
     */
    private static boolean fillScans(PathData region, Rectangle3[] rects, Box<Integer> count) 
    {
        if ((region == null) || (rects == null) || (count == null)) 
        { 
            throw new ArgumentException2("region or rects or count"); 
        }

        // count.value enters as the array capacity and is replaced by the number of rectangles
        // produced.
        count.value = scanRects(new RegionSource(region.getScanRegion()), rects, count.value);
        
        return true;
    }

	/**
     * Get rectangles that define a region.
     */
    protected static Rectangle3[] toRectangles(PathData region) 
    {
    	Rectangle3[] result;
    	Rectangle2D bounds;
    	Box<Integer> count = new Box<Integer>(0);
    	
        if (region == null)
        {
            return new Rectangle3[0];
        }
        
        bounds = region.getBounds2D();
        // A region that fills its own bounds is returned as one rectangle without scanning.
        if (region.contains(bounds)) 
        {
        	return new Rectangle3[]{ new Rectangle3((float)bounds.getX(), (float)bounds.getY(), (float)bounds.getWidth(), (float)bounds.getHeight()) };
        }

        if (computeScanCount(region, count) == false) 
        {
            //  This is an error condition, which should never normally happen.
            throw new RuntimeException("unknown error in gdiGetRegionScansCount");
        }
        
        // Failed validation gives a count of 0. The bounds are then used only if their part at
        // non-negative coordinates is at least 1 by 1: x=-0.5 with width 1.2 leaves 0.7, so no
        // rectangle.
        if (count.value == 0)
        {
        	bounds = region.getBounds2D();
        	
        	double w = bounds.getWidth();
        	double h = bounds.getHeight();
        	if (bounds.getX() < 0)
        	{
        		w += bounds.getX();
        	}
        	if (bounds.getY() < 0)
        	{
        		h += bounds.getY();
        	}
        	
        	if (w >= 1 && h >= 1)
        	{
        		return new Rectangle3[]{ new Rectangle3((float)bounds.getX(), (float)bounds.getY(), (float)bounds.getWidth(), (float)bounds.getHeight()) };
        	}
        }

        Rectangle3[] rects = new Rectangle3[count.value];
        for (int i = 0; i < rects.length; i++)
        {
        	// Each slot gets its own copy so filling never writes into the shared EMPTY.
        	rects[i] = Rectangle3.EMPTY.copy();
        }
        
        if (count.value > 0)
        {
	        if (!fillScans(region, rects, count)) 
	        {
	            //  This is an error condition, which should never normally happen.
	            throw new RuntimeException("unknown error in gdiGetRegionScans");
	        }
        }
        
        result = rects;
        // Merging rows yields fewer rectangles than the counting pass found, so the array is
        // trimmed.
        if (count.value < rects.length)
        {
        	result = new Rectangle3[count.value];
            System.arraycopy(rects, 0, result, 0, (int)count.value);
        }
        
        return result;
    }

    static class RegionSource
    {
        /**
         * The region
         */
        private final PathData region; 

        /**
         * The buffer
         */
        private byte[] buffer; 

        /**
         * Initializes a new instance of the RegionSource class.
         * 
         * @param region The region.
         */
        public RegionSource(PathData region)
        {
            this.region = region;
            
            this.buffer = null;
        }

        //region Public Properties
        /**
         * Gets the x.
         */
        public int getX() 
        {
        	// Math.round rounds halves up: 2.5 becomes 3 and -2.5 becomes -2.
        	return (int) Math.round(this.region.getBounds().getX());
        }

        /**
         * Gets the y.
         */
        public int getY() 
        {
        	return (int) Math.round(this.region.getBounds().getY());
        }

        /**
         * Gets the width.
         */
        public int getWidth()
        {
        	return (int) Math.round(this.region.getBounds().getWidth());
        }

        /**
         * Gets the height.
         */
        public int getHeight()
        {
        	return (int) Math.round(this.region.getBounds().getHeight());
        }
        //endregion

        /**
         * Validates source bitmap parameters.
         */
        private static boolean isValidBitmap(ClipRegion bmp)
        {
            Rectangle2 bounds = Rectangle2.EMPTY.copy();

            // A region with no data never passes.
            if (bmp.getDataSize() == 0) return false;
            if (!bmp.tryGetBounds(new Box<Rectangle2>(bounds), null, null)) return false;

            if (bounds.getWidth() != 0 && bounds.getHeight() != 0)
            {
                // Accepted when width * 4 * height lies between 1 and 8,388,608. For example, 1024
                // by 2048 gives exactly the limit, and negative products are rejected.
                long size = bounds.getWidth() * 4 * bounds.getHeight();
                return size >= 1 && size <= 8*1024*1024;
            }

            return false;
        }
        
    }

}
