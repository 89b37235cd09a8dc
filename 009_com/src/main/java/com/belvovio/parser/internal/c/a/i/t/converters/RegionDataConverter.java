/*
 * Converts an EMF region data object, a list of rectangles, into PathData that starts marked empty
 * and gains each rectangle in turn. Under a non-identity matrix, each rectangle is first mapped
 * through RectangleConverter.convertRectangle.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.c.a.i.t.graphics.TransformMatrix;
import com.belvovio.parser.internal.c.a.i.t.regions.RegionFactory;

public final class RegionDataConverter {
    public static PathData convertRegionData(EmfPathObject2 regionData, TransformMatrix matrix) {
        if (regionData == null) {
            // A null argument is reported as ArgumentOutOfRangeException.
            throw new ArgumentOutOfRangeException("regionData");
        }

        Rectangle2[] rectangles = regionData.getRectangles();
        // The header count must equal the number of rectangles, or the data is rejected as
        // corrupted.
        if (rectangles.length != regionData.getHeader().getCount()) {
            throw new ArgumentException("Corrupted data.", "regionData");
        }

        // Zero rectangles returns null rather than an empty PathData.
        if (rectangles.length == 0) {
            return null;
        }

        PathData pathData = new PathData();
        pathData.markEmpty();

        if ((matrix != null) && (!matrix.isIdentity())) {
            for (Rectangle2 rect : rectangles) {
                pathData.addTransformedRectangle(RectangleConverter.convertRectangle(rect, matrix));
            }
        } else {
            for (Rectangle2 rect : rectangles) {
                pathData.addRectangle(RegionFactory.toBoundsRectangle(rect));
            }
        }

        return pathData;
    }
}
