/*
 * Converts a region into axis-aligned rectangles by testing each integer pixel of its raster
 * bounds, row by row. Horizontal runs of contained pixels are collected, and runs with equal x and
 * width on consecutive rows are stacked into taller rectangles. getScans scans twice:
 * computeScanCount counts every run without merging to size the buffer, then fillScans repeats the
 * scan with merging into that buffer. The array is then trimmed to the merged count. Each pass
 * builds its own RasterImage from a clone of the region.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.drawing2d.convert.convert.convert.AreaPathIterator;
import com.aspose.slides.p6a2feef8.p6a2feef8.Holder;

import java.util.HashMap;
import java.util.Map;

final class RegionScanner {
    /**
     * These match the x origin and width of Region.INFINITE; they only initialise tmpRect, whose
     * fields are overwritten before being read.
     */
    private final static int MIN_OFFSET = -4194304;
    private final static int SPAN = 8388608;

    /**
     * Finds the next horizontal run of contained pixels on row, starting at leftOffset. On success
     * leftOffset holds the first contained x and runLength the run's pixel count; on failure both
     * are -1.
     */
    private static Boolean findNextRun(RasterImage rasterImage, int row, Holder<Integer> leftOffset, Holder<Integer> runLength) {
        int param2 = leftOffset.value;
        boolean flag;
        boolean found = false;
        int index = param2;

        leftOffset.value = -1;
        runLength.value = -1;

        while (index < rasterImage.getX4() + rasterImage.getWidth3()) {
            flag = rasterImage.geometry.containsFloat(index, row);

            if (!found) {
                if (flag) {
                    // leftOffset was reset to -1, so adding index + 1 leaves exactly index.
                    leftOffset.value += (index + 1);
                    found = true;
                }
            } else if (!flag) {
                runLength.value = index - leftOffset.value;
                return true;
            }

            index++;
        }

        if (found) {
            // A run that reaches the right edge of the raster ends at X4 + Width3.
            runLength.value = index - leftOffset.value;
            return true;
        }

        return false;
    }

    private static int scanRegion(RasterImage rasterImage, RectangleF[] rectsBuffer, int maxBufferSize){
        Map<String, Integer> map = new HashMap<String, Integer>();
        Rectangle2 tmpRect = new Rectangle2(MIN_OFFSET, 0, SPAN, 0);
        Holder<Integer> leftOffset = new Holder<Integer>(0);
        Holder<Integer> runLength = new Holder<Integer>(0);
        int result = 0;

        // plain scan conversion
        for (int i = rasterImage.getY4(); i < rasterImage.getY4() + rasterImage.getHeight3(); i++) {
            leftOffset.value = rasterImage.getX4();

            while (findNextRun(rasterImage, i,  leftOffset, runLength)) {
                // Keys are "x:width:row"; a stored key uses the row just below an existing
                // rectangle, so a match means this run directly continues it.
                String s = leftOffset.value + ":" + runLength.value + ":" + i;

                /* check if this rectangle can be merged
                with previous rectangle(s) touching it */
                int index;

                if (map.containsKey(s)) {
                    index = map.get(s);

                    // Example: a run with x=2 and width=3 on row 0 stores key "2:3:1"; the same
                    // run on row 1 finds it, the height becomes 2 and the key moves to "2:3:2".
                    if (rectsBuffer != null && index >= 0) {
                        rectsBuffer[index].setHeight(rectsBuffer[index].getHeight() + 1);
                        map.remove(s);
                        map.put(((int)rectsBuffer[index].getX()) + ":" +
                            ((int)rectsBuffer[index].getWidth()) + ":" +
                            ((int)(rectsBuffer[index].getY() + rectsBuffer[index].getHeight())), index);
                    }
                } else {
                    tmpRect.setX(leftOffset.value);
                    tmpRect.setY(i);
                    tmpRect.setWidth(runLength.value);
                    tmpRect.setHeight(1);

                    // With no buffer the map stays empty, so the counting pass counts every run
                    // unmerged, giving an upper bound on the merged total.
                    if (rectsBuffer != null && result < maxBufferSize) {
                        rectsBuffer[result].setX(tmpRect.getX());
                        rectsBuffer[result].setY(tmpRect.getY());
                        rectsBuffer[result].setWidth(tmpRect.getWidth());
                        rectsBuffer[result].setHeight(tmpRect.getHeight());

                        map.put(tmpRect.getX() + ":" + tmpRect.getWidth() + ":" + (tmpRect.getY() + tmpRect.getHeight()), result);
                    }
                    result++;
                }

                // The pixel at left + length is known to be outside, so the next search starts one
                // past it.
                leftOffset.value += runLength.value + 1;
            }
        }

        return result;
    }

    private static boolean computeScanCount(Region region, Holder<Integer> count) {
        if (region == null || count.value == null) {
            throw new ArgumentException("count or region");
        }

        AreaPathIterator areaPathIterator = new AreaPathIterator();
        areaPathIterator.setArea(region.getArea());

        // An invalid path yields zero scans without rasterising.
        if (!RasterImage.isPathValid(areaPathIterator)) {
            count.value = 0;
            return true;
        }

        //get scans count
        count.value = scanRegion(new RasterImage(region.cloneRegion()), null, -1);
        return true;
    }

    private static boolean fillScans(Region region, RectangleF[] rects, Holder<Integer> count) {
        if (region == null || rects == null || count == null) {
            throw new ArgumentException("region or rects or count");
        }

        //get scans
        count.value = scanRegion(new RasterImage(region.cloneRegion()), rects, count.value);
        return true;
    }

    protected static RectangleF[] getScans(Region region) {
        Holder<Integer> scanCount = new Holder<Integer>(0);

        //compute determined scans count for current region
        if (!computeScanCount(region, scanCount)) {
            throw new RuntimeException("unknown error in gdiGetRegionScansCount");
        }

        RectangleF[] gdipRgnRectData = new RectangleF[scanCount.value];
        for (int iterator = 0; iterator < gdipRgnRectData.length; iterator++){
            // scanRegion writes into existing elements through setters, so each slot needs its own
            // instance before filling.
            gdipRgnRectData[iterator] = RectangleF.Empty.copy();
        }

        RectangleF[] result;

        //compute determined count of scans for current region in gdipRgnRectData
        if (scanCount.value > 0 && !fillScans(region, gdipRgnRectData, scanCount)) {
            throw new RuntimeException("unknown error in gdiGetRegionScans");
        }

        result = gdipRgnRectData;

        // Merging in the fill pass can leave fewer rectangles than were counted, so only the
        // filled prefix is returned.
        if (scanCount.value < gdipRgnRectData.length) {
            result = new RectangleF[scanCount.value];
            for (int i = 0; i < scanCount.value; i++) {
                result[i] = gdipRgnRectData[i];
            }
        }

        return result;
    }
}
