/*
 * Reads a 30 by 33 grid of samples from a perspective-warped area of the image and thresholds them
 * into a BitMatrix. createWarpedImage places cell centres in a fixed 253.4 by 237.6 rectangle,
 * maps them onto the given quadrilateral, and shifts them by offset. It then extracts one sample
 * per cell, and binarize sets a bit wherever the sample is dark enough.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.licensing.internal.collections.ItemList;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.imaging.SamplingGrid;
import com.belvovio.parser.internal.barcode.filter.BitMatrix;
import com.belvovio.parser.internal.licensing.internal.processing.Perspective;
import com.belvovio.parser.internal.licensing.internal.processing.QuadPoints;
import com.belvovio.parser.internal.licensing.internal.processing.Quadrilateral;
import com.belvovio.parser.internal.licensing.internal.sampling.GridExtractor;

public class GridSampler {
    public static BitMatrix binarize(Bitmap source, QuadPoints perspectiveTransform, PointF offset, byte colorTolerance) {
        Bitmap warped = createWarpedImage(source, perspectiveTransform, offset);
        // A null transform produces a null matrix, so callers must handle null.
        if (warped == null)
            return null;

        BitMatrix res = new BitMatrix(30, 33);
        for (int col = 0; col < 33; col++) {
            for (int row = 0; row < 30; row++) {
                // Both sides are masked with 0xFF so they compare as 0 to 255. A tolerance byte of
                // 200, stored as -56, still works as intended. Samples at or below it set the bit.
                if ((warped.getPixel(row, col) & 0xFF) <= (colorTolerance & 0xFF))
                    res.set(col, row);
                else res.clear(col, row);
            }
        }

        return res;

    }

    private static Bitmap createWarpedImage(Bitmap source, QuadPoints perspectiveTransform, PointF offset) {
        if (perspectiveTransform == null)
            return null;

        float scannerWidth = 253.4F;
        float scannerHeight = 237.6F;
        // Gives cells about 8.447 wide and exactly 7.2 tall.
        float cellWidth = scannerWidth / 30;
        float cellHeight = scannerHeight / 33;

        // odd rows are offset by half a cell
        ItemList points = new ItemList();
        for (int j = 0; j < 33; j++) {
            for (int i = 0; i < 30; i++) {
                // For example, i = 0 gives x of about 4.72 on row 0 but about 8.95 on row 1, and y
                // is 4.1 on row 0 and 11.3 on row 1. Points are added row by row, 990 in all.
                if (j % 2 == 0)
                    points.add(new PointF(cellWidth / 2 + cellWidth * i + 0.5f, cellHeight / 2 + cellHeight * j + 0.5f));
                else points.add(new PointF(cellWidth + cellWidth * i + 0.5f, cellHeight / 2 + cellHeight * j + 0.5f));
            }
        }

        // Maps the fixed scanner rectangle, corner by corner, onto the quadrilateral given by the
        // caller.
        Perspective.Mapping builder = new Perspective.Mapping(new Quadrilateral(new PointF(0, 0), new PointF(scannerWidth, 0), new PointF(scannerWidth, scannerHeight), new PointF(0, scannerHeight)), new Quadrilateral(perspectiveTransform));

        SamplingGrid grid = new SamplingGrid(30, 33);
        grid.points = (PointF[]) builder.transform(points).toArray(new PointF[0]);

        for (int i = 0; i < grid.points.length; i++) {
            // The offset is added after the transform, so it is in image coordinates.
            grid.points[i].setX(grid.points[i].getX() + offset.getX());
            grid.points[i].setY(grid.points[i].getY() + offset.getY());
        }

        return GridExtractor.extract(source, grid, (byte) 0xFF);
    }
}
