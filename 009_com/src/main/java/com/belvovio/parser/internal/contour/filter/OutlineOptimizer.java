/*
 * Refines the mutable geometry of an OutlineSegment in place: the corner, the two neighbour
 * points, the opposite offset point, the two wall contours and the offsetA/offsetB measurements.
 * Corner-related points come from line intersections (computeBisectorPoint, updateCornerPoints).
 * Wall contours are replaced by a best-fitting chord (simplifyPath) or lengthened with segments
 * from a spatial index (growPath). The offsets come from sweeping pixel counts across the
 * outline's quadrilateral (computeSpanLength), and neighbour points are moved by walking along a
 * wall over the bitmap (growPathEdge). tryResolveOffsets and refinePaths size their probes from
 * offsetA/offsetB, so they see the initial values of 1.0 unless computeOffsets has run first.
 */
package com.belvovio.parser.internal.contour.filter;

import com.belvovio.parser.internal.vision.imaging.core.internal.raster.RasterImage;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Line;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Edge;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Intersector;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Segment;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Intersection;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Contour;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Quadrilateral;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.vision.imaging.core.internal.math.MathHelper;
import com.belvovio.parser.internal.vision.imaging.core.internal.drawing.Point2;
import com.belvovio.parser.internal.vision.imaging.core.internal.drawing.PointF;
import com.belvovio.parser.internal.vision.imaging.core.internal.collections.SegmentMap;
import com.belvovio.parser.internal.vision.imaging.core.internal.system.ArrayTypes;
import com.belvovio.parser.internal.vision.imaging.core.internal.spatial.SpatialIndex;
import com.belvovio.parser.internal.vision.imaging.core.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Refines the geometry of an outline segment: recomputes the point opposite
 * the corner, simplifies the wall paths, measures the wall offsets against a
 * bitmap and extends the walls along neighbouring segments.
 */
class OutlineOptimizer {

    //region Corner alignment

    /**
     * Recomputes the point opposite the outline's corner and copies it into
     * the outline's offset point.
     */
    public static void alignCorner(OutlineSegment outline) {
        // When the two parallel-offset lines do not meet, computeBisectorPoint returns the current
        // offset point, so the offset point is left unchanged.
        computeBisectorPoint(outline).set(outline.offsetPoint);
    }

    //endregion

    //region Path simplification

    /**
     * Simplifies each wall's intersection list and refreshes the corner
     * vertices that are derived from the wall edges.
     */
    public static void simplifyPaths(OutlineSegment outline) {
        // Both walls must already have intersections, because findCandidateSegments reads the
        // first and last of them.
        outline.leftPath = simplifyPath(outline.leftPath);
        outline.rightPath = simplifyPath(outline.rightPath);

        // The corner and neighbours are recomputed because the simplified wall edges differ from
        // the old ones.
        updateCornerPoints(outline);
    }

    //endregion

    //region Offset measurement

    public static void computeOffsets(OutlineSegment outline, RasterImage bitmap) {
        // Defaults: a probe counts as filled below 14% second-count share, an initial skip phase
        // is enabled, and each sweep is capped at 30 raster points.
        computeOffsetsDetailed(outline, bitmap, 0.14, true, 30);
    }

    /**
     * Measures the outline's extent along both walls, using a threshold
     * derived from the intersections of both walls.
     */
    public static void computeOffsetsDetailed(OutlineSegment outline, RasterImage bitmap,
            double initialStep, boolean probeBack, int rangeLimit) {
        // One threshold, derived from both walls' intersection points, is shared by the two
        // measurements.
        byte threshold = ContourUtils.maxIntensityPlusOne(
                new List[] { outline.leftPath.intersections, outline.rightPath.intersections }, bitmap);

        // Sweeps from firstNeighbor toward offsetPoint, measuring probes parallel to the
        // firstNeighbor–secondNeighbor diagonal that end on the secondNeighbor–corner side.
        outline.offsetA = computeSpanLength(bitmap, new Quadrilateral(
                outline.firstNeighbor,
                outline.offsetPoint,
                outline.secondNeighbor,
                outline.corner), threshold, initialStep, probeBack, rangeLimit);

        // The same quadrilateral rotated by one vertex, so the sweep runs from the corner toward
        // firstNeighbor, across the other wall.
        outline.offsetB = computeSpanLength(bitmap, new Quadrilateral(
                outline.corner,
                outline.firstNeighbor,
                outline.offsetPoint,
                outline.secondNeighbor), threshold, initialStep, probeBack, rangeLimit);
    }

    //endregion

    //region Offset validation

    public static boolean hasValidOffsets(OutlineSegment outline, RasterImage bitmap) {
        return tryResolveOffsets(outline, bitmap,
                2.0,
                10.0,
                0.5,
                3);
    }

    /**
     * Walks each wall away from the corner over the bitmap and moves the
     * wall's neighbour point to where the walk stopped. Returns whether both
     * walls produced a result. The probe sizes scale with the measured
     * offsets and are clamped.
     */
    public static boolean tryResolveOffsets(OutlineSegment outline, RasterImage bitmap,
            double blockHeightFactor,
            double minBlockLength,
            double blockWidthFactor,
            int minBlockWidth) {
        // The left wall's threshold comes from computeThreshold; the right wall's below comes from
        // maxIntensityPlusOne.
        byte threshold = ContourUtils.computeThreshold(
                new List[] { outline.leftPath.intersections }, bitmap);

        double spanLimit = MathHelper.max(1.0, outline.offsetA);
        // Each wall's probe sizes come from the opposite offset and are clamped. With offsetB = 4
        // and the defaults, blockLength = min(max(2, 8), 10) = 8 and blockThickness = min(max(1,
        // 2), 3) = 2. minBlockLength therefore acts as an upper cap.
        double blockLength = MathHelper.min(
                MathHelper.maxInt(2, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetB * blockHeightFactor)), 14)),
                minBlockLength);
        int blockThickness = MathHelper.minInt(
                MathHelper.maxInt(1, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetB * blockWidthFactor)), 14)),
                minBlockWidth);
        // Arguments map onto growPathEdge as step = spanLimit, walk depth = blockLength, and stop
        // run = blockThickness.
        Intersection probeA = growPathEdge(
                new Edge(outline.corner, outline.firstNeighbor),
                bitmap,
                threshold,
                outline.offsetPoint.copy(),
                spanLimit,
                blockLength,
                blockThickness);
        if (null != probeA) {
            // Moves firstNeighbor to the point where the walk stopped.
            probeA.point().set(outline.firstNeighbor);
        }

        threshold = ContourUtils.maxIntensityPlusOne(
                new List[] { outline.rightPath.intersections }, bitmap);

        spanLimit = MathHelper.max(1.0, outline.offsetB);
        blockLength = MathHelper.min(
                MathHelper.maxInt(2, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetA * blockHeightFactor)), 14)),
                minBlockLength);
        blockThickness = MathHelper.minInt(
                MathHelper.maxInt(1, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetA * blockWidthFactor)), 14)),
                minBlockWidth);
        Intersection probeB = growPathEdge(
                new Edge(outline.corner, outline.secondNeighbor),
                bitmap,
                threshold,
                outline.offsetPoint.copy(),
                spanLimit,
                blockLength,
                blockThickness);
        if (null != probeB) {
            probeB.point().set(outline.secondNeighbor);
        }

        return null != probeA && null != probeB;
    }

    //endregion

    //region Wall refinement

    /**
     * Extends each wall away from the corner by merging nearby segments from
     * the spatial index that continue it.
     */
    public static void refinePaths(OutlineSegment outline, SpatialIndex<IndexEntry> spatialIndex) {
        // Defaults: 0.3927 rad is π/8 (22.5°) of allowed turn; candidates shorter than 4 pixels (5
        // − 1) are ignored; and each merge must extend the wall by at least 2 pixels.
        refinePathsWith(outline, spatialIndex,
                2.0,
                0.4,
                0.39269908169872414,
                5.0,
                2.0);
    }

    public static void refinePathsWith(OutlineSegment outline, SpatialIndex<IndexEntry> spatialIndex,
            double widthBandFactor,
            double heightBandFactor,
            double lengthDifferenceTolerance,
            double maxLength,
            double midRunTolerance) {
        // The search band for the left wall scales with offsetB. For example, offsetB = 5 gives
        // round(10) = 10, clamped to [4, 20].
        double bandWidth = MathHelper.min(
                MathHelper.maxInt(4, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetB * widthBandFactor)), 14)),
                20.0);
        // The allowed perpendicular deviation scales with offsetA and is clamped to [1, 7]. For
        // example, offsetA = 5 gives round(2.0) = 2.
        double heightMax = MathHelper.min(
                MathHelper.maxInt(1, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetA * heightBandFactor)), 14)),
                7.0);
        outline.leftPath = growPath(outline.leftPath,
                outline.corner.copy(),
                spatialIndex,
                bandWidth,
                heightMax,
                lengthDifferenceTolerance,
                maxLength,
                midRunTolerance);

        bandWidth = MathHelper.min(
                MathHelper.maxInt(4, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetA * widthBandFactor)), 14)),
                20.0);
        heightMax = MathHelper.min(
                MathHelper.maxInt(1, ArrayTypes.toInt32(Double.valueOf(MathHelper.round(outline.offsetB * heightBandFactor)), 14)),
                7.0);
        outline.rightPath = growPath(outline.rightPath,
                outline.corner.copy(),
                spatialIndex,
                bandWidth,
                heightMax,
                lengthDifferenceTolerance,
                maxLength,
                midRunTolerance);

        // Growing the walls moves their far ends, so the corner and neighbours are recomputed from
        // the new edges.
        updateCornerPoints(outline);
    }

    //endregion

    //region Internal helpers

    protected static PointF computeBisectorPoint(OutlineSegment outline) {
        PointF result = PointF.ZERO.copy();
        Line geom = new Line(outline.corner, outline.firstNeighbor);
        // Intersects the line through firstNeighbor parallel to the corner→secondNeighbor wall
        // with the line through secondNeighbor parallel to the other wall. This gives the fourth
        // parallelogram vertex: corner (0,0), firstNeighbor (4,0) and secondNeighbor (0,3) yield
        // (4,3).
        Intersection bisector = Geometry.intersect(
                Geometry.lineThrough(
                        new Line(outline.corner, outline.secondNeighbor).direction(),
                        outline.firstNeighbor),
                Geometry.lineThrough(geom.direction(), outline.secondNeighbor));
        if (null == bisector) {
            // Parallel walls copy the current offset point into result, so callers get it back
            // unchanged.
            outline.offsetPoint.set(result);
        } else {
            bisector.point().set(result);
        }
        return result;
    }

    protected static Contour growPath(Contour contour, PointF offset, SpatialIndex<IndexEntry> spatialIndex,
            double bandDepth, double minBandLength, double lengthTolerance, double outerBias, double innerBias) {
        Contour result = contour;
        SegmentMap visited = new SegmentMap();
        do {
            // left is the wall's tip, the end farther from the corner; right is the end nearer to
            // it. Together they form the baseline used for alignment checks.
            PointF left = ContourUtils.farthestEnd(offset.copy(), result.edge).copy();
            PointF right = ContourUtils.nearestEnd(offset.copy(), result.edge).copy();
            Segment dominant;
            Line baseline = new Line(right, left);
            // Only segments near the tip are considered, within bandDepth + 1.
            List<Segment> neighbours = IndexEntry.toSegments(
                    spatialIndex.query(Geometry.toPoint2(left), bandDepth + 1.0));
            List<Segment> credible = new ArrayList<Segment>();
            for (int i = 0; i < neighbours.size(); i++) {
                dominant = neighbours.get(i);
                // A candidate passes only if it is long enough, its near end lies within bandDepth
                // of the tip, both its endpoints stay within minBandLength of the baseline, and it
                // turns less than lengthTolerance away from a point 50 units along the baseline.
                if (!(Geometry.distance(dominant.edge.start, dominant.edge.end) + 1.0 < outerBias)) {
                    Point2 leftPoint = ContourUtils.nearestEndPoint(Geometry.toPoint2(left), dominant.edge).copy();
                    if (!(bandDepth < Geometry.distanceBetween(left, Geometry.toPointF(leftPoint)))) {
                        ArrayList<Point2> points = new ArrayList();
                        points.add(dominant.edge.start.copy());
                        points.add(dominant.edge.end.copy());
                        if (!(minBandLength < Geometry.maxDeviation(points, baseline)) && !(lengthTolerance < Geometry.angle(leftPoint, ContourUtils.farthestEndPoint(Geometry.toPoint2(left), dominant.edge).copy(), Geometry.toPoint2(Geometry.pointAlong(baseline, 50.0, Geometry.toPointF(leftPoint), offset, false))))) {
                            credible.add(dominant);
                        }
                    }
                }
            }
            if (credible.size() <= 0) break;
            dominant = credible.get(0);
            // Scores each credible segment by its length plus its far end's distance from the
            // corner, favouring long segments that reach far. Only a strictly higher score
            // replaces the first candidate.
            double bestScore = 0.0;
            for (int i = 0; i < credible.size(); ++i) {
                Segment candidate = credible.get(i);
                Point2 pivot = ContourUtils.farthestEndPoint(Geometry.toPoint2(offset), candidate.edge).copy();
                double currentScore = Geometry.distance(candidate.edge.start, candidate.edge.end)
                        + Geometry.distanceBetween(offset, Geometry.toPointF(pivot));
                if (!(bestScore < currentScore)) continue;
                dominant = candidate;
                bestScore = currentScore;
            }
            // The visited set stops the loop if the same segment wins again, which would otherwise
            // repeat forever.
            if (visited.containsKey(dominant)) break;
            Point2 foot = ContourUtils.farthestEndPoint(Geometry.toPoint2(offset), dominant.edge).copy();
            // The gain is how much farther from the corner the new far end lies than the current
            // tip. For example, a tip 20 from the corner and a far end 21 away give a gain of 1,
            // below the default 2, so growth stops.
            double depth = Geometry.distance(Geometry.toPoint2(offset), foot) - Geometry.distanceBetween(offset, left);
            if (depth < innerBias) break;
            visited.put(dominant, dominant);
            // The merged contour becomes the wall for the next round, so its tip and baseline move
            // outward.
            result = ContourUtils.mergeContours(result, new Contour(dominant), true);
        } while (true);
        return result;
    }

    protected static Intersection growPathEdge(Edge edge, RasterImage bitmap, byte threshold,
            PointF offset, double minStep, double depth, int stopSteps) {
        Line probeLine = new Line(edge.start, edge.end);
        // far lies depth + 1 from edge.end on the wall line; the raster points from edge.end to
        // far are the walk positions.
        PointF far = Geometry.pointAlong(probeLine, depth + 1.0, edge.end, edge.start, false);
        List<Point2> points =
                Intersector.linePoints(Geometry.toPoint2(edge.end), Geometry.toPoint2(far));
        // The cross-probe length is clamped to [1, 4]. For example, spanLimit 6 gives 4.
        double step = MathHelper.max(1.0, MathHelper.min(4.0, minStep));
        // first starts at the walk's first point and afterwards holds the last position whose
        // cross-probe was not a miss.
        Point2 first = points.get(0).copy();
        int zeroStreak = 0;
        for (int i = 0; i < points.size(); ++i) {
            Point2 candidate;
            Pair counts;
            int total;
            candidate = points.get(i).copy();
            PointF r = Geometry.pointAlong(Geometry.normalThrough(probeLine.direction(), candidate), step, Geometry.toPointF(candidate), offset, true);
            counts = ContourUtils.countPixels(candidate.copy(), Geometry.toPoint2(r), bitmap, (byte)-1, threshold);
            int hits = ((Integer) counts.first).intValue();
            total = hits + ((Integer) counts.second).intValue();
            // True when the probe across the line did not find enough foreground
            boolean directionHit = (double) hits / total < 0.3 && (total > 3 || 1 > hits);
            if (directionHit) {
                ++zeroStreak;
                // The walk ends only after stopSteps consecutive misses. With stopSteps = 2 and
                // misses at p5, p7 and p8, it stops at p8 and returns p6.
                if (stopSteps > zeroStreak) continue;
                break;
            }
            zeroStreak = 0;
            // A non-miss resets the miss run and records this point as the result.
            candidate.set(first);
        }
        return new Intersection(first.copy());
    }

    /**
     * The sweep runs from quad.first toward quad.second. At each sweep point, a probe is drawn
     * parallel to first→third until it meets the third→fourth line, and that probe's pixels are
     * counted.
     */
    protected static double computeSpanLength(RasterImage bitmap, Quadrilateral quad,
            byte threshold, double minFill, boolean allowSkip, int maxSteps) {
        Line axisA = new Line(quad.first, quad.third);
        Line axisB = new Line(quad.third, quad.fourth);
        List<Point2> sweep = Intersector.linePoints(Geometry.toPoint2(quad.first), Geometry.toPoint2(quad.second));
        int lastIndex = sweep.size();
        // Capping the sweep also caps the measured span at maxSteps raster points.
        if (maxSteps < lastIndex) {
            sweep = sweep.subList(0, maxSteps);
            lastIndex = maxSteps;
        }
        int readyIndex = 0;
        // The skip phase advances readyIndex to the first probe that is at least 95% first-count
        // or has fewer than 3 second-count pixels. An empty probe (0/0) also stops it, through the
        // second test.
        if (allowSkip) {
            for (int i = 0; i < sweep.size(); ++i) {
                double ratio;
                Point2 probe = sweep.get(i).copy();
                Intersection r = Geometry.intersect(Geometry.lineThroughPoint(axisA.direction(), probe), axisB);
                if (null == r) continue;
                Pair counts = ContourUtils.countPixels(probe.copy(), r.point2().copy(), bitmap, (byte)-1, threshold);
                ratio = (double)((Integer)counts.first).intValue() / (((Integer)counts.first).intValue() + ((Integer)counts.second).intValue());
                readyIndex = i;
                if (0.95 <= ratio || ((Integer)counts.second).intValue() < 3) break;
            }
        }
        int i = readyIndex;
        // i advances while the second-count share stays below minFill. An empty probe yields NaN,
        // which does not stop the run.
        for (int j = readyIndex + 1; j < sweep.size(); ++j) {
            Point2 probe = sweep.get(j).copy();
            Intersection r = Geometry.intersect(Geometry.lineThroughPoint(axisA.direction(), probe), axisB);
            if (null == r) continue;
            Pair counts = ContourUtils.countPixels(probe.copy(), r.point2().copy(), bitmap, (byte)-1, threshold);
            double ratio = (double)((Integer)counts.second).intValue() / (((Integer)counts.first).intValue() + ((Integer)counts.second).intValue());
            if (minFill <= ratio) break;
            i = j;
        }
        // When the run reached the last sweep point, the span is inclusive and 1 is added.
        // Otherwise it ends at the first failing point. For example, readyIndex 2 and i 10 measure
        // p2→p11, while i = 29 of 30 measures p2→p29 plus 1.
        if (lastIndex - 1 <= i) {
            return Geometry.distance(sweep.get(readyIndex), sweep.get(i)) + 1.0;
        }
        return Geometry.distance(sweep.get(readyIndex), sweep.get(i + 1));
    }

    protected static void updateCornerPoints(OutlineSegment outline) {
        // The corner becomes the crossing of the two wall lines, and each neighbour becomes its
        // wall's end farther from that new corner.
        Geometry.lineIntersection(
                outline.leftPath.edge.start,
                outline.leftPath.edge.end,
                outline.rightPath.edge.start,
                outline.rightPath.edge.end,
                outline.corner).set(outline.corner);
        ContourUtils.farthestEnd(outline.corner.copy(), outline.leftPath.edge).set(outline.firstNeighbor);
        ContourUtils.farthestEnd(outline.corner.copy(), outline.rightPath.edge).set(outline.secondNeighbor);
    }

    /**
     * Replaces the wall's edge with the candidate chord that best fits all intersection points,
     * then projects that chord onto the points. The intersection list is copied, not shared.
     */
    protected static Contour simplifyPath(Contour contour) {
        List<Edge> skeleton = findCandidateSegments(contour);
        if (skeleton.size() <= 0) {
            return new Contour(contour);
        }
        ArrayList<Point2> probes = new ArrayList<Point2>(contour.intersections.size());
        for (Intersection n : contour.intersections) {
            probes.add(n.point2());
        }
        // The starting error must exceed any real fit, so the first candidate always replaces it.
        double score = Integer.MAX_VALUE;
        Edge bestSegment = skeleton.get(0);
        for (int i = 0; i < skeleton.size(); ++i) {
            Edge seg = skeleton.get(i);
            double fit = Geometry.fitError(probes, new Line(seg.start, seg.end));
            if (!(fit < score)) continue;
            score = fit;
            bestSegment = seg;
        }
        Edge trimmed = ContourUtils.projectEdge(bestSegment, contour.intersections);
        return new Contour(trimmed, new ArrayList<Intersection>(contour.intersections));
    }

    /**
     * Always includes the first→last chord. Additional trimmed chords are added only when some
     * point deviates from that chord by 0.5 or more.
     */
    protected static List<Edge> findCandidateSegments(Contour contour) {
        ArrayList<Edge> results = new ArrayList<Edge>();
        Edge basic = new Edge(
                contour.intersections.get(0).point(),
                contour.intersections.get(contour.intersections.size() - 1).point());
        results.add(basic);
        Line seed = new Line(basic.start, basic.end);
        ArrayList<PointF> loose = new ArrayList<PointF>();
        for (Intersection n : contour.intersections) {
            loose.add(n.point().copy());
        }
        List<Double> errors = Geometry.deviations(loose, seed);
        double wildest = 0.0;
        for (double e : errors) {
            if (!(wildest < e)) continue;
            wildest = e;
        }
        if (wildest < 0.5) {
            return results;
        }
        // For 12 or more points, chords skipping 2 and 4 points at each end are added, followed by
        // up to four chords trimmed by multiples of step.
        if (contour.intersections.size() >= 12) {
            results.add(new Edge(
                    contour.intersections.get(2).point(),
                    contour.intersections.get(contour.intersections.size() - 3).point()));
            results.add(new Edge(
                    contour.intersections.get(4).point(),
                    contour.intersections.get(contour.intersections.size() - 5).point()));
            // step = max(2, ceil(n / 10)). For n = 30, step 3 gives chords 3–26, 6–23, 9–20 and
            // 12–17. For n = 12, step 2 gives 2–9, and then 4–7 is too short, so the method
            // returns.
            int step = ArrayTypes.toInt32(MathHelper.ceiling(contour.intersections.size() / 10.0), 14);
            if (step < 2) {
                step = 2;
            }
            for (int idx = 1; idx < 5; ++idx) {
                int start = step * idx;
                int end = contour.intersections.size() - step * idx - 1;
                // Chords spanning fewer than 5 index positions end the list early, since larger
                // idx values only get shorter.
                if (end - start < 5) {
                    return results;
                }
                results.add(new Edge(
                        contour.intersections.get(start).point(),
                        contour.intersections.get(end).point()));
            }
        } else if (contour.intersections.size() >= 8) {
            results.add(new Edge(
                    contour.intersections.get(2).point(),
                    contour.intersections.get(contour.intersections.size() - 3).point()));
        }
        return results;
    }

    //endregion
}
