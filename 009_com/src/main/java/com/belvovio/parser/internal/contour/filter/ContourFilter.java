/*
 * Narrows a list of candidate chains through five filters that filterContours runs in order. Each
 * chain has apex, left and right points plus upper and lower contours. Each filter builds a new
 * list from the chains that passed the one before, so the order decides both the cost and which
 * chains the later tests see. The ratio and chain-score tests draw segments into the bitmap,
 * threshold it and count zero and non-zero bytes. The angle test averages a per-segment score over
 * traced segments. Every filter except the length one calls checkCancelled(true) before each
 * chain, and kept chains stay in their input order.
 */
package com.belvovio.parser.internal.contour.filter;

import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Line;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.SegmentStats;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.BitUtils;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Intersector;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.PointPair;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Intersection;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Thresholder;
import com.belvovio.parser.internal.imaging.detection.core.internal.points.PointF;
import com.belvovio.parser.internal.imaging.detection.core.internal.points.Point2;
import com.belvovio.parser.internal.imaging.detection.core.internal.math.MathHelper;
import com.belvovio.parser.internal.imaging.detection.core.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.detection.core.internal.tuples.Pair;
import com.belvovio.parser.internal.imaging.detection.core.internal.tuples.IntTriple;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

public class ContourFilter {
    public static List<Chain> filterContours(List<Chain> chains, Bitmap image, CancelToken cancelToken) {
        // The length test needs no pixel work, so it runs first and the costlier tests only see
        // chains inside the closed range 324 to 518400.
        List<Chain> filteredChains = filterByLength(chains, 18 * 18, 720 * 720); // length between 18x18 and 720x720
        filteredChains = filterByRatio(filteredChains, image, 4.0, 0.85, cancelToken);
        // The two chain-score passes share the distance threshold and point density but differ in
        // threshold source (ChainMode), ratio band and minimum average set-pixel count, so a chain
        // has to pass both.
        filteredChains = filterByChainScore(filteredChains, image, 3.0543261909900767, 40, 0.48, 0.96, 3.1, ChainMode.ByTheBlackChain, cancelToken);
        filteredChains = filterByChainScore(filteredChains, image, 3.0543261909900767, 40, 0.42, 0.82, 3.4, ChainMode.ByAverageFromLPattern, cancelToken);
        // Keeps chains whose average score is at most PI/6; a chain with no traced segments scores
        // PI and is dropped here.
        filteredChains = filterByAngle(filteredChains, image, 3.0543261909900767, 20, Math.PI / 6.0, cancelToken);
        return filteredChains;
    }

    /**
     * Keeps each chain that passes passesRatioTest; the cancel check comes before any pixel work
     * on a chain.
     */
    public static List<Chain> filterByRatio(List<Chain> chains, Bitmap image, double distanceThreshold, double ratioThreshold, CancelToken cancelToken) {
        List<Chain> filteredChains = new ArrayList<Chain>();
        for (int i = 0; i < chains.size(); i++) {
            cancelToken.checkCancelled(true);
            Chain chain = chains.get(i);
            if (passesRatioTest(chain, image, distanceThreshold, ratioThreshold)) {
                filteredChains.add(chain);
            }
        }
        return filteredChains;
    }

    /**
     * Doubles Geometry.chainLength of apex, left and right and keeps the chain when that value
     * lies in [minSquareLength, maxSquareLength], both ends included; e.g. a chainLength of 200
     * gives 400, which passes 324..518400.
     */
    public static List<Chain> filterByLength(List<Chain> chains, int minSquareLength, int maxSquareLength) {
        List<Chain> filteredChains = new ArrayList<Chain>();
        for (int i = 0; i < chains.size(); i++) {
            Chain chain = chains.get(i);
            double length = 2 * Geometry.chainLength(chain.apex, chain.left, chain.right);
            if (minSquareLength <= length && length <= maxSquareLength)
                filteredChains.add(chain);
        }
        return filteredChains;
    }

    /**
     * maximumRation is the upper bound of the black share checked in passesChainTest, and mode
     * picks how that test derives its threshold.
     */
    public static List<Chain> filterByChainScore(List<Chain> chains, Bitmap image, double distanceThreshold, int pointDensity, double minimumRatio, double maximumRation, double scoreThreshold, ChainMode mode, CancelToken cancelToken) {
        List<Chain> filteredChains = new ArrayList<Chain>();
        for (int i = 0; i < chains.size(); i++) {
            cancelToken.checkCancelled(true);
            Chain chain = chains.get(i);
            if (passesChainTest(chain, image, distanceThreshold, pointDensity, minimumRatio, maximumRation, scoreThreshold, mode))
                filteredChains.add(chain);
        }
        return filteredChains;
    }

    /**
     * angleThreshold is compared with the product returned by computeAverageScore, not with an
     * angle taken directly; a score equal to it keeps the chain.
     */
    public static List<Chain> filterByAngle(List<Chain> chains, Bitmap image, double distanceThreshold, int pointDensity, double angleThreshold, CancelToken cancelToken) {
        List<Chain> filteredChains = new ArrayList<Chain>();
        for (int i = 0; i < chains.size(); i++) {
            cancelToken.checkCancelled(true);
            final Chain chain = chains.get(i);
            final double score = computeAverageScore(chain, image, distanceThreshold, pointDensity);
            // Leave only low score chains
            if (score <= angleThreshold)
                filteredChains.add(chain);
        }
        return filteredChains;
    }

    /**
     * Thresholds at one above the brightest pixel on either contour (capped at 255). It then draws
     * one segment on each side of the chain, and the chain passes when the smaller white share of
     * the two reaches ratioThreshold.
     */
    protected static boolean passesRatioTest(Chain chain, Bitmap image, double distanceThreshold, double ratioThreshold) {
        // Build LRAC lines from the endpoints of the chain
        byte threshold = ContourUtils.maxIntensityPlusOne(new List[]{chain.upperContour.chainCodes, chain.lowerContour.chainCodes}, image);
        final Line lineApexLeft = new Line(chain.apex, chain.left);
        final Line lineApexRight = new Line(chain.apex, chain.right);
        // Four perpendiculars: one to each arm at that arm's end point, and one to each arm at the
        // apex.
        final Line lineLeft = Geometry.perpendicularAt(lineApexLeft.angle(), chain.left);
        final Line lineLeftApex = Geometry.perpendicularAt(lineApexLeft.angle(), chain.apex);
        final Line lineRight = Geometry.perpendicularAt(lineApexRight.angle(), chain.right);
        final Line lineRightApex = Geometry.perpendicularAt(lineApexRight.angle(), chain.apex);
        // Compute the intersection point between LRAC lines of both sides
        final Intersection intersection = Geometry.intersect(lineLeft, lineRight);
        // Perpendiculars at the two arm ends with no intersection reject the chain before any
        // pixels are counted.
        if (null == intersection)
            return false;
        // Create LR segment and AC segment
        PointF lrSegmentStart = Geometry.clipSegment(lineLeft, distanceThreshold, Geometry.angleOf(chain.left), intersection.point(), false);
        PointF lrSegmentEnd = Geometry.clipSegment(lineLeftApex, distanceThreshold, Geometry.angleOf(chain.apex), Geometry.angleOf(chain.right), false);
        PointF acSegmentStart = Geometry.clipSegment(lineRight, distanceThreshold, Geometry.angleOf(chain.right), intersection.point(), false);
        PointF acSegmentEnd = Geometry.clipSegment(lineRightApex, distanceThreshold, Geometry.angleOf(chain.apex), Geometry.angleOf(chain.left), false);
        // Compute parts LR and AC inside the threshold detected within the chain
        Pair<Integer, Integer> lrParts = ContourUtils.countPixelsWithMode(Geometry.toPoint2(lrSegmentStart), Geometry.toPoint2(lrSegmentEnd), image, (byte) 0xFF, threshold);
        // Each count covers every byte of the thresholded bitmap, black (zero) first and white
        // second. The test then takes white/(black+white) per side, with the sum held to at least
        // 1. Example: 10 black and 90 white give 0.9, 20 and 80 give 0.8, and the minimum 0.8 is
        // below 0.85, so the chain fails.
        Pair<Integer, Integer> acParts = ContourUtils.countPixelsWithMode(Geometry.toPoint2(acSegmentStart), Geometry.toPoint2(acSegmentEnd), image, (byte) 0xFF, threshold);
        // Test that the smaller ratio reaches the threshold
        return ratioThreshold <= MathHelper.min(
                lrParts.second / (double) MathHelper.max(lrParts.first + lrParts.second, 1),
                acParts.second / (double) MathHelper.max(acParts.first + acParts.second, 1));
    }

    /**
     * First moves the chain midpoint toward the apex with selectThreshold until it lies at least
     * distanceThreshold from the left-right line. It then traces segments in two regions and adds
     * each segment's score divided by its length. It returns the average of that sum times the
     * average length, and a lower value lets the chain through filterByAngle.
     */
    protected static double computeAverageScore(Chain chain, Bitmap image, double distanceThreshold, int pointDensity) {
        // Compute the midpoint of LRAC chain line
        Point2 midpoint = selectThreshold(chain, ContourUtils.chainMidpoint(chain).copy().copy(), distanceThreshold).copy();
        // Trace segments
        List<PointPair> segments = ContourUtils.traceSegments(new ChainRegion(chain.left, midpoint, chain.right, chain.apex), pointDensity);
        // The second region rotates the corner order, so its segments join different corner pairs;
        // both sets are pooled into one list.
        segments.addAll(ContourUtils.traceSegments(new ChainRegion(midpoint, chain.right, chain.apex, chain.left), pointDensity));
        // Compute result if there are some segments
        if (segments.size() > 0) {
            // Collect average angle and average length
            double resultAngle = 0;
            // Both sums are later divided by segments.size(), the count of traced segments.
            double resultLength = 0;
            for (int i = 0; i < segments.size(); i++) {
                PointPair segment = segments.get(i);
                // SegmentStats.fillStats fills this four-slot array with statistics of the image
                // values at the rasterized cells of the segment.
                float[] stats = new float[4];
                // Compute the points of [from, to]
                List<Point2> cells = Intersector.linePoints(segment.first, segment.second);
                // Compute statistics of the image values at the points of [from, to]
                SegmentStats.fillStats(cells, image, stats);
                // Skipped segments add nothing to either sum but still count in the divisor.
                // Below, the length counts cells inclusively (first and last cell 9 apart give
                // 10). Example: scores 0.2 and 0.4 with lengths 10 and 20 add 0.04 to the angle
                // sum and 30 to the length sum, giving averages 0.02 and 15 and a result of 0.3.
                if (!SegmentStats.hasData(stats))
                    continue;
                // Now we know a mean of the array image values from [from, to] line
                final double mean = SegmentStats.toDouble(SegmentStats.mean(stats));
                // Compute length of the [from, to]
                final double length = 1.0 + Geometry.pointDistance(cells.get(0), cells.get(cells.size() - 1));
                // Compute score as the minimum between scores (apex, left, mean) and (apex, right, mean)
                final double score = MathHelper.min(
                        arcAngleScore(chain.apex.copy(), chain.left.copy(), mean),
                        arcAngleScore(chain.apex.copy(), chain.right.copy(), mean));
                // Increase angle sum
                resultAngle += score / length;
                // Increase length sum
                resultLength += length;
            }
            // Compute average length
            final double averageLength = resultLength / segments.size();
            // Compute average angle
            final double averageAngle = resultAngle / segments.size();
            // Return result as multiplication length and angle
            return averageAngle * averageLength;
        } else {
            // Return the maximum value, the item must be filtered
            return Math.PI;
        }
    }

    /**
     * Rounds the apex-to-point angle with Geometry.roundAngle, passing the segment mean as
     * serviceAngle. It returns the smaller of that angle and sin(PI - angle), which equals
     * sin(angle); for a positive angle such as 0.5, the sine (about 0.479) is the smaller.
     */
    protected static double arcAngleScore(Point2 apex, Point2 point, double serviceAngle) {
        // Find the line from apex to point and round its angle
        double angle = Geometry.roundAngle(new Line(apex, point).angle(), serviceAngle);
        // We compare an angle of the ray and an inverted angle to find the minimum value
        return MathHelper.min(angle, MathHelper.sin(Math.PI - angle));
    }

    /**
     * Thresholds according to mode, then traces segments in one region only. It passes when the
     * black share over all segments lies in [lowerRatio, upperRatio] and the mean set-pixel count
     * per segment is strictly above lowerScore.
     */
    protected static boolean passesChainTest(Chain chain, Bitmap image, double distanceThreshold, int pointDensity, double lowerRatio, double upperRatio, double lowerScore, ChainMode mode) {
        // Compute threshold
        final byte threshold = selectThresholdForMode(chain, image, mode);
        // Compute the midpoint of LRAC chain line
        final Point2 midpoint = selectThreshold(chain, ContourUtils.chainMidpoint(chain).copy(), distanceThreshold).copy();
        // Trace segments
        final List<PointPair> segments =
                ContourUtils.traceSegments(new ChainRegion(chain.left, midpoint, chain.right, chain.apex), pointDensity);
        // No traced segments means no evidence, so the chain fails.
        if (0 == segments.size())
            return false;
        // Parts
        int lowerParts = 0;
        int upperParts = 0;
        int polyLineSize = 0;
        int maxPolyLineLength = 0;
        // Compute maximum length
        for (int i = 0; i < segments.size(); i++) {
            // countPixels draws this segment, thresholds the bitmap and returns black, white and
            // set-bit counts for the whole bitmap.
            PointPair segment = segments.get(i);
            // Count pixels on [from, to]
            IntTriple<Integer, Integer, Integer> counts = countPixels(segment.first.copy(), segment.second.copy(), image, (byte) 0xFF, threshold);
            // Increase parts
            lowerParts += counts.first;
            // Sums run across all segments, so one segment's counts can outweigh another's.
            upperParts += counts.second;
            // Increase polyline size
            polyLineSize += counts.third;
            // Compare maximum length
            if (maxPolyLineLength < counts.third)
                maxPolyLineLength = counts.third;
        }
        // Result testing
        if (0 != lowerParts && 0 != upperParts) {
            // parts is the black share: 48 black and 52 white give 0.48, which is inside
            // 0.48..0.96 and also inside 0.42..0.82.
            double parts = lowerParts / (double) (lowerParts + upperParts);
            // The bound is strict: 31 set bits over 10 segments give 3.1, which fails a lowerScore
            // of 3.1.
            double polyLine = polyLineSize / (double) segments.size();
            return (lowerRatio <= parts && parts <= upperRatio) && lowerScore < polyLine;
        } else {
            // A bitmap that is all black or all white after thresholding fails.
            return false;
        }
    }

    /**
     * Both constants return inside the switch, and a null mode throws NullPointerException at the
     * switch; 127 is reached only by a constant with no case here.
     */
    protected static byte selectThresholdForMode(Chain chain, Bitmap image, ChainMode mode) {
        switch (mode) {
            case ByTheBlackChain:
                // One above the brightest contour pixel, as in passesRatioTest.
                return ContourUtils.maxIntensityPlusOne(new List[]{chain.upperContour.chainCodes, chain.lowerContour.chainCodes}, image);
            case ByAverageFromLPattern:
                // The profile total along the chain region, scaled by 0.9.
                return ContourUtils.selectThresholdForMode(chain, image);
        }
        return 127;
    }

    /**
     * Returns midpoint when it already lies at least distanceThreshold from the line measured by
     * Geometry.distanceToLine. Otherwise it returns the first rasterized point toward the apex
     * that does, and the apex when none does.
     */
    protected static Point2 selectThreshold(Chain chain, Point2 midpoint, double distanceThreshold) {
        if (distanceThreshold <= Geometry.distanceToLine(midpoint, chain.left, chain.right))
            return midpoint;
        // Walks the cells from midpoint to apex in order, so the first point far enough away is
        // the one returned.
        final List<Point2> line = Intersector.linePoints(midpoint, chain.apex);
        for (int i = 0; i < line.size(); i++) {
            // A copied point is returned. The midpoint and chain.apex go back as given, and both
            // callers copy the result.
            final Point2 point = line.get(i).copy();
            if (distanceThreshold <= Geometry.distanceToLine(point, chain.left, chain.right))
                return point;
        }
        return chain.apex;
    }

    /**
     * The third value is the number of set-bit indices that BitUtils.setBitIndices finds in the
     * thresholded data.
     */
    protected static IntTriple<Integer, Integer, Integer> countPixels(Point2 start, Point2 end, Bitmap image, byte gray, byte threshold) {
        // Fill gray line from segment
        image = Intersector.drawLine(image, start, end, gray);
        // Generate threshold from the image
        image = Thresholder.threshold(image, threshold);
        // Collect entries of the thresholded image
        final List<Integer> entries = BitUtils.setBitIndices(image.data);
        // Compute parts of black and white pixels
        int blackParts = 0;
        int whiteParts = 0;
        // Every byte counts, zero as black and anything else as white, so black plus white equals
        // image.data.length.
        for (int x = 0; x < image.data.length; x++) {
            if (0 == (image.data[x] & 0xFF))
                blackParts++;
            else
                whiteParts++;
        }
        // Return result
        return new IntTriple<Integer, Integer, Integer>(blackParts, whiteParts, entries.size());
    }

    /**
     * Two sources for the passesChainTest threshold: one above the brightest contour pixel, or the
     * scaled profile total along the chain.
     */
    enum ChainMode {
        ByTheBlackChain,
        ByAverageFromLPattern;

        /**
         * A copy of the constants array that callers may change without touching the enum.
         */
        public static ChainMode[] copyOfValues() {
            return values().clone();
        }
    }
}
