/*
 * Finds a square marker inside a ContourModel and measures its four corners in an image.
 * findBestMarker places four candidate points around the contour's center and sorts them into
 * corners with findEdgePoints. For each candidate, tryBuildMarker counts evenly spaced samples
 * along two sides and snaps each count to MARKER_SIZES. The largest marker whose borders pass the
 * binarized check in isValidMarker is kept. detectMarker runs this search once; on failure it
 * replaces the contour's left and right edges through refineCorners, which changes the caller's
 * model, and searches again. The CancelToken is polled between stages and once per candidate.
 */
package com.belvovio.parser.internal.engine.vision.barcode.internal.decoding;

import com.belvovio.parser.internal.engine.vision.barcode.internal.drawing.Bounds;
import com.belvovio.parser.internal.engine.vision.barcode.internal.drawing.PointF;
import com.belvovio.parser.internal.engine.vision.barcode.internal.exceptions.InvalidInputException;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.BitUtils;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.Edge;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.Intersector;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.Line;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.Quadrilateral;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.Thresholding;
import com.belvovio.parser.internal.engine.vision.barcode.internal.geometry.Transform;
import com.belvovio.parser.internal.engine.vision.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.engine.vision.barcode.internal.mathutil.MathHelper;
import com.belvovio.parser.internal.c.a.b.internal.tables.ContourModel;
import com.belvovio.parser.internal.c.a.b.internal.tables.EdgeSegment;
import com.belvovio.parser.internal.c.a.b.internal.tables.TableDetector;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

class MarkerDetector {
    // Supported marker sizes; index + 1 is the size code returned by findClosestSize
    protected static final int MARKER_SIZES[] = new int[] { 4, 6, 8, 10 };

    /**
     * Returns null at once when the two contour edges are not close enough to perpendicular. Of
     * the markers that pass validation, the one with the highest size code wins; on equal codes
     * the strict comparison keeps the earlier candidate.
     */
    protected static BaseProduct findBestMarker(ContourModel model, Bitmap image, CancelToken token) {
        BaseProduct best = null;
        if (!isWideEnough(model)) {
            return null;
        }
        PointF[] candidates = buildCandidatePoints(model, 3.0d);
        for (int i = 0; i < candidates.length; i++) {
            token.checkCancelled(true);
            PointF[] candidatesCopy = candidates.clone();
            BaseProduct marker = tryBuildMarker(model, candidates[i].copy(), candidatesCopy, image);
            if (null != marker && isValidMarker(marker, image)) {
                if (null == best) {
                    best = marker;
                } else if (best.size < marker.size) {
                    best = marker;
                }
            }
        }
        return best;
    }

    // Builds a marker when both sides starting at the nearest corner report the same size
    protected static BaseProduct tryBuildMarker(ContourModel model, PointF start, PointF[] candidates, Bitmap image) {
        BaseProduct marker = null;
        Corners corners = findEdgePoints(start.copy(), candidates);
        // Both counts come back as MARKER_SIZES values or -1, so the check below accepts only two
        // identical real sizes.
        int sizeX = estimateSizeBetween(model, corners.topLeft.copy(), corners.topRight.copy(), image);
        int sizeY = estimateSizeBetween(model, corners.topLeft.copy(), corners.bottomLeft.copy(), image);
        if (sizeX == sizeY && 0 < sizeX) {
            marker = new BaseProduct(model);
            // count keeps the module size itself, such as 6, while size stores its code, so 6
            // becomes findClosestSize(6, 1.1) = 2.
            marker.count = sizeX;
            marker.size = findClosestSize(sizeX, 1.1d);
            // The outer ring is built at 3.5 units instead of 3.0, and origin becomes the outer
            // point nearest the inner topLeft.
            PointF[] outerPoints = buildCandidatePoints(model, 3.5d);
            // Sentinel equal to Integer.MAX_VALUE, so the first real distance always replaces it.
            double min = 2.147483647E9d;
            for (int i = 0; i < outerPoints.length; i++) {
                double dist = Geometry.distance(corners.topLeft, outerPoints[i]);
                if (dist < min) {
                    min = dist;
                    outerPoints[i].copyTo(marker.origin);
                }
            }
            Corners outerCorners = findEdgePoints(marker.origin.copy(), outerPoints);
            ContourMath.EdgePair pair = ContourMath.orderEndpointsByPoints(model, outerCorners.topLeft, outerCorners.topRight);
            // Spacing is the outer edge length plus one pixel, divided by 7, and is averaged with
            // the measured spacing only when a measurement exists, since -1 means none was found.
            // For example, length 62 gives 63/7 = 9; a measured 10 gives 9.5.
            double spacingX = (Geometry.pixelLength(pair.first.from, pair.first.to) + 1.0d) / 7.0d;
            double measuredX = estimateSpacingBetween(model, corners.topLeft, corners.topRight, image, sizeX);
            if (measuredX > 0.0d) {
                spacingX = (measuredX + spacingX) / 2.0d;
            }
            double spacingY = (Geometry.pixelLength(pair.second.from, pair.second.to) + 1.0d) / 7.0d;
            double measuredY = estimateSpacingBetween(model, corners.topLeft, corners.bottomLeft, image, sizeY);
            if (measuredY > 0.0d) {
                spacingY = (measuredY + spacingY) / 2.0d;
            }
            // Far end along the x side lies spacing times (size + 7) from the outer topLeft, e.g.
            // 9.5 * 13 = 123.5 for size 6; only xEnd is then shifted one pixel in x.
            PointF xEnd = ContourMath.projectPoint(new Line(outerCorners.topLeft, outerCorners.topRight), spacingX * (sizeX + 7),
                    outerCorners.topLeft, outerCorners.topRight, true);
            marker.xEnd = new PointF(xEnd.getX() + 1.0f, xEnd.getY());
            ContourMath.projectPoint(new Line(outerCorners.topLeft, outerCorners.bottomLeft), spacingY * (sizeY + 7),
                    outerCorners.topLeft, outerCorners.bottomLeft, true).copyTo(marker.yEnd);
            Line lineX = new Line(marker.origin, marker.xEnd);
            Line lineY = new Line(marker.origin, marker.yEnd);
            // The fourth corner lies where the parallels through the two far ends meet
            Geometry.intersect(Geometry.lineThrough(lineX.direction(), marker.yEnd),
                    Geometry.lineThrough(lineY.direction(), marker.xEnd), marker.corner.copy()).copyTo(marker.corner);
        }
        return marker;
    }

    /**
     * Both border scores must reach 0.85 and their mean 0.9; scores of 0.86 and 0.92 average 0.89
     * and are rejected.
     */
    protected static boolean isValidMarker(BaseProduct marker, Bitmap image) {
        byte checksum = computeMarkerCode(marker, image);
        double scoreH = measureBorderScore(marker.model, image, marker.origin.copy(), marker.xEnd.copy(),
                marker.yEnd.copy(), marker.corner.copy(), 1.5d, checksum);
        double scoreV = measureBorderScore(marker.model, image, marker.origin.copy(), marker.yEnd.copy(),
                marker.xEnd.copy(), marker.corner.copy(), 1.5d, checksum);
        if (0.85d > scoreH || 0.85d > scoreV || 0.9d > (scoreH + scoreV) / 2.0d) {
            return false;
        }
        return true;
    }

    /**
     * Samples the line between two points, each projected 1.5 units (at least 1 pixel) along its
     * own side. The samples are binarized with the marker's threshold, and the result is the
     * fraction of nonzero samples. For example, 4 zero samples out of 40 score 0.9.
     */
    protected static double measureBorderScore(ContourModel model, Bitmap image, PointF start1, PointF end1, PointF start2, PointF end2, double count, byte checksum) {
        ContourMath.EdgePair spacing = ContourMath.orderEndpointsByPoints(model, start1, end1);
        double d1 = spacing.first.length / 7.0d;
        double d2 = spacing.second.length / 7.0d;
        PointF pt1 = ContourMath.projectPoint(new Line(start1, end1), MathHelper.maxDouble(d1 * count, 1.0d), start1, end1, false);
        PointF pte2 = ContourMath.projectPoint(new Line(start2, end2), MathHelper.maxDouble(d2 * count, 1.0d), start2, end2, false);
        byte[] pixels = Thresholding.binarize(Intersector.sample(image, Geometry.toPoint(pt1), Geometry.toPoint(pte2), (byte) -1), checksum).data;
        int imagePixels = 0;
        for (byte b : pixels) {
            if (0 == (b & 255)) {
                imagePixels++;
            }
        }
        return 1.0d - ((double) imagePixels / pixels.length);
    }

    /**
     * Warps the marker quadrilateral into a bitmap as large as its side lengths plus 1.5,
     * truncated; a side of 120.7 gives 122 pixels. The threshold computed from that bitmap is the
     * cutoff that measureBorderScore uses for binarizing.
     */
    protected static byte computeMarkerCode(BaseProduct marker, Bitmap image) {
        Quadrilateral region = new Quadrilateral(marker.origin, marker.xEnd, marker.corner, marker.yEnd);
        int limitW = (int) (1.5d + Geometry.distance(marker.origin, marker.xEnd));
        int limitH = (int) (1.5d + Geometry.distance(marker.origin, marker.yEnd));
        return Thresholding.computeThreshold(Transform.warp(image, new Bounds(limitW, limitH), region, (byte) -1));
    }

    public static BaseProduct detectMarker(ContourModel candidate, Bitmap image, CancelToken token) {
        token.checkCancelled(true);
        BaseProduct marker = findBestMarker(candidate, image, token);
        if (null == marker) {
            token.checkCancelled(true);
            refineCorners(candidate, image, token);
            token.checkCancelled(true);
            marker = findBestMarker(candidate, image, token);
        }
        return marker;
    }

    /**
     * Looks for a segment near the center at angle 0 and another at pi/2, each at least 70% of the
     * current edge length plus 2 pixels long. A length of 50 needs 37. An edge is replaced only
     * when a segment is found.
     */
    protected static void refineCorners(ContourModel candidate, Bitmap image, CancelToken token) {
        float minPixels = candidate.leftEdge.length * 0.7f + 2.0f;
        TableDetector tableDetector = new TableDetector(new TableDetector.LineOptions(), token);
        EdgeSegment nearest2 = tableDetector.findNearest(candidate.center, 0.0d, minPixels, image);
        if (null != nearest2) {
            candidate.leftEdge = nearest2;
        }
        float minPixels2 = candidate.rightEdge.length * 0.7f + 2.0f;
        double angleV = 1.5707963267948966d;
        EdgeSegment nearest3 = tableDetector.findNearest(candidate.center, angleV, minPixels2, image);
        if (null != nearest3) {
            candidate.rightEdge = nearest3;
        }
    }

    /**
     * The unit is leftEdge length / 7, and both steps use unit * ratio. Two points are placed
     * along the left edge around the center. Each then yields two points along the right edge,
     * giving four points in total. For example, a length of 70 with ratio 3.0 steps 30 pixels.
     */
    public static PointF[] buildCandidatePoints(ContourModel quad, double ratio) {
        PointF[] corners = new PointF[4];
        double unit = quad.leftEdge.length / 7.0d;
        Line edge = new Line(quad.leftEdge.from, quad.leftEdge.to);
        Edge verticalPair = Geometry.pointsAlong(unit * ratio, edge, quad.center);
        Line edge2 = new Line(quad.rightEdge.from, quad.rightEdge.to);
        double d = quad.rightEdge.length / 7.0d;
        Edge topPair = Geometry.pointsAlong(unit * ratio, edge2, verticalPair.first);
        corners[0] = topPair.first;
        corners[1] = topPair.second;
        Edge bottomPair = Geometry.pointsAlong(unit * ratio, edge2, verticalPair.second);
        corners[2] = bottomPair.first;
        corners[3] = bottomPair.second;
        return corners;
    }

    /**
     * topLeft is the candidate nearest to start and bottomRight the one farthest from topLeft,
     * with ties going to the first. The side points are those more than one pixel from both.
     * Duplicate or collapsed points leave other than two sides and throw. Winding order decides
     * which side becomes topRight.
     */
    protected static Corners findEdgePoints(PointF start, PointF[] candidates) {
        if (candidates.length != 4) {
            throw new InvalidInputException("points must be 4");
        }
        Corners corners = new Corners();
        double min = 2.147483647E9d;
        for (int i = 0; i < candidates.length; i++) {
            double dist = Geometry.distance(start, candidates[i]);
            if (dist < min) {
                min = dist;
                candidates[i].copyTo(corners.topLeft);
            }
        }
        double max = -1.0d;
        for (int i2 = 0; i2 < candidates.length; i2++) {
            double dist2 = Geometry.distance(corners.topLeft, candidates[i2]);
            if (max < dist2) {
                max = dist2;
                candidates[i2].copyTo(corners.bottomRight);
            }
        }
        List<PointF> sides = new ArrayList<>();
        for (int i3 = 0; i3 < candidates.length; i3++) {
            if (1.0d < MathHelper.minDouble(Geometry.distance(corners.topLeft, candidates[i3]), Geometry.distance(corners.bottomRight, candidates[i3]))) {
                sides.add(candidates[i3].copy());
            }
        }
        if (sides.size() != 2) {
            throw new InvalidInputException("side points must be 2");
        }
        if (Geometry.isClockwise(corners.topLeft, sides.get(0), sides.get(1))) {
            sides.get(0).copyTo(corners.topRight);
            sides.get(1).copyTo(corners.bottomLeft);
        } else {
            sides.get(0).copyTo(corners.bottomLeft);
            sides.get(1).copyTo(corners.topRight);
        }
        return corners;
    }

    /**
     * Written as a negated comparison, so a NaN angle also counts as wide enough.
     */
    protected static boolean isWideEnough(ContourModel contour) {
        double perpDist = Geometry.angleBetween(new Line(contour.leftEdge.from, contour.leftEdge.to), new Line(contour.rightEdge.from, contour.rightEdge.to));
        return !(perpDist < 1.3744467859455345d);
    }

    /**
     * Samples from anchor2 along the anchor line out to 13 units, across bands t2 wide. The
     * highest adjacent-peak count over all bands is snapped to a marker size. A best count of 7
     * ties between 6 and 8 and resolves to 6. A count of -1 is 5 away from 4, exceeds 1.1 and
     * returns -1.
     */
    protected static int estimateSizeBetween(ContourModel model, PointF anchor1, PointF anchor2, Bitmap image) {
        ContourMath.EdgePair pair = ContourMath.orderEndpointsByPoints(model, anchor1, anchor2);
        Line line = new Line(anchor1, anchor2);
        double t1 = pair.first.length / 7.0d;
        double t2 = pair.second.length / 7.0d;
        PointF pt = ContourMath.projectPoint(line, t1 * 13.0d, anchor2, anchor1, false);
        List<List<BitUtils.Sample>> segments = ContourMath.collectSegments(anchor2.copy(), pt.copy(), t2, image);
        int result = -1;
        for (int i = 0; i < segments.size(); i++) {
            result = MathHelper.maxInt(result, countAdjacentPeaks(segments.get(i), t1, 0.9d));
        }
        int idx = findClosestSize(result, 1.1d);
        if (0 >= idx) {
            return -1;
        }
        return MARKER_SIZES[idx - 1];
    }

    /**
     * Uses the same sampling as estimateSizeBetween. The first band whose peak count equals
     * expectedSize and that has more samples than that is averaged over samples 1 to expectedSize
     * - 1. For size 4 that is three positions divided by 3. When no band matches, -1 is returned.
     */
    protected static double estimateSpacingBetween(ContourModel model, PointF anchor1, PointF anchor2, Bitmap image, int expectedSize) {
        ContourMath.EdgePair pair = ContourMath.orderEndpointsByPoints(model, anchor1, anchor2);
        Line line = new Line(anchor1, anchor2);
        double t1 = pair.first.length / 7.0d;
        double t2 = pair.second.length / 7.0d;
        PointF pt = ContourMath.projectPoint(line, t1 * 13.0d, anchor2, anchor1, false);
        List<List<BitUtils.Sample>> segments = ContourMath.collectSegments(anchor2.copy(), pt.copy(), t2, image);
        for (int i = 0; i < segments.size(); i++) {
            if (expectedSize == countAdjacentPeaks(segments.get(i), t1, 0.9d) && segments.get(i).size() > expectedSize) {
                double sum = 0.0d;
                for (int j = 1; j < expectedSize; j++) {
                    sum += (double) segments.get(i).get(j).position;
                }
                return sum / (expectedSize - 1);
            }
        }
        return -1.0d;
    }

    /**
     * Returns -1 for fewer than two samples. A zero-valued first sample is skipped, and if the
     * next one is zero as well the result is -1. Counting then stops at the first sample whose
     * position misses the target by more than 1.5 pixels and by a relative error of at least
     * tolerance. With a target of 10 and tolerance 0.9, a position of 18 counts (0.8) but 20 stops
     * (1.0).
     */
    protected static int countAdjacentPeaks(List<BitUtils.Sample> segment, double targetSpacing, double tolerance) {
        if (segment.size() < 2) {
            return -1;
        }
        // Values are read unsigned, so this test only matches a value of zero.
        int startIdx = 0 >= (segment.get(0).value & 255) ? 1 : 0;
        if (0 == (segment.get(startIdx).value & 255)) {
            return -1;
        }
        int count = 0;
        for (int i = startIdx; i < segment.size(); i++) {
            double diff = MathHelper.abs(segment.get(i).position - targetSpacing);
            if (!(diff <= 1.5d) && !(diff / targetSpacing < tolerance)) {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * Returns the 1-based code of the nearest size, with ties going to the smaller size, or -1
     * when the error exceeds maxError. For example, 9.2 is 0.8 from 10 and gives code 4.
     */
    protected static int findClosestSize(double count, double maxError) {
        int bestIdx = -1;
        double minError = 2.147483647E9d;
        for (int i = 0; i < MARKER_SIZES.length; i++) {
            double diff = MathHelper.abs(MARKER_SIZES[i] - count);
            if (diff < minError) {
                bestIdx = i + 1;
                minError = diff;
            }
        }
        if (maxError < MathHelper.abs(MARKER_SIZES[bestIdx - 1] - count)) {
            return -1;
        }
        return bestIdx;
    }

    /**
     * Mutable corner holders that start at the origin and are filled through copyTo by
     * findEdgePoints.
     */
    protected static class Corners {
        public PointF topLeft = new PointF(0.0f, 0.0f);
        public PointF topRight = new PointF(0.0f, 0.0f);
        public PointF bottomLeft = new PointF(0.0f, 0.0f);
        public PointF bottomRight = new PointF(0.0f, 0.0f);
    }
}
