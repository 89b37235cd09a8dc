/*
 * Geometry and pixel helpers for the contour filters. They join two contours at their nearest
 * ends, project chain points onto a line to get an edge, and pick the nearer or farther end of an
 * edge or segment. They also count zero and non-zero bytes after drawing a line, derive a byte
 * threshold from contour intensities or from a profile along a chain, and build the chain midpoint
 * and region that ContourFilter traces segments from. All methods are static and share no state.
 * Pixel reads index image.data as y * width + x, so every chain code must lie inside the bitmap.
 */
package com.belvovio.parser.internal.contour.filter;

import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Line;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Edge;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Intersector;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.PointPair;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Contour;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.KernelUtils;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.SegmentTracer;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Intersection;
import com.belvovio.parser.internal.imaging.detection.core.internal.geometry.Thresholder;
import com.belvovio.parser.internal.imaging.detection.core.internal.points.Point2;
import com.belvovio.parser.internal.imaging.detection.core.internal.points.PointF;
import com.belvovio.parser.internal.imaging.detection.core.internal.math.MathHelper;
import com.belvovio.parser.internal.imaging.detection.core.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.imaging.detection.core.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.detection.core.internal.tuples.Pair;
import com.belvovio.parser.internal.imaging.detection.core.internal.chains.ChainCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContourUtils {
    /**
     * Joins two contours at their closest pair of endpoints. The chain codes are ordered so the
     * joined ends meet in the middle, and the new edge runs between the two remaining ends.
     */
    public static Contour mergeChains(Contour a, Contour b, boolean calculateNewLines) {
        final List<ChainCode> chainA = a.chainCodes;
        final List<ChainCode> chainB = new ArrayList<ChainCode>();
        // B is copied, so the reversals below leave b.chainCodes untouched; A is only read.
        chainB.addAll(b.chainCodes);

        // Find nearest pair
        final double[] distances = new double[] {
                Geometry.distance(a.edge.start, b.edge.start),
                Geometry.distance(a.edge.start, b.edge.end),
                Geometry.distance(a.edge.end, b.edge.start),
                Geometry.distance(a.edge.end, b.edge.end),
        };
        int nearestIndex = 0;
        double nearestValue = distances[0];
        for (int x = 0; x < distances.length; x++) {
            // Strict less-than keeps the earlier index on ties, so equal distances favor (A.s,
            // B.s).
            if (distances[x] < nearestValue) {
                nearestValue = distances[x];
                nearestIndex = x;
            }
        }

        // Merge the nearest chains and return edge for new contour
        Edge edge = null;
        final List<ChainCode> result = new ArrayList<ChainCode>(chainA.size() + chainB.size());
        switch (nearestIndex) {
            // Example: A.start is nearest B.start, so B is reversed to run from B.end to B.start
            // and placed before A, and the edge spans b.end to a.end.
            case 0: // (A.s, B.s)
                edge = new Edge(b.edge.end, a.edge.end);
                Collections.reverse(chainB);
                result.addAll(chainB);
                result.addAll(chainA);
                break;
            case 1: // (A.s, B.e)
                edge = new Edge(b.edge.start, a.edge.end);
                result.addAll(chainB);
                result.addAll(chainA);
                break;
            case 2: // (A.e, B.s)
                edge = new Edge(a.edge.start, b.edge.end);
                result.addAll(chainA);
                result.addAll(chainB);
                break;
            // A.end is nearest B.end: A comes first, then B reversed, and the edge spans a.start
            // to b.start.
            case 3: // (A.e, B.e)
                edge = new Edge(a.edge.start, b.edge.start);
                result.addAll(chainA);
                Collections.reverse(chainB);
                result.addAll(chainB);
                break;
        }

        // Compute a line between the nearest points on the line from the chain a
        if (calculateNewLines) {
            // The replacement edge lies on a's line and ends at the projections of the first and
            // last merged points; result must be non-empty here.
            final Line line = new Line(a.edge.start, a.edge.end);
            final PointF startPoint = Geometry.projectOnLine(result.get(0).point(), line).toPointF();
            final PointF endPoint = Geometry.projectOnLine(result.get(result.size() - 1).point(), line).toPointF();
            // return edge
            edge = new Edge(startPoint, endPoint);
        }
        return new Contour(edge, result);
    }

    /**
     * Projects onto the line through the edge's two ends.
     */
    public static Edge lineFromEdge(Edge edge, List<ChainCode> points) {
        return lineFromPoints(new Line(edge.start, edge.end), points);
    }

    /**
     * points must be non-empty. Only the first and last are projected, so interior points do not
     * move the edge.
     */
    public static Edge lineFromPoints(Line line, List<ChainCode> points) {
        final PointF startPoint = Geometry.projectOnLine(points.get(0).point().toPointF(), line).toPointF();
        final PointF endPoint = Geometry.projectOnLine(points.get(points.size() - 1).point().toPointF(), line).toPointF();
        return new Edge(startPoint, endPoint);
    }

    /**
     * Ties return edge.end.
     */
    public static PointF nearestEnd(PointF point, Edge edge) {
        if (Geometry.distance(point, edge.start) < Geometry.distance(point, edge.end))
            return edge.start;
        return edge.end;
    }

    public static Point2 nearestPoint(Point2 point, PointPair segment) {
        if (Geometry.pointDistance(point, segment.first) < Geometry.pointDistance(point, segment.second))
            return segment.first;
        return segment.second;
    }

    /**
     * Returns start only when end is strictly closer, so on a tie both this and nearestEnd return
     * end.
     */
    public static PointF farthestEnd(PointF point, Edge edge) {
        final double startDistance = Geometry.distance(point, edge.start);
        if (Geometry.distance(point, edge.end) < startDistance)
            return edge.start;
        return edge.end;
    }

    /**
     * Same tie rule as farthestEnd: equal distances return segment.second.
     */
    public static Point2 farthestPoint(Point2 point, PointPair segment) {
        final double firstDistance = Geometry.pointDistance(point, segment.first);
        if (Geometry.pointDistance(point, segment.second) < firstDistance)
            return segment.first;
        return segment.second;
    }

    // Counts black and white pixels of the thresholded image with a line drawn from start to end
    public static Pair<Integer, Integer> countPixelsWithMode(Point2 start, Point2 end, Bitmap image, byte gray, byte threshold) {
        final byte[] data = Thresholder.threshold(Intersector.drawLine(image, start, end, gray), threshold).data;
        int blackParts = 0;
        int whiteParts = 0;
        // Every byte of the thresholded bitmap is counted, not only the drawn line.
        for (int x = 0; x < data.length; x++) {
            if (0 == (data[x] & 0xFF))
                blackParts++;
            else
                whiteParts++;
        }
        return new Pair<Integer, Integer>(blackParts, whiteParts);
    }

    // Counts black and white pixels of the image with a line drawn from start to end
    public static Pair<Integer, Integer> countLinePixels(Point2 start, Point2 end, Bitmap image) {
        // No thresholding here, so any non-zero byte, the 0xFF line included, counts as white.
        final byte[] data = Intersector.drawLine(image, start, end, (byte) 0xFF).data;
        int blackParts = 0;
        int whiteParts = 0;
        for (int x = 0; x < data.length; x++) {
            if (0 == (data[x] & 0xFF))
                blackParts++;
            else
                whiteParts++;
        }
        return new Pair<Integer, Integer>(blackParts, whiteParts);
    }

    /**
     * Fixed parameters: half the standard deviation, and at most 30 added to the maximum.
     */
    public static byte computeThreshold(List<ChainCode>[] lines, Bitmap image) {
        return computeOtsuThreshold(lines, image, 0.5, 30);
    }

    // Computes a threshold from the maximum intensity and the standard deviation of the chain pixels
    public static byte computeOtsuThreshold(List<ChainCode>[] lines, Bitmap image, double sdMultiplier, int maxDeviation) {
        // The result is the brightest contour pixel plus 1 plus min(maxDeviation, ceil(sd *
        // sdMultiplier) after ArrayTypes.roundTo), clamped to 0..255. Example: pixels 10, 20 and
        // 30 have mean 20 and sd about 8.16; half of that is about 4.08, with ceiling 5, so if
        // roundTo keeps 5 the threshold is 36.
        final byte[] data = image.data;
        // Compute maximum, sum and count
        float intensitySum = 0.0f;
        int maxIntensity = 0;
        int count = 0;
        // Compute count, maxIntensity and sum of intensities
        for (int a = 0; a < lines.length; a++) {
            final List<ChainCode> points = lines[a];
            count += points.size();
            for (int x = 0; x < points.size(); x++) {
                final int intensity = 0xFF & data[points.get(x).y * image.width + points.get(x).x];
                intensitySum += 0xFF & intensity;
                if (maxIntensity < intensity) maxIntensity = intensity;
            }
        }
        // Holding count at 1 avoids division by zero when every list is empty; mean and sd are
        // then both 0.
        count = MathHelper.max(count, 1);
        // Compute mean
        final float mean = intensitySum / count;
        // Compute standard deviation
        double sd = 0.0;
        for (int a = 0; a < lines.length; a++) {
            final List<ChainCode> points = lines[a];
            for (int x = 0; x < points.size(); x++) {
                double v = (double) (data[points.get(x).y * image.width + points.get(x).x] & 0xFF) - mean;
                sd += (v * v);
            }
        }
        // Population variance: divides by count, not count - 1.
        sd /= count;
        sd = MathHelper.sqrt(sd);
        // Convert double sd to int
        double useSd = (sd * sdMultiplier);
        useSd = MathHelper.ceil(useSd);
        // Add one and standard deviation to max
        maxIntensity += 1 + MathHelper.min(maxDeviation, ArrayTypes.roundTo(Double.valueOf(useSd), 14));
        // Clamps before the byte cast; values from 128 to 255 read back as negative signed bytes
        // and need & 0xFF to recover.
        return (byte) MathHelper.max(0, MathHelper.min(maxIntensity, 255));
    }

    /**
     * Used by ChainMode.ByAverageFromLPattern with koef 0.9.
     */
    public static byte selectThresholdForMode(Chain chain, Bitmap image) {
        return thresholdFromHistogram(chain, image, 0.9f);
    }

    /**
     * Scales the total of the image profile along the chain region by koef and adds 0.5 before the
     * int cast, rounding half up for non-negative values. A total of 100 gives 90.5 and then 90,
     * which is clamped to 0..255.
     */
    public static byte thresholdFromHistogram(Chain chain, Bitmap image, float koef) {
        // Sum the profile of the image along the chain line
        final int value = (int) (KernelUtils.total(KernelUtils.profile(image, buildChainLine(chain))) * koef + 0.5);
        return (byte) (MathHelper.min(255, MathHelper.max(0, value)) & 0xFF);
    }

    /**
     * The corner order (left, midpoint, right, apex) matches the first region ContourFilter
     * traces, so traceSegments pairs midpoint with apex and left with right.
     */
    public static ChainRegion buildChainLine(Chain chain) {
        final Point2 midPoint = chainMidpoint(chain);
        return new ChainRegion(chain.left, midPoint, chain.right, chain.apex);
    }

    /**
     * Intersects the line through left, built at the apex-right angle, with the line through
     * right, built at the apex-left angle. If parallelAt gives parallels, the point is the corner
     * opposite the apex in the parallelogram on apex, left and right.
     */
    public static Point2 chainMidpoint(Chain chain) {
        final Line line = new Line(chain.apex, chain.left);
        final Intersection intersection = Geometry.intersect(
                Geometry.parallelAt(new Line(chain.apex, chain.right).angle(), chain.left),
                Geometry.parallelAt(line.angle(), chain.right));
        // No intersection falls back to the apex itself.
        if (null == intersection)
            return chain.apex;
        return intersection.point2();
    }

    /**
     * Adds one to each contour pixel and keeps the largest: a brightest pixel of 40 gives 41. The
     * cap makes a pixel of 255 yield 255 rather than 256, and empty lists give 0.
     */
    public static byte maxIntensityPlusOne(List<ChainCode>[] lines, Bitmap image) {
        int maxIntensity = 0;
        final byte[] data = image.data;
        for (int a = 0; a < lines.length; a++) {
            final List<ChainCode> points = lines[a];
            for (int x = 0; x < points.size(); x++) {
                int intensity = 1 + (0xFF & data[points.get(x).y * image.width + points.get(x).x]);
                if (maxIntensity < intensity)
                    maxIntensity = intensity;
            }
        }
        return (byte) MathHelper.max(0, (MathHelper.min(maxIntensity, 255)));
    }

    public static List<PointPair> traceSegments(ChainRegion region, int discretizationCount) {
        // Hands SegmentTracer the (second, fourth) and (first, third) corner pairs with the count;
        // for buildChainLine's region these are (midpoint, apex) and (left, right).
        return SegmentTracer.trace(new PointPair(region.second, region.fourth), new PointPair(region.first, region.third), discretizationCount);
    }
}
