/*
 * Turns a group of detected circles into a region through RegionBuilder, then rejects the region
 * by returning null when it is too small, too low in quality for its size, or out of proportion to
 * its circumradius.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.licensing.internal.detect.Circle;
import com.belvovio.parser.internal.licensing.internal.detect.CircleFilter;
import com.belvovio.parser.internal.licensing.internal.detect.Detection;
import com.belvovio.parser.internal.licensing.internal.detect.Region;
import com.belvovio.parser.internal.licensing.internal.detect.RegionBuilder;
import com.belvovio.parser.internal.licensing.internal.detect.RegionFilter;
import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.processing.Geometry;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.List;

public class BarcodeFilter extends RegionFilter {
    public BarcodeFilter(CancelToken progress, Detection.Parameters parameters) {
        super(progress, parameters);
    }

    public BarcodeFilter(BarcodeFilter source) {
        super(source);
    }

    @Override
    public Region toRegion(List<Circle> circles, Bitmap image) {
        Region region = RegionBuilder.build(circles);
        RegionBuilder.adjust(region, image, 1);

        // Sizes below 24 are always rejected; sizes 24 to 39 also need quality of at least 0.75;
        // sizes of 40 or more pass this stage.
        if (region.size < 24)
            return null;
        if (region.size < 40 && region.quality < 0.75)
            return null;

        double sideE01 = Geometry.edgeLength(region.corners.p0, region.corners.p1);
        double sideE12 = Geometry.edgeLength(region.corners.p1, region.corners.p2);
        // Takes the shorter of two adjacent edges, p0 to p1 and p1 to p2. For example, a
        // circumradius of 50 accepts a shorter edge only between 18 and 260.
        double minSide = Math.min(sideE01, sideE12);
        if (minSide < region.circumradius * 0.36)
            return null;
        if (minSide > region.circumradius * 5.2)
            return null;

        return region;
    }


    @Override
    public CircleFilter copy() {
        // Returns a BarcodeFilter rather than the base type, so copies keep these size and shape
        // checks.
        return new BarcodeFilter(this);
    }
}
