/*
 * Finds barcode regions in two stages. A horizontal scan of the whole image gives candidate
 * regions, and ParallelScan then rescans a small rectangle around each candidate in the vertical
 * and both diagonal directions to confirm it. scanDirection is the step both stages share: it
 * builds scan lines for one direction, finds circles with LineScanner, and groups them into
 * regions with BarcodeFilter and ScanParameters. ParallelScan also uses selectRegions and the two
 * rectangle helpers to confirm candidates, and refineRegion to move each confirmed center.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.licensing.LicenseException;
import com.belvovio.parser.internal.licensing.internal.detect.Circle;
import com.belvovio.parser.internal.licensing.internal.detect.DetectionStrategy;
import com.belvovio.parser.internal.licensing.internal.detect.LayerScanner;
import com.belvovio.parser.internal.licensing.internal.detect.Region;
import com.belvovio.parser.internal.licensing.internal.detect.RegionGrouping;
import com.belvovio.parser.internal.licensing.internal.detect.ScanLines;
import com.belvovio.parser.internal.licensing.internal.drawing.Bounds;
import com.belvovio.parser.internal.licensing.internal.drawing.Point;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.imaging.ByteMap;
import com.belvovio.parser.internal.licensing.internal.processing.Binarizer;
import com.belvovio.parser.internal.licensing.internal.processing.Cropping;
import com.belvovio.parser.internal.licensing.internal.processing.FloodFill;
import com.belvovio.parser.internal.licensing.internal.processing.Geometry;
import com.belvovio.parser.internal.licensing.internal.processing.PointPair;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeScanner extends LayerScanner {

    public static List<Region> scanImage(Bitmap image, boolean barcodeOnly, CancelToken progress) {
        List<Region> barcodes;
        List<Region> regions;

        // The barcodeOnly flag is passed as the fast flag to both stages.
        regions = scanDirection(image, new Rectangle3(0, 0, image.width, image.height), ScanDirection.Horizontal, barcodeOnly, progress);
        barcodes = new ParallelScan(image, regions, barcodeOnly, progress).collect();

        return barcodes;
    }

    public static Rectangle3 centeredRect(Point center, float barSize) {
        Rectangle3 rect = new Rectangle3();
        // barSize is a float, so these divisions keep fractions. For example, barSize 30 and
        // center (100,100) give x = y = 80 and a 40 by 40 square centred on the point.
        rect.setY(center.getY() - Math.round(barSize * 2 / 3));
        rect.setX(center.getX() - Math.round(barSize * 2 / 3));
        rect.setHeight(Math.round(barSize * 4 / 3));
        rect.setWidth(Math.round(barSize * 4 / 3));

        return rect;
    }

    public static Rectangle3 bottomRect(Point center, float barSize) {
        Rectangle3 rect = new Rectangle3();

        rect.setY(center.getY() - Math.round(barSize * 2 / 3));
        // Gives a strip as tall as centeredRect but only 2/5 of barSize wide. For barSize 30 and
        // center (100,100), x = 94, y = 80, width 12 and height 40.
        rect.setX(center.getX() - Math.round(barSize / 5));
        rect.setHeight(Math.round(barSize * 4 / 3));
        rect.setWidth(Math.round(barSize * 2 / 5));

        return rect;
    }

    /**
     * Keeps the circles of each scanned region whose size is between 0.57 and 1.76 times the
     * expected side and whose center lies within 0.4 circumradius of the known center. An empty
     * result means no region matched. For example, a side of 30 and a circumradius of 50 accept
     * sizes 17.1 to 52.8 at a distance of up to 20.
     */
    public static List<Circle> selectRegions(List<Region> scannedRegions, Point existingPartCenter, float existingPartCircumr, float barcodeSideLength) {
        float minSide = 0.57f;
        float maxSide = 1.76f;
        float maxRatio = 0.4f;

        List<Circle> filter = new ArrayList<>();
        for (int j = 0; j < scannedRegions.size(); j++) {
            if (scannedRegions.get(j).size / barcodeSideLength > maxSide)
                continue;

            if (scannedRegions.get(j).size / barcodeSideLength < minSide)
                continue;

            if (Geometry.distance(existingPartCenter, scannedRegions.get(j).center) > existingPartCircumr * maxRatio)
                continue;

            filter.addAll(scannedRegions.get(j).circles);
        }

        return filter;
    }

    enum ScanDirection {
        Horizontal,
        Vertical,
        DiagonalPi4,
        Diagonal3Pi4;

        public static ScanDirection[] getValues() {
            return values().clone();
        }
    }

    public static List<Region> scanDirection(Bitmap bitmap, Rectangle3 zoneBounds, ScanDirection scanDirection, boolean fast,
                                             CancelToken progress) {
        // A step of 1 scans every line in the zone. The same value is passed to LineScanner as the
        // line width.
        int scanLineStep = 1;
        List<PointPair> lines;
        switch (scanDirection) {
            case Horizontal: {
                lines = ScanLines.horizontal(bitmap, zoneBounds, scanLineStep);
                break;
            }
            case Vertical: {
                lines = ScanLines.vertical(bitmap, zoneBounds, scanLineStep);
                break;
            }
            case DiagonalPi4: {
                lines = ScanLines.diagonalPi4(bitmap, zoneBounds, scanLineStep);
                break;
            }
            case Diagonal3Pi4: {
                lines = ScanLines.diagonal3Pi4(bitmap, zoneBounds, scanLineStep);
                break;
            }
            default: {
                // Reached only for a direction that has no case above.
                throw new LicenseException("Unknown scan direction");
            }
        }
        DetectionStrategy scanStrategy = new ScanStrategy();

        // Compression factors for the samples. LineScanner replaces them with {2, 3} for large
        // images when fast is false.
        int[] factors = new int[]{1, 2};
        List<Circle> circles = new LineScanner(bitmap, lines, scanStrategy, scanLineStep, factors, fast, progress).scanAll();

        // Checks for cancellation after the line scan and before the grouping work.
        progress.checkCancelled(true);
        return RegionGrouping.group(circles, new BarcodeFilter(progress, new ScanParameters()), bitmap, true, true);
    }

    /**
     * Crops an enlarged area around the region and binarizes it. It then flood-fills from the
     * region's center across non-white pixels and moves the center to the centroid of the filled
     * pixels. If the centroid is null, the center is left as it was.
     */
    public static void refineRegion(Region barcodeRegion, Bitmap bitmap, CancelToken progress) {
        Rectangle3 zoneBounds = boundsOf(barcodeRegion);
        Rectangle3 surroundingRect = Cropping.expand(bitmap, zoneBounds);

        Bitmap modifiedBitmap = Cropping.crop(bitmap, surroundingRect);
        progress.checkCancelled(true);

        modifiedBitmap = Binarizer.binarize(modifiedBitmap);
        progress.checkCancelled(true);

        // The loop below indexes disposalMap and the binarized bitmap with the same index. This
        // relies on both having the crop's width and height.
        ByteMap disposalMap = new ByteMap(modifiedBitmap.width, modifiedBitmap.height,
                (byte) 0xFF);

        // white pixels are left out of the fill
        for (int i = 0; i < disposalMap.getData().length; i++) {
            if ((modifiedBitmap.data[i] & 0xFF) == 255) {
                disposalMap.getData()[i] = 0;
            }
        }


        // The seed must be in crop coordinates. For example, center (120,90) with a crop origin of
        // (100,70) gives seed (20,20).
        Point seed = new Point(barcodeRegion.center.getX() - surroundingRect.getX(),
                barcodeRegion.center.getY() - surroundingRect.getY());
        disposalMap.set(seed.getX(), seed.getY(), (byte) 1);
        ArrayList<Point> debug = new ArrayList<>();
        // Filled points are collected into debug for the centroid. The fill is capped at a quarter
        // of the crop area, for example 400 points for a 40 by 40 crop.
        FloodFill.fill(disposalMap, Collections.singletonList(seed), (byte) 1, false, debug, surroundingRect.getWidth() *
                surroundingRect.getHeight() / 4);
        Point updatedCenter = Geometry.centroid(debug).toPoint();
        if (updatedCenter == null) {
            return;
        }
        // Shifts the centroid back from crop coordinates to image coordinates.
        updatedCenter.offset(surroundingRect.getLocation());
        barcodeRegion.center = updatedCenter;
    }

    /**
     * Builds a square of side size centred on the region. For example, size 30 at (100,100) gives
     * origin (85,85) and 30 by 30.
     */
    private static Rectangle3 boundsOf(Region barcodeRegion) {
        float edgeSize = barcodeRegion.size / 2;
        return new Rectangle3(Geometry.round(new PointF(barcodeRegion.center.getX() - edgeSize,
                barcodeRegion.center.getY() - edgeSize)),
                new Bounds(Math.round(edgeSize * 2), Math.round(edgeSize * 2)));
    }
}
