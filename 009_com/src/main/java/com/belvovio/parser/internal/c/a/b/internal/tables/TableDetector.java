package com.belvovio.parser.internal.c.a.b.internal.tables;

import com.belvovio.parser.internal.imaging.detection.engine.internal.bitmaps.Bitmap;
import com.belvovio.parser.internal.imaging.detection.engine.internal.bitmaps.BitmapBuffer;
import com.belvovio.parser.internal.imaging.detection.engine.internal.collections.PointList;
import com.belvovio.parser.internal.imaging.detection.engine.internal.common.Pair;
import com.belvovio.parser.internal.barcode.decoding.ContourMath;
import com.belvovio.parser.internal.imaging.detection.engine.internal.mathematics.MathHelper;
import com.belvovio.parser.internal.imaging.detection.engine.internal.primitives.Point2;
import com.belvovio.parser.internal.imaging.detection.engine.internal.primitives.PointF;
import com.belvovio.parser.internal.imaging.detection.engine.internal.primitives.Rectangle3;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.BitUtils;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.Edge;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.Geometry;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.ImageCropper;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.ImageFilters;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.Intersector;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.Line;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.PatternNode;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.PointCloud;
import com.belvovio.parser.internal.imaging.detection.engine.internal.processing.SegmentStats;
import com.belvovio.parser.internal.imaging.detection.engine.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.imaging.detection.engine.internal.spatial.SpatialGrid;
import com.belvovio.parser.internal.imaging.detection.engine.internal.spatial.SpatialIndex;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects contour candidates built from runs that match a configured module pattern in a bitmap.
 */
public class TableDetector {

    /**
     * The minimal grayscale spread a lane needs before it is binarized.
     */
    protected static byte threshold = 25;

    /**
     * The detection parameters and scoring profile.
     */
    protected DetectionOptions options;

    /**
     * The cooperative cancellation monitor.
     */
    protected CancelToken monitor;

    /**
     * Initializes a detector with an option profile and cancellation monitor.
     *
     * @param options The detection options.
     * @param monitor The cancellation monitor.
     */
    public TableDetector(DetectionOptions options, CancelToken monitor) {
        this.options = options;
        this.monitor = monitor;
    }

    /**
     * Detects contour candidates from a grayscale bitmap.
     *
     * @param bitmap The grayscale source bitmap.
     * @return The detected and filtered contour models.
     */
    public List<ContourModel> detect(Bitmap bitmap) {

        List<EdgeSegment> edges = this.scanRows(bitmap, 1, 0, 0);

        // Each pass only removes row hits that are not confirmed across another direction: a
        // column, the main diagonal, then the anti-diagonal. No pass adds hits.
        if (this.options.useFirstPass) {
            edges = this.filterVerticalHits(bitmap, edges, 0, 0);
        }

        if (this.options.useSecondPass) {
            edges = this.filterHorizontalHits(bitmap, edges, 0, 0);
        }

        if (this.options.useThirdPass) {
            edges = this.filterDiagonalHits(bitmap, edges, 0, 0);
        }

        ScoringParams scoring = this.options.scoring;

        // The order matters. extendFirst replaces upperSegments, pathData, center and scaleX,
        // which mergeOverlapping reads. extendSecond fills lowerSegments, which filterPairs needs.
        // refine then needs both groups to be non-empty.
        List<ContourModel> candidates = this.buildCandidates(edges, scoring);
        candidates = this.filterLine(candidates, bitmap);
        candidates = filterSized(candidates);

        this.extendFirstAll(candidates, bitmap, scoring);
        candidates = mergeOverlapping(candidates, bitmap, this.monitor);

        this.extendSecondAll(candidates, bitmap, scoring);
        List<ContourModel> pairs = filterPairs(candidates, this.monitor);

        this.refineEach(pairs, bitmap);
        return filterAligned(pairs, this.monitor);
    }

    /**
     * Drops low scoring candidates with small spans when there are at least 16 candidates.
     *
     * @param candidates The candidates to filter.
     * @return The filtered candidates.
     */
    public List<ContourModel> filterCandidates(List<ContourModel> candidates) {

        // Below 16 candidates, nothing is dropped and a copy is returned.
        if (candidates.size() < 16) {
            return new ArrayList<ContourModel>(candidates);
        }

        List<ContourModel> accepted = new ArrayList<ContourModel>();

        for (int index = 0; index < candidates.size(); index++) {

            ContourModel model = candidates.get(index);
            int pairCount = Math.min(model.upperSegments.size(), model.lowerSegments.size());
            // The smaller of the two scales.
            float largestSpan = Math.min(model.scaleX, model.scaleY);

            // Both rules need a score below 0.59. Spans of 14 or less are then always dropped, and
            // larger ones are dropped when fewer than 3 segment pairs exist.
            boolean tiny = model.scale < 0.59 && pairCount < 3 && 14.0F < largestSpan;
            boolean filtered = model.scale < 0.59 && largestSpan <= 14.0F;

            if (tiny || filtered) {
                continue;
            }

            accepted.add(model);
        }

        return accepted;
    }

    /**
     * Re-estimates scale and edges for every candidate.
     *
     * @param candidates The candidates to refine.
     * @param bitmap The grayscale source bitmap.
     */
    protected void refineEach(List<ContourModel> candidates, Bitmap bitmap) {

        for (int index = 0; index < candidates.size(); index++) {
            this.monitor.checkCancelled(true);
            refine(candidates.get(index), bitmap);
        }
    }

    /**
     * Re-estimates scale and edges for a single candidate.
     *
     * @param model The candidate to refine.
     * @param bitmap The grayscale source bitmap.
     */
    protected void refine(ContourModel model, Bitmap bitmap) {

        float sumSpanX = 0F;

        for (int index = 0; index < model.upperSegments.size(); index++) {
            sumSpanX = sumSpanX + model.upperSegments.get(index).length;
        }

        // Averages of segment lengths. filterPairs has already required at least two lower
        // segments.
        float spanX = sumSpanX / model.upperSegments.size();
        float sumSpanY = 0F;

        for (int index = 0; index < model.lowerSegments.size(); index++) {
            sumSpanY = sumSpanY + model.lowerSegments.get(index).length;
        }

        float spanY = sumSpanY / model.lowerSegments.size();

        model.scaleX = spanX;
        model.scaleY = spanY;

        List<EdgeSegment> pool = new ArrayList<EdgeSegment>();
        pool.addAll(model.upperSegments);
        pool.addAll(model.lowerSegments);

        // The center is the middle of the midpoints' bounding box of both groups. It is then
        // refined, and the edges, contour and score below all depend on it.
        model.center = centroid(pool);
        recenter(model, bitmap, this.monitor);

        this.monitor.checkCancelled(true);
        this.assignEdges(model, bitmap);

        this.monitor.checkCancelled(true);
        ContourFitter.fitContour(model, bitmap, this.monitor);

        this.monitor.checkCancelled(true);
        this.scoreCandidate(model, bitmap);
    }

    /**
     * Measures the fraction of samples along one edge that find a segment in the direction of the other edge.
     *
     * @param center The candidate center.
     * @param sourceEdge The edge being sampled.
     * @param targetEdge The opposite edge used as support.
     * @param bitmap The grayscale source bitmap.
     * @return The fraction of supported samples.
     */
    protected double measureSupport(PointF center, EdgeSegment sourceEdge, EdgeSegment targetEdge, Bitmap bitmap) {

        double step = sourceEdge.length / 7.0;

        // Centers are kept at pixel centers (+0.5, see recenter). Subtracting 0.5 returns to the
        // grid that rasterize reads.
        PointF readOrigin = new PointF(center.getX() - 0.5F, center.getY() - 0.5F);
        Line sourceLine = new Line(sourceEdge.from, sourceEdge.to);
        Edge scanEdge = Geometry.segmentAlong(step * 1.0, sourceLine, readOrigin);

        List<Point2> samples = Intersector.rasterize(
                Geometry.toPoint(scanEdge.start),
                Geometry.toPoint(scanEdge.end));

        Line supportLine = new Line(targetEdge.from, targetEdge.to);
        // Support may lie up to 0.7 of the opposite edge's length plus 2 pixels away. For example,
        // a length of 20 allows 16.
        float maxDistance = targetEdge.length * 0.7F + 2.0F;

        int hits = 0;

        for (int index = 0; index < samples.size(); index++) {
            EdgeSegment hit = findNearestWithin(
                    Geometry.toPointF(samples.get(index)),
                    supportLine.angle(),
                    maxDistance,
                    Math.max(2.0, step * 0.5),
                    bitmap);

            if (null != hit) {
                hits++;
            }
        }

        // The fraction of sampled pixels that found support, from 0 to 1. An empty sample list
        // gives NaN, not an exception.
        return ((double) hits) / samples.size();
    }

    /**
     * Scores both sides of a candidate by cross side support.
     *
     * @param model The candidate to score.
     * @param bitmap The grayscale source bitmap.
     */
    protected void scoreCandidate(ContourModel model, Bitmap bitmap) {

        double supportA = this.measureSupport(model.center, model.leftEdge, model.rightEdge, bitmap);
        double supportB = this.measureSupport(model.center, model.rightEdge, model.leftEdge, bitmap);

        // The score is the mean of the two support fractions. isAligned rejects candidates scoring
        // below 0.2.
        model.scale = (supportA + supportB) / 2.0;
    }

    /**
     * Flood fills from seeds around the center and recenters the candidate on the filled region when it is close enough.
     *
     * @param model The candidate to recenter.
     * @param bitmap The grayscale source bitmap.
     * @param monitor The cancellation monitor.
     */
    protected static void recenter(ContourModel model, Bitmap bitmap, CancelToken monitor) {

        Rectangle3 bounds = ImageCropper.clip(bitmap, model.pathData.getBounds());
        Bitmap region = ImageCropper.crop(bitmap, bounds);

        monitor.checkCancelled(true);

        // The blur radius is about half the larger span, with a floor of 3 pixels.
        int blurRadius = ArrayTypes.castToInt(
                (MathHelper.larger(model.scaleX, model.scaleY) / 2.0F) + 0.5F, 13);

        if (blurRadius < 3) {
            blurRadius = 3;
        }

        Bitmap blurred = ImageFilters.smooth(region, 0.05F, blurRadius);
        monitor.checkCancelled(true);

        // The visit buffer starts at 0xFF everywhere. Only pixels whose smoothed value is 0 are
        // set to 0, so the flood fill can only spread over those pixels.
        BitmapBuffer visit = new BitmapBuffer(blurred.width, blurred.height, (byte) -1);

        byte[] data = blurred.data;
        byte[] visited = visit.getData();

        for (int offset = 0; offset < visited.length; offset++) {
            if (0 == (data[offset] & 0xFF)) {
                visited[offset] = 0;
            }
        }

        List<Point2> seeds = new ArrayList<Point2>();
        PointF centerLocal = new PointF(
                model.center.getX() - bounds.getLeft(), model.center.getY() - bounds.getTop());

        Point2 centerPixel = Geometry.toPoint(centerLocal);
        float centerBand = MathHelper.max(model.scaleX, model.scaleY) / 7.0F;

        if (2F <= centerBand) {

            float seedHalf = centerBand / 2.0F;
            PointF topLeftLocal = new PointF(centerLocal.getX() - seedHalf, centerLocal.getY() - seedHalf);
            Point2 topLeft = Geometry.toPoint(topLeftLocal);

            int maxGrow = ArrayTypes.castToInt(centerBand + 0.5F, 13);

            for (int y = topLeft.getY(); y <= topLeft.getY() + maxGrow; y++) {
                for (int x = topLeft.getX(); x <= topLeft.getX() + maxGrow; x++) {
                    int offset = x + (y * visit.getWidth());
                    if (0 == visited[offset]) {
                        seeds.add(new Point2(x, y));
                        visited[offset] = 1;
                    }
                }
            }
        }

        // The center pixel is added as a seed only if it is not a seed already and is fillable.
        // Marking a seed with 1 keeps it from being added twice.
        if (seeds.indexOf(centerPixel.copy()) <= -1) {
            int centerOffset = centerPixel.getX() + (centerPixel.getY() * visit.getWidth());
            if (0 == visited[centerOffset]) {
                seeds.add(centerPixel.copy());
                visited[centerOffset] = 1;
            }
        }

        List<Point2> component = new ArrayList<Point2>();

        PatternNode.floodFill(
                visit,
                seeds,
                (byte) 0x01,
                false,
                component,
                bounds.getWidth() * bounds.getHeight());

        // If nothing was filled, the center is left unchanged.
        if (component.size() <= 0) {
            return;
        }

        double sumX = 0.0;
        double sumY = 0.0;

        for (int index = 0; index < component.size(); index++) {
            Point2 point = component.get(index);
            sumX = sumX + point.getX();
            sumY = sumY + point.getY();
        }

        double meanX = sumX / component.size();
        double meanY = sumY / component.size();

        // Adds 0.5 to move from pixel indices to pixel centers.
        PointF candidateCenter = new PointF(
                (float) meanX + bounds.getLeft() + 0.5F,
                (float) meanY + bounds.getTop() + 0.5F);

        // The fill is accepted only when it moves the center by less than 1.5 bands. For example,
        // a larger span of 28 gives a band of 4, so the move must be under 6 pixels.
        if (Geometry.distance(model.center, candidateCenter) < centerBand * 1.5F) {
            model.center = candidateCenter;
        }
    }

    /**
     * Finds the segment whose midpoint is nearest to a point.
     *
     * @param segments The segments to search.
     * @param reference The reference point.
     * @return The nearest segment.
     */
    protected static EdgeSegment nearestEdge(List<EdgeSegment> segments, PointF reference) {

        // Never returns null. An empty list makes get(0) throw. On equal distances, the earlier
        // segment wins.
        EdgeSegment nearest = segments.get(0);
        double nearestDistance = Geometry.distance(Geometry.toPointF(nearest.midpoint), reference);

        for (int index = 0; index < segments.size(); index++) {
            EdgeSegment segment = segments.get(index);
            double distance = Geometry.distance(Geometry.toPointF(segment.midpoint), reference);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = segment;
            }
        }

        return nearest;
    }

    /**
     * Searches along a direction and nearby offsets to refine a bounding edge.
     *
     * @param point The search point.
     * @param angle The base search angle.
     * @param step The angular step.
     * @param steps The number of side steps.
     * @param maxDistance The maximum search distance.
     * @param bitmap The grayscale source bitmap.
     * @return The shortest segment found, or null.
     */
    protected EdgeSegment searchAlongLine(
            PointF point, double angle, double step, int steps, float maxDistance, Bitmap bitmap) {

        EdgeSegment best = null;

        // The base direction is tried first, then alternately to the minus and the plus side at
        // growing angular offsets. The shortest hit is kept, and ties keep the earlier one.
        EdgeSegment hit = findNearest(point.copy(), angle, maxDistance, bitmap);
        if (null != hit) {
            best = hit;
        }

        for (int index = 1; index <= steps; index++) {

            this.monitor.checkCancelled(true);

            for (int direction = -1; direction <= 1; direction = 2 + direction) {

                EdgeSegment probe = findNearest(
                        point.copy(),
                        (direction * step * index) + angle,
                        maxDistance,
                        bitmap);

                if (null == probe) {
                    continue;
                }

                if (null == best) {
                    best = probe;
                } else if (probe.length < best.length) {
                    best = probe;
                }
            }
        }

        return best;
    }

    /**
     * Computes the fitted orientation of a segment.
     *
     * @param segment The segment.
     * @param bitmap The grayscale source bitmap.
     * @return The signed orientation.
     */
    protected static float angleOf(EdgeSegment segment, Bitmap bitmap) {

        PointList pixels = Intersector.rasterize(segment.from, segment.to);
        float[] vector = new float[4];

        SegmentStats.fitLine(pixels, bitmap, vector);

        // The negated angle uses the same convention as refineEdge, so both can feed findNearest
        // directly.
        return -SegmentStats.wrapAngle(
                SegmentStats.vectorAngle(vector));
    }

    /**
     * Finds the running angle bucket compatible with the given angle.
     *
     * @param angle The angle to match.
     * @param buckets The running angle buckets.
     * @param tolerance The maximum distance tolerance.
     * @return The matched bucket or null.
     */
    protected static RunningAverage matchAngle(
            float angle, List<RunningAverage> buckets, float tolerance) {

        // Returns the first bucket within tolerance, not the closest one.
        float target = SegmentStats.normalizeAngle(angle);

        for (int index = 0; index < buckets.size(); index++) {
            RunningAverage bucket = buckets.get(index);
            if ((float) Geometry.angleDifference(target, bucket.mean) < tolerance) {
                return bucket;
            }
        }

        return null;
    }

    /**
     * Resolves the dominant orientation around a point over near search directions.
     *
     * @param point The search point.
     * @param angle The base search angle.
     * @param step The angular step.
     * @param steps The number of side steps.
     * @param maxDistance The maximum search distance.
     * @param bitmap The grayscale source bitmap.
     * @return The refined boundary edge.
     */
    protected EdgeSegment searchDirection(
            PointF point, double angle, double step, int steps, float maxDistance, Bitmap bitmap) {

        List<RunningAverage> buckets = new ArrayList<RunningAverage>();
        // about 22.5 degrees
        float angleTolerance = 0.3926991F;

        EdgeSegment center = findNearest(point.copy(), angle, maxDistance, bitmap);
        float spare = 0F;

        if (null != center) {
            float orientation = angleOf(center, bitmap);
            buckets.add(new RunningAverage(orientation));
        }

        for (int index = 1; index <= steps; index++) {

            for (int direction = -1; direction <= 1; direction = 2 + direction) {

                EdgeSegment probe = findNearest(
                        point.copy(),
                        (direction * step * index) + angle,
                        maxDistance,
                        bitmap);

                if (null == probe) {
                    continue;
                }

                float orientation = angleOf(probe, bitmap);

                RunningAverage bucket = matchAngle(orientation, buckets, angleTolerance);
                if (null == bucket) {
                    buckets.add(new RunningAverage(orientation));
                } else {
                    bucket.add(orientation);
                }
            }
        }

        if (buckets.size() <= 0) {
            return null;
        }

        // The bucket with the most hits wins. On ties, the earliest bucket is kept, which is the
        // base direction's bucket when it found a hit.
        RunningAverage best = buckets.get(0);

        for (int index = 0; index < buckets.size(); index++) {
            if (best.count < buckets.get(index).count) {
                best = buckets.get(index);
            }
        }

        float dominantAngle = SegmentStats.wrapAngle((float) best.mean);
        // Searches again along the dominant mean orientation, so the result may differ from every
        // probe.
        return findNearest(point.copy(), dominantAngle, maxDistance, bitmap);
    }

    /**
     * Refines an edge by scanning the perpendicular line around the reference point.
     *
     * @param point The reference point.
     * @param maxDistance The maximum search distance.
     * @param edge The current edge estimate.
     * @param bitmap The grayscale source bitmap.
     * @return The refined edge.
     */
    protected EdgeSegment refineEdge(PointF point, float maxDistance, EdgeSegment edge, Bitmap bitmap) {

        // The spread is one seventh of the edge length. It is zero below 11 pixels and capped at
        // 3. For example, a length of 14 gives 2, and 35 is cut to 3. A spread below 1 reads a
        // single point.
        float spread = (edge.length / 7.0F) * 1.0F;
        float cap = 3.0F;

        if (edge.length < 11.0F) {
            spread = 0F;
        }

        if (cap < spread) {
            spread = cap;
        }

        Line longLine = new Line(edge.from, edge.to);
        Line shortLine = Geometry.perpendicularThrough(longLine.angle(), point);

        List<PointF> readPoints = new ArrayList<PointF>();

        this.monitor.checkCancelled(true);

        if (spread < 1.0F) {
            readPoints.add(point.copy());
        } else {

            Edge readEdge = Geometry.segmentAlong(spread, longLine, point);

            List<Point2> rawPoints = Intersector.rasterize(
                    Geometry.toPoint(readEdge.start),
                    Geometry.toPoint(readEdge.end));

            for (int index = 0; index < rawPoints.size(); index++) {
                readPoints.add(Geometry.toPointF(rawPoints.get(index)));
            }
        }

        List<Point2> scanPoints = new ArrayList<Point2>();

        for (int index = 0; index < readPoints.size(); index++) {

            this.monitor.checkCancelled(true);

            PointF source = readPoints.get(index).copy();
            double orthogonalAngle = shortLine.angle();

            // Each read point probes across the edge. The pixels of all the hits are pooled and
            // fitted to one line.
            EdgeSegment probe = findNearest(source.copy(), orthogonalAngle, maxDistance, bitmap);
            if (null != probe) {
                scanPoints.addAll(Intersector.rasterize(probe.from, probe.to));
            }
        }

        // Without any hits, the current estimate is returned unchanged.
        if (scanPoints.size() <= 0) {
            return edge;
        }

        float[] vector = new float[4];
        SegmentStats.fitLine(scanPoints, bitmap, vector);

        float refinedAngle = -SegmentStats.wrapAngle(
                SegmentStats.vectorAngle(vector));

        EdgeSegment refined = findNearest(point.copy(), refinedAngle, maxDistance, bitmap);

        if (null != refined) {
            return refined;
        }

        return edge;
    }

    /**
     * Keeps the edge closer to the target angle.
     *
     * @param targetAngle The target angle.
     * @param a The first edge.
     * @param b The second edge.
     * @return The preferred edge.
     */
    protected static EdgeSegment pickCloser(double targetAngle, EdgeSegment a, EdgeSegment b) {

        // On equal deltas, b is returned.
        double deltaA = Geometry.angleDifference(new Line(a.from, a.to).angle(), targetAngle);
        double deltaB = Geometry.angleDifference(new Line(b.from, b.to).angle(), targetAngle);

        if (deltaA < deltaB) {
            return a;
        }

        return b;
    }

    /**
     * Assigns and refines the final left and right edges.
     *
     * @param model The candidate model.
     * @param bitmap The grayscale source bitmap.
     */
    protected void assignEdges(ContourModel model, Bitmap bitmap) {

        Pair<EdgeSegment, EdgeSegment> pair = null;
        pair = findPair(model, bitmap);

        if (!isValidPair(model, pair)) {
            pair = fallbackPair(model, bitmap);
        }

        if (null != pair) {
            model.leftEdge = pair.first;
            model.rightEdge = pair.second;
        }
    }

    /**
     * Checks whether a pair of bounding edges is plausible.
     *
     * @param model The candidate model.
     * @param pair The candidate edge pair.
     * @return True if the pair is valid.
     */
    protected boolean isValidPair(ContourModel model, Pair<EdgeSegment, EdgeSegment> pair) {

        Rectangle3 bounds = model.pathData.getBounds();
        // The ratio of the longer to the shorter side of the bounds.
        double aspect = ((double) MathHelper.max(bounds.getWidth(), bounds.getHeight()))
                / MathHelper.min(bounds.getWidth(), bounds.getHeight());

        // 60 degrees, or 30 degrees for elongated bounds
        double tolerance = 1.0471975511965976;
        if (1.5 < aspect) {
            tolerance = 0.5235987755982988;
        }

        // The two edges must differ in angle by at least the tolerance: 60 degrees for near-square
        // bounds, and 30 degrees when the longer side exceeds 1.5 times the shorter.
        if (Geometry.angleBetween(
                new Line(pair.first.from, pair.first.to),
                new Line(pair.second.from, pair.second.to)) < tolerance) {
            return false;
        }

        return true;
    }

    /**
     * Picks the nearest edge from each segment group as the edge pair.
     *
     * @param model The candidate model.
     * @param bitmap The grayscale source bitmap.
     * @return The fallback edge pair.
     */
    protected Pair<EdgeSegment, EdgeSegment> fallbackPair(ContourModel model, Bitmap bitmap) {

        PointF located = model.center.copy();

        EdgeSegment upperEdge = nearestEdge(model.upperSegments, located);
        EdgeSegment lowerEdge = nearestEdge(model.lowerSegments, located);

        if (null == upperEdge || null == lowerEdge) {
            return null;
        }

        return new Pair<EdgeSegment, EdgeSegment>(upperEdge, lowerEdge);
    }

    /**
     * Searches both orthogonal directions for the best bounding edge pair.
     *
     * @param model The candidate model.
     * @param bitmap The grayscale source bitmap.
     * @return The discovered edge pair.
     */
    protected Pair<EdgeSegment, EdgeSegment> findPair(ContourModel model, Bitmap bitmap) {

        PointF located = model.center.copy();
        Rectangle3 bounds = model.pathData.getBounds();

        // Reach is 0.7 of the longer bounds side plus 2.5. For example, 40 by 30 bounds give 30.5.
        float searchRadius =
                (MathHelper.max(bounds.getWidth(), bounds.getHeight()) * 0.7F) + 2.5F;

        EdgeSegment upperEdge = nearestEdge(model.upperSegments, located);
        EdgeSegment lowerEdge = nearestEdge(model.lowerSegments, located);

        this.monitor.checkCancelled(true);

        // steps of 5 degrees
        EdgeSegment primary = searchDirection(located.copy(), 0.0, 0.08726646259971647, 18, searchRadius, bitmap);
        if (primary == null) {
            // Without a directional hit, the shorter of the two nearest segments is used.
            if (upperEdge.length < lowerEdge.length) {
                primary = upperEdge;
            } else {
                primary = lowerEdge;
            }
        }

        this.monitor.checkCancelled(true);

        EdgeSegment primaryRefined = refineEdge(located.copy(), searchRadius, primary, bitmap);
        if (primaryRefined != null) {
            primary = primaryRefined;
        }

        // The second edge is searched perpendicular to the first, within ±10 degrees (5 steps of 2
        // degrees).
        double primaryAngle = Geometry.perpendicularAngle(new Line(primary.from, primary.to).angle());

        this.monitor.checkCancelled(true);

        // steps of 2 degrees
        EdgeSegment secondary = searchAlongLine(
                located.copy(), primaryAngle, 0.03490658503988659, 5, searchRadius, bitmap);

        if (null == secondary) {
            // Without a hit, whichever nearest segment lies closer to the perpendicular direction
            // is used.
            secondary = pickCloser(primaryAngle, upperEdge, lowerEdge);
        }

        EdgeSegment secondaryRefined = refineEdge(located.copy(), searchRadius, secondary, bitmap);
        if (secondaryRefined != null) {
            secondary = secondaryRefined;
        }

        if (null == primary || null == secondary) {
            return null;
        }

        return new Pair<EdgeSegment, EdgeSegment>(primary, secondary);
    }

    /**
     * Finds the nearest edge in a ray direction.
     *
     * @param reference The reference point.
     * @param angle The search angle.
     * @param maxDistance The maximum distance to search.
     * @param bitmap The grayscale source bitmap.
     * @return The nearest edge or null.
     */
    public EdgeSegment findNearest(PointF reference, double angle, float maxDistance, Bitmap bitmap) {
        return findNearestWithin(reference, angle, maxDistance, 2.0, bitmap);
    }

    /**
     * Finds the nearest edge in a bounded directional search area.
     *
     * @param reference The reference point.
     * @param angle The search angle.
     * @param maxReach The maximum search distance.
     * @param maxDistance The maximum point distance to the nearest result.
     * @param bitmap The grayscale source bitmap.
     * @return The nearest edge or null.
     */
    public EdgeSegment findNearestWithin(
            PointF reference, double angle, float maxReach, double maxDistance, Bitmap bitmap) {

        PointF readOrigin = new PointF(reference.getX() - 0.5F, reference.getY() - 0.5F);

        Edge readEdge = Geometry.segmentAlong(
                maxReach, Geometry.lineThrough(angle, readOrigin), readOrigin);

        List<Point2> rawPoints = Intersector.rasterize(
                Geometry.toPoint(readEdge.start),
                Geometry.toPoint(readEdge.end));

        List<EdgeSegment> candidates = traceSegment(bitmap, rawPoints, 0, 0);

        EdgeSegment nearest = null;
        // A found segment's distance is measured from the read origin to the segment's position.
        // When nothing is found, this value stays above any sane limit and the result is null.
        double nearestDistance = 2147483647.0;

        for (int index = 0; index < candidates.size(); index++) {
            EdgeSegment candidate = candidates.get(index);
            double distance = Geometry.distance(
                    readOrigin, Geometry.toPointF(candidate.position()));

            if (distance < nearestDistance) {
                nearest = candidate;
                nearestDistance = distance;
            }
        }

        if (maxDistance < nearestDistance) {
            nearest = null;
        }

        return nearest;
    }

    /**
     * Collects the second edge group for all candidates.
     *
     * @param candidates The candidates to extend.
     * @param bitmap The grayscale source bitmap.
     * @param scoring The scoring parameters.
     */
    protected void extendSecondAll(List<ContourModel> candidates, Bitmap bitmap, ScoringParams scoring) {

        for (int index = 0; index < candidates.size(); index++) {
            this.monitor.checkCancelled(true);
            extendSecond(candidates.get(index), bitmap, scoring);
        }
    }

    /**
     * Collects the second edge group for a single candidate.
     *
     * @param model The candidate model.
     * @param bitmap The grayscale source bitmap.
     * @param scoring The scoring parameters.
     */
    protected void extendSecond(ContourModel model, Bitmap bitmap, ScoringParams scoring) {

        Rectangle3 bounds = model.pathData.getBounds();

        // The window keeps the candidate's x range and is twice its width tall, centered on the
        // candidate's middle row.
        int maxReach = bounds.getWidth();
        int centerY = (bounds.getTop() + bounds.getBottom()) / 2;

        Rectangle3 scanRegion = new Rectangle3(
                bounds.getLeft(),
                centerY - maxReach,
                bounds.getWidth(),
                2 * maxReach);

        List<EdgeSegment> raw = this.scanHorizontal(bitmap, scanRegion.normalize(), true);
        if (raw.size() <= 0) {
            return;
        }

        Point2 target = new Point2(
                bounds.getLeft() + (bounds.getWidth() / 2),
                bounds.getTop() + (bounds.getHeight() / 2));

        this.monitor.checkCancelled(true);

        List<List<EdgeSegment>> groups = groupEdges(raw, scoring);
        if (groups.size() <= 0) {
            return;
        }

        List<EdgeSegment> best = groups.get(0);
        float bestDistance = distanceToCenter(best, target.copy());

        // Starts at 0, so group 0 is the default even when it has a single segment. A later group
        // replaces it only with at least two segments, and with <= the last group at an equal
        // distance wins.
        for (int index = 0; index < groups.size(); index++) {

            this.monitor.checkCancelled(true);

            float currentDistance = distanceToCenter(groups.get(index), target.copy());
            if (currentDistance <= bestDistance && 2 <= groups.get(index).size()) {
                best = groups.get(index);
                bestDistance = currentDistance;
            }
        }

        // pathData is grown by the lower group, so later bounds checks cover both groups.
        model.lowerSegments = best;
        model.pathData.union(toRegion(model.lowerSegments));
    }

    /**
     * Collects the first edge group for all candidates.
     *
     * @param candidates The candidates to extend.
     * @param bitmap The grayscale source bitmap.
     * @param scoring The scoring parameters.
     */
    protected void extendFirstAll(List<ContourModel> candidates, Bitmap bitmap, ScoringParams scoring) {

        for (int index = 0; index < candidates.size(); index++) {
            this.monitor.checkCancelled(true);
            extendFirst(candidates.get(index), bitmap, scoring);
        }
    }

    /**
     * Measures the distance of an edge group's bounding box center from a target point.
     *
     * @param edges The edge group.
     * @param target The target center.
     * @return The distance.
     */
    protected static float distanceToCenter(List<EdgeSegment> edges, Point2 target) {

        Rectangle3 bounds = toRegion(edges).getBounds();
        Point2 groupCenter = new Point2(
                bounds.getLeft() + (bounds.getWidth() / 2),
                bounds.getTop() + (bounds.getHeight() / 2));

        return (float) Geometry.pointDistance(target, groupCenter);
    }

    /**
     * Collects the first edge group for a single candidate.
     *
     * @param model The candidate model.
     * @param bitmap The grayscale source bitmap.
     * @param scoring The scoring parameters.
     */
    protected void extendFirst(ContourModel model, Bitmap bitmap, ScoringParams scoring) {

        Rectangle3 bounds = model.pathData.getBounds();

        // The window is widened by at least 5 pixels on each side and reaches about 3/7 of the
        // width plus 3.5 above and below the center. For example, a width of 70 gives a 21 pixel
        // margin and a reach of about 33.
        int spreadX = MathHelper.max(
                ArrayTypes.castToInt(
                        Float.valueOf(bounds.getWidth() * 0.3F), 13), 5);

        int centerY = (bounds.getTop() + bounds.getBottom()) / 2;
        int maxReach = ArrayTypes.castToInt(
                (bounds.getWidth() * 3.0F / 7.0F) + 3.5, 14);

        Rectangle3 scanRegion = new Rectangle3(
                bounds.getLeft() - spreadX,
                centerY - maxReach,
                bounds.getWidth() + (2 * spreadX),
                maxReach * 2);

        List<EdgeSegment> raw = this.scanVertical(bitmap, scanRegion.normalize(), true);
        if (raw.size() <= 0) {
            return;
        }

        Point2 centroid = new Point2(
                bounds.getLeft() + (bounds.getWidth() / 2),
                bounds.getTop() + (bounds.getHeight() / 2));

        List<List<EdgeSegment>> groups = groupEdges(raw, scoring);
        if (groups.size() <= 0) {
            return;
        }

        List<EdgeSegment> outer = groups.get(0);
        float outerDistance = distanceToCenter(outer, centroid.copy());

        // Unlike extendSecond, any group size is allowed here. With strict <, the first of equally
        // distant groups is kept.
        for (int index = 1; index < groups.size(); index++) {

            float currentDistance = distanceToCenter(groups.get(index), centroid.copy());

            if (currentDistance < outerDistance) {
                outer = groups.get(index);
                outerDistance = currentDistance;
            }
        }

        // pathData is replaced rather than united, so the candidate's area becomes only the chosen
        // upper group. The average below never divides by zero, because groups are never empty.
        model.upperSegments = outer;
        model.pathData = toRegion(model.upperSegments);
        model.center = centroid(model.upperSegments);

        float sumLength = 0F;

        for (int index = 0; index < model.upperSegments.size(); index++) {
            sumLength = sumLength + model.upperSegments.get(index).length;
        }

        model.scaleX = sumLength / model.upperSegments.size();
    }

    /**
     * Checks whether a candidate has pair like contour structure.
     *
     * @param model The candidate model.
     * @return True if pair candidate.
     */
    protected static boolean isPairCandidate(ContourModel model) {

        if (model.lowerSegments.size() < 2) {
            return false;
        }

        float peakWeight = 0F;
        float sumWeight = 0F;

        for (int index = 0; index < model.upperSegments.size(); index++) {
            EdgeSegment segment = model.upperSegments.get(index);
            peakWeight = MathHelper.larger(peakWeight, segment.weight);
            sumWeight = sumWeight + segment.weight;
        }

        for (int index = 0; index < model.lowerSegments.size(); index++) {
            EdgeSegment segment = model.lowerSegments.get(index);
            peakWeight = MathHelper.larger(peakWeight, segment.weight);
            sumWeight = sumWeight + segment.weight;
        }

        float meanWeight = sumWeight / (model.upperSegments.size() + model.lowerSegments.size());

        Rectangle3 topBounds = toRegion(model.upperSegments).getBounds();
        Rectangle3 bottomBounds = toRegion(model.lowerSegments).getBounds();

        // The skew is |h − w| / max(h, w): 0 for square bounds, approaching 1 for thin ones. For
        // example, 20 by 18 gives 0.1.
        float topSkew = MathHelper.abs((float) topBounds.getHeight() - topBounds.getWidth()) /
                MathHelper.max(topBounds.getHeight(), topBounds.getWidth());

        float bottomSkew = MathHelper.abs((float) bottomBounds.getHeight() - bottomBounds.getWidth()) /
                MathHelper.max(bottomBounds.getHeight(), bottomBounds.getWidth());

        // Both groups must be non-square by at least 10% and their segments must average a weight
        // above 0.7.
        if (0.1F <= topSkew && 0.1F <= bottomSkew && 0.7 < meanWeight) {

            Point2 topCenter = new Point2(
                    topBounds.getLeft() + (topBounds.getWidth() / 2),
                    topBounds.getTop() + (topBounds.getHeight() / 2));

            Point2 bottomCenter = new Point2(
                    bottomBounds.getLeft() + (bottomBounds.getWidth() / 2),
                    bottomBounds.getTop() + (bottomBounds.getHeight() / 2));

            int maxSpan = MathHelper.min(
                    MathHelper.max(topBounds.getHeight(), topBounds.getWidth()),
                    MathHelper.max(bottomBounds.getHeight(), bottomBounds.getWidth()));

            double distance = Geometry.pointDistance(topCenter, bottomCenter);

            if (distance < 1.5) {
                return true;
            }

            // Otherwise the group centers may be apart by at most 0.18 of the smaller of the two
            // long sides, capped at 10 pixels. For example, a span of 40 allows 7.2, and 80 is cut
            // to 10.
            if (distance <= MathHelper.min(0.18 * maxSpan, 10.0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether the ordered edge midpoints lie close to the center and the score is high enough.
     *
     * @param model The candidate model.
     * @return True if the geometry looks aligned.
     */
    protected static boolean isAligned(ContourModel model) {

        ContourMath.EdgePair topPair = ContourMath.orderEndpointsByPoints(
                model,
                new PointF(0F, 0F),
                new PointF(100F, 0F));

        float topDx = MathHelper.abs(topPair.first.midpoint.getX() - model.center.getX());
        float topDy = MathHelper.abs(topPair.second.midpoint.getY() - model.center.getY());

        float sideWidth = MathHelper.larger(topPair.second.length, topPair.first.length);
        // The allowed offset is 6% of the longer edge, but at least 3 pixels. For example, a 100
        // pixel edge allows 6.
        double expectedDy = sideWidth * 0.05999999865889549;

        if (MathHelper.maxOf(topDx, topDy) > MathHelper.maxOf(expectedDy, 3.0)) {
            return false;
        }

        if (model.scale < 0.2) {
            return false;
        }

        return true;
    }

    /**
     * Filters candidates that are not aligned.
     *
     * @param candidates The candidates to filter.
     * @param monitor The cancellation monitor.
     * @return The aligned candidates.
     */
    protected static List<ContourModel> filterAligned(List<ContourModel> candidates, CancelToken monitor) {

        List<ContourModel> accepted = new ArrayList<ContourModel>();

        for (int index = 0; index < candidates.size(); index++) {

            monitor.checkCancelled(true);

            ContourModel model = candidates.get(index);

            if (isAligned(model)) {
                accepted.add(model);
            }
        }

        return accepted;
    }

    /**
     * Filters candidates by pair like structure cues.
     *
     * @param candidates The candidates to filter.
     * @param monitor The cancellation monitor.
     * @return The pair candidates.
     */
    protected static List<ContourModel> filterPairs(List<ContourModel> candidates, CancelToken monitor) {

        List<ContourModel> accepted = new ArrayList<ContourModel>();

        for (int index = 0; index < candidates.size(); index++) {

            monitor.checkCancelled(true);

            ContourModel model = candidates.get(index);
            if (isPairCandidate(model)) {
                accepted.add(model);
            }
        }

        return accepted;
    }

    /**
     * Checks whether a candidate is elongated with a strong segment, or narrower than 45 pixels.
     *
     * @param model The candidate model.
     * @param bitmap The grayscale source bitmap.
     * @return True if the candidate is accepted.
     */
    protected static boolean isLineLike(ContourModel model, Bitmap bitmap) {

        PointCloud aggregate = toRegion(model.upperSegments);

        float peakWeight = 0F;
        float sumWeight = 0F;

        for (int index = 0; index < model.upperSegments.size(); index++) {
            EdgeSegment segment = model.upperSegments.get(index);
            peakWeight = MathHelper.larger(peakWeight, segment.weight);
            sumWeight = sumWeight + segment.weight;
        }

        float meanWeight = sumWeight / model.upperSegments.size();
        Rectangle3 bounds = aggregate.getBounds();

        float pairSkew = MathHelper.abs((float) bounds.getHeight() - bounds.getWidth()) /
                MathHelper.max(bounds.getHeight(), bounds.getWidth());

        // Accepted when the upper group is skewed with a strong peak segment, or when it is
        // narrower than 45 pixels.
        if (0.1F <= pairSkew && 0.73 < peakWeight) {
            return true;
        }

        if (bounds.getWidth() < 45) {
            return true;
        }

        return false;
    }

    /**
     * Keeps the candidates accepted by the line check.
     *
     * @param candidates The candidates to filter.
     * @param bitmap The grayscale source bitmap.
     * @return The filtered candidates.
     */
    protected List<ContourModel> filterLine(List<ContourModel> candidates, Bitmap bitmap) {

        List<ContourModel> accepted = new ArrayList<ContourModel>();

        for (int index = 0; index < candidates.size(); index++) {

            this.monitor.checkCancelled(true);

            ContourModel model = candidates.get(index);
            if (isLineLike(model, bitmap)) {
                accepted.add(model);
            }
        }

        return accepted;
    }

    /**
     * Detects dense boxes with strong line support.
     *
     * @param model The candidate model.
     * @param bitmap The grayscale source bitmap.
     * @return True if the candidate looks dense enough.
     */
    protected static boolean isDense(ContourModel model, Bitmap bitmap) {

        PointCloud aggregate = toRegion(model.upperSegments);

        float peakWeight = 0F;
        float sumWeight = 0F;

        for (int index = 0; index < model.upperSegments.size(); index++) {
            EdgeSegment segment = model.upperSegments.get(index);
            peakWeight = MathHelper.larger(peakWeight, segment.weight);
            sumWeight = sumWeight + segment.weight;
        }

        float meanWeight = sumWeight / model.upperSegments.size();
        Rectangle3 bounds = aggregate.getBounds();

        float pairSkew = MathHelper.abs((float) bounds.getHeight() - bounds.getWidth()) /
                MathHelper.max(bounds.getHeight(), bounds.getWidth());

        // Dense means skewed, with either one segment above 0.9 or an average weight above 0.65.
        if (0.1F <= pairSkew && 0.9 < peakWeight) {
            return true;
        }

        if (0.1F <= pairSkew && 0.65 < meanWeight) {
            return true;
        }

        return false;
    }

    /**
     * Keeps dense candidates and merges those with nearby centers, keeping the larger one.
     *
     * @param candidates The candidates to merge.
     * @param bitmap The grayscale source bitmap.
     * @param monitor The cancellation monitor.
     * @return The merged candidates.
     */
    protected static List<ContourModel> mergeOverlapping(
            List<ContourModel> candidates, Bitmap bitmap, CancelToken monitor) {

        List<ContourModel> input = new ArrayList<ContourModel>();

        // Only dense candidates take part, so every non-dense candidate is dropped here as well.
        for (int index = 0; index < candidates.size(); index++) {

            monitor.checkCancelled(true);

            ContourModel model = candidates.get(index);
            if (isDense(model, bitmap)) {
                input.add(model);
            }
        }

        int baseIndex = 0;

        // baseIndex does not advance after a merge. The kept candidate is compared again until no
        // neighbor remains within range.
        while (baseIndex < input.size()) {

            monitor.checkCancelled(true);

            ContourModel current = input.get(baseIndex);
            ContourModel other = null;
            int otherIndex = -1;

            for (int index = 0; index < input.size(); index++) {

                ContourModel candidate = input.get(index);
                if (candidate == current) {
                    continue;
                }

                // Centers closer than a quarter of the larger scaleX count as the same object. For
                // example, a scaleX of 40 merges centers less than 10 pixels apart.
                float near = MathHelper.max(current.scaleX, candidate.scaleX) * 0.25F;

                if (Geometry.distance(current.center, candidate.center) < near) {
                    other = candidate;
                    otherIndex = index;
                    break;
                }
            }

            if (null == other) {
                baseIndex++;
                continue;
            }

            Rectangle3 leftBounds = current.pathData.getBounds();
            float leftArea = leftBounds.getWidth() * leftBounds.getHeight();

            Rectangle3 rightBounds = other.pathData.getBounds();
            float rightArea = rightBounds.getWidth() * rightBounds.getHeight();

            // The candidate whose pathData bounds cover the larger area is kept. On equal areas
            // the current candidate stays.
            if (leftArea < rightArea) {
                current = other;
            }

            input.set(baseIndex, current);
            input.remove(otherIndex);
        }

        return input;
    }

    /**
     * Filters candidates by aspect ratio.
     *
     * @param candidates The candidates to filter.
     * @return The filtered candidates.
     */
    protected static List<ContourModel> filterSized(List<ContourModel> candidates) {

        List<ContourModel> accepted = new ArrayList<ContourModel>();

        for (int index = 0; index < candidates.size(); index++) {

            ContourModel model = candidates.get(index);
            Rectangle3 bounds = model.pathData.getBounds();

            // Drops candidates whose bounds are more than about 20 times longer in one direction
            // than in the other.
            if (bounds.getWidth() / bounds.getHeight() <= 20 && bounds.getHeight() / bounds.getWidth() <= 20) {
                accepted.add(candidates.get(index));
            }
        }

        return accepted;
    }

    /**
     * Greedily groups edges by length similarity and spatial locality.
     *
     * @param edges The edges to group.
     * @param scoring The scoring configuration.
     * @return The grouped edges.
     */
    protected List<List<EdgeSegment>> groupEdges(List<EdgeSegment> edges, ScoringParams scoring) {

        List<List<EdgeSegment>> groups = new ArrayList<List<EdgeSegment>>();

        // The flags are stored on the segments themselves. They must be cleared first because the
        // same segments may have been grouped before.
        for (int index = 0; index < edges.size(); index++) {
            edges.get(index).flagged = false;
        }

        this.monitor.checkCancelled(true);

        SpatialIndex<EdgeSegment> index = new SpatialGrid<EdgeSegment>(edges);
        this.monitor.checkCancelled(true);

        for (int seedIndex = 0; seedIndex < edges.size(); seedIndex++) {

            this.monitor.checkCancelled(true);

            EdgeSegment seed = edges.get(seedIndex);

            if (seed.flagged) {
                continue;
            }

            float sumLength = 0F;
            List<EdgeSegment> current = new ArrayList<EdgeSegment>();

            groups.add(current);
            current.add(seed);

            seed.flagged = true;
            sumLength = sumLength + seed.length;

            float meanLength = sumLength / current.size();
            List<EdgeSegment> previous = new ArrayList<EdgeSegment>();
            List<EdgeSegment> pending = new ArrayList<EdgeSegment>();

            previous.add(seed);

            // Breadth first growth: each round searches around the segments added in the previous
            // round, until a round adds nothing. Every input edge ends up in exactly one group,
            // and no group is empty.
            while (0 < previous.size()) {

                for (int offset = 0; offset < previous.size(); offset++) {

                    EdgeSegment anchor = previous.get(offset);

                    // The radius follows the running mean length and is clamped to [minSpan,
                    // maxSpan]. With the base scoring, a mean of 40 gives 8, a mean of 10 gives 2
                    // raised to 5, and a mean of 200 gives 40 cut to 20.
                    float searchRadius = meanLength * scoring.minGap;
                    if (searchRadius < scoring.minSpan) {
                        searchRadius = scoring.minSpan;
                    }
                    if (scoring.maxSpan < searchRadius) {
                        searchRadius = scoring.maxSpan;
                    }

                    // The grid query uses 3 pixels of slack. The exact midpoint distance is
                    // checked again below.
                    List<EdgeSegment> nearby = index.findWithin(anchor.midpoint, searchRadius + 3.0);

                    for (int nearIndex = 0; nearIndex < nearby.size(); nearIndex++) {

                        EdgeSegment neighbor = nearby.get(nearIndex);
                        if (neighbor.flagged) {
                            continue;
                        }

                        // A neighbor must be within maxDelta of the current mean length. With 0.1
                        // and a mean of 40, lengths 36 to 44 pass. The mean is updated after each
                        // join, so later members are tested against a mean that has drifted.
                        float lengthRatio = MathHelper.abs(neighbor.length - meanLength) / meanLength;
                        if (scoring.maxDelta < lengthRatio) {
                            continue;
                        }

                        if (searchRadius < Geometry.pointDistance(anchor.midpoint, neighbor.midpoint)) {
                            continue;
                        }

                        current.add(neighbor);
                        neighbor.flagged = true;

                        sumLength = sumLength + neighbor.length;
                        meanLength = sumLength / current.size();

                        pending.add(neighbor);
                    }
                }

                previous = pending;
                pending = new ArrayList<EdgeSegment>();
            }
        }

        return groups;
    }

    /**
     * Converts a segment group to a point set of its end points.
     *
     * @param edges The segment group.
     * @return The point set.
     */
    protected static PointCloud toRegion(List<EdgeSegment> edges) {

        List<Point2> points = new ArrayList<Point2>();

        for (int index = 0; index < edges.size(); index++) {
            EdgeSegment edge = edges.get(index);
            points.add(edge.from.copy());
            points.add(edge.to.copy());
        }

        return new PointCloud(points);
    }

    /**
     * Returns the bounding box center of the midpoints of a segment group.
     *
     * @param edges The segment group.
     * @return The center.
     */
    protected static PointF centroid(List<EdgeSegment> edges) {

        // An empty group maps to the origin.
        if (edges.size() == 0) {
            return new PointF(0F, 0F);
        }

        List<Point2> points = new ArrayList<Point2>();

        for (int index = 0; index < edges.size(); index++) {
            points.add(edges.get(index).midpoint.copy());
        }

        PointCloud aggregate = new PointCloud(points);
        Rectangle3 bounds = aggregate.getBounds();

        // This is the middle of the midpoints' bounding box, not their mean.
        float centerX = bounds.getLeft() + (bounds.getWidth() / 2.0F);
        float centerY = bounds.getTop() + (bounds.getHeight() / 2.0F);

        return new PointF(centerX, centerY);
    }

    /**
     * Constructs candidate models from edge groups.
     *
     * @param edges The filtered edges.
     * @param scoring The scoring configuration.
     * @return The candidate models.
     */
    protected List<ContourModel> buildCandidates(List<EdgeSegment> edges, ScoringParams scoring) {

        List<ContourModel> result = new ArrayList<ContourModel>();
        List<List<EdgeSegment>> groups = groupEdges(edges, scoring);

        this.monitor.checkCancelled(true);

        for (int index = 0; index < groups.size(); index++) {

            this.monitor.checkCancelled(true);

            ContourModel model = new ContourModel();
            // Each group becomes one candidate. Its pathData is set from the group in the loop
            // below.
            model.upperSegments = groups.get(index);

            result.add(model);
        }

        for (int index = 0; index < result.size(); index++) {

            this.monitor.checkCancelled(true);

            ContourModel model = result.get(index);
            model.pathData = toRegion(model.upperSegments);
        }

        return result;
    }

    /**
     * Scans the rows of a region for pattern runs near its center.
     *
     * @param bitmap The grayscale source bitmap.
     * @param roi The region of interest.
     * @param strict Not used by the scan.
     * @return The detected edges.
     */
    protected List<EdgeSegment> scanVertical(Bitmap bitmap, Rectangle3 roi, boolean strict) {

        Point2 reference = new Point2(
                roi.getX() + (roi.getWidth() / 2),
                roi.getY() + (roi.getHeight() / 2));

        Rectangle3 crop = ImageCropper.clip(bitmap, roi);
        List<EdgeSegment> result = new ArrayList<EdgeSegment>();

        for (int column = crop.getTop(); column < crop.getBottom(); column++) {

            this.monitor.checkCancelled(true);

            Bitmap lane = BitUtils.extractRow(bitmap, column, crop.getLeft(), crop.getRight() - 1, 0, (byte) -1);

            lane = binarize(lane, threshold);
            if (null == lane) {
                continue;
            }

            List<BitUtils.Run> runs = findRuns(lane.data, 0.8F, 0.65F);

            for (int index = 0; index < runs.size(); index++) {

                BitUtils.Run run = runs.get(index);

                Point2 start = new Point2(run.start + crop.getLeft(), column);
                Point2 end = new Point2(run.end + crop.getLeft(), column);

                EdgeSegment segment = new EdgeSegment(run.weight, start, end);

                // Keeps runs whose midpoint lies within 15% of the clipped height from the center
                // of the unclipped region. The gap tolerance here is fixed at 0.8, not taken from
                // the options.
                if (Geometry.pointDistance(reference, segment.midpoint) < crop.getHeight() * 0.15) {
                    result.add(segment);
                }
            }
        }

        return result;
    }

    /**
     * Scans the columns of a region for pattern runs near its center.
     *
     * @param bitmap The grayscale source bitmap.
     * @param roi The region of interest.
     * @param strict Not used by the scan.
     * @return The detected edges.
     */
    protected List<EdgeSegment> scanHorizontal(Bitmap bitmap, Rectangle3 roi, boolean strict) {

        Point2 reference = new Point2(
                roi.getX() + (roi.getWidth() / 2),
                roi.getY() + (roi.getHeight() / 2));

        Rectangle3 crop = ImageCropper.clip(bitmap, roi);
        List<EdgeSegment> result = new ArrayList<EdgeSegment>();

        Rectangle3 pixelBounds = ImageCropper.clip(bitmap, crop);
        if (pixelBounds.getWidth() <= 0 || pixelBounds.getHeight() <= 0) {
            return result;
        }

        this.monitor.checkCancelled(true);

        Bitmap expanded = ImageCropper.crop(bitmap, crop);
        this.monitor.checkCancelled(true);

        Bitmap extended = ImageFilters.widen(expanded, 2);
        this.monitor.checkCancelled(true);

        for (int row = crop.getLeft(); row < crop.getRight(); row++) {

            this.monitor.checkCancelled(true);

            Bitmap lane = BitUtils.extractColumn(bitmap, row, crop.getTop(), crop.getBottom() - 1, 0, (byte) -1);

            lane = binarize(lane, threshold);
            if (null == lane) {
                continue;
            }

            List<BitUtils.Run> runs = findRuns(lane.data, this.options.tolerance, 0.65F);

            // The widened crop is used only when the binarized column gives no runs. A column that
            // is too flat to binarize is skipped entirely.
            if (0 < runs.size()) {

                for (int index = 0; index < runs.size(); index++) {

                    BitUtils.Run run = runs.get(index);

                    Point2 start = new Point2(row, run.start + crop.getTop());
                    Point2 end = new Point2(row, run.end + crop.getTop());

                    EdgeSegment segment = new EdgeSegment(run.weight, start, end);

                    // Keeps runs whose midpoint lies within 14% of the clipped height from the
                    // center of the unclipped region.
                    if (Geometry.pointDistance(reference, segment.midpoint) < crop.getHeight() * 0.14) {
                        result.add(segment);
                    }
                }

            } else {

                // Converts to the crop's column index. Columns outside the widened bitmap are
                // skipped.
                int shifted = row - pixelBounds.getLeft();

                if (extended.width <= shifted || 0 > shifted) {
                    continue;
                }

                Bitmap delayed = BitUtils.extractColumn(extended, shifted, 0, extended.height - 1, 0, (byte) -1);
                // The fallback reads the widened grayscale column without binarizing it and
                // demands a larger run fraction (0.75 instead of 0.65).
                runs = findRuns(delayed.data, this.options.tolerance, 0.75F);

                for (int index = 0; index < runs.size(); index++) {

                    BitUtils.Run run = runs.get(index);

                    Point2 start = new Point2(shifted + pixelBounds.getLeft(), run.start + pixelBounds.getTop());
                    Point2 end = new Point2(shifted + pixelBounds.getLeft(), run.end + pixelBounds.getTop());

                    EdgeSegment segment = new EdgeSegment(run.weight, start, end);

                    if (Geometry.pointDistance(reference, segment.midpoint) < crop.getHeight() * 0.14) {
                        result.add(segment);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Traces a sampled segment and returns connected black runs.
     *
     * @param bitmap The grayscale source bitmap.
     * @param pixels The sampled pixels.
     * @param dx The x offset added to the points.
     * @param dy The y offset added to the points.
     * @return The connected traced segments.
     */
    protected List<EdgeSegment> traceSegment(Bitmap bitmap, List<Point2> pixels, int dx, int dy) {

        List<EdgeSegment> result = new ArrayList<EdgeSegment>();
        if (pixels.size() <= 0) {
            return result;
        }

        Bitmap lane = BitUtils.samplePoints(bitmap, pixels, (byte) -1);
        lane = binarize(lane, threshold);

        if (null == lane) {
            return result;
        }

        List<BitUtils.Run> runs = findRuns(lane.data, 0.7F, 0.6F);

        for (int index = 0; index < runs.size(); index++) {

            BitUtils.Run run = runs.get(index);

            Point2 anchor = pixels.get(run.start);
            Point2 start = new Point2(anchor.getX() + dx, anchor.getY() + dy);

            pixels.get(run.end).copyTo(anchor);
            Point2 end = new Point2(anchor.getX() + dx, anchor.getY() + dy);

            result.add(new EdgeSegment(run.weight, start, end));
        }

        return result;
    }

    /**
     * Scans rows for connected black runs that can serve as border candidates.
     *
     * @param bitmap The grayscale source bitmap.
     * @param stride The row stride.
     * @param dx The x offset added to the points.
     * @param dy The y offset added to the points.
     * @return The detected edges.
     */
    protected List<EdgeSegment> scanRows(Bitmap bitmap, int stride, int dx, int dy) {

        List<EdgeSegment> result = new ArrayList<EdgeSegment>();

        for (int row = 0; row < bitmap.height; row = row + stride) {

            this.monitor.checkCancelled(true);

            Bitmap lane = BitUtils.extractWholeRow(bitmap, row, 0, (byte) -1);
            Bitmap binary = binarize(lane, threshold);

            if (null != binary) {
                result.addAll(toEdges(
                        findRuns(binary.data, this.options.coverage, 0.55F), row, dx, dy));

                // On every fourth row, the widened grayscale lane is also scanned without
                // binarizing. Runs found in both lanes are both added.
                if (0 == row % 4) {
                    Bitmap blurred = ImageFilters.widen(lane, 3);
                    result.addAll(toEdges(
                            findRuns(blurred.data, this.options.coverage, 0.55F), row, dx, dy));
                }
            }
        }

        return result;
    }

    /**
     * Converts row runs into segments.
     *
     * @param runs The runs to convert.
     * @param row The row offset.
     * @param dx The x offset.
     * @param dy The y offset.
     * @return The converted edges.
     */
    protected List<EdgeSegment> toEdges(List<BitUtils.Run> runs, int row, int dx, int dy) {

        List<EdgeSegment> result = new ArrayList<EdgeSegment>();

        for (int index = 0; index < runs.size(); index++) {

            BitUtils.Run run = runs.get(index);

            Point2 start = new Point2(run.start + dx, row + dy);
            Point2 end = new Point2(run.end + dx, row + dy);

            result.add(new EdgeSegment(run.weight, start, end));
        }

        return result;
    }

    /**
     * Filters row hits by checking for near vertical confirmation.
     *
     * @param bitmap The grayscale source bitmap.
     * @param edges The row edges.
     * @param dx The x offset.
     * @param dy The y offset.
     * @return The confirmed edges.
     */
    protected List<EdgeSegment> filterVerticalHits(Bitmap bitmap, List<EdgeSegment> edges, int dx, int dy) {

        List<EdgeSegment> result = new ArrayList<EdgeSegment>();

        for (int index = 0; index < edges.size(); index++) {

            this.monitor.checkCancelled(true);

            EdgeSegment hit = edges.get(index);

            // The column read spans the hit's length above and below its row, plus one pixel, and
            // is clamped at the top edge.
            int top = ArrayTypes.castToInt(hit.midpoint.getY() - hit.length - 1.0F, 13);
            if (top < 0) {
                top = 0;
            }

            Bitmap lane = BitUtils.extractColumn(bitmap,
                    hit.midpoint.getX() - dx,
                    top,
                    ArrayTypes.castToInt(Float.valueOf(hit.midpoint.getY() + hit.length + 1.0F), 13),
                    0, (byte) -1);

            lane = binarize(lane, threshold);
            if (null == lane) {
                continue;
            }

            List<BitUtils.Run> runs = findRuns(lane.data, 0.8F, 0.55F);

            for (int offset = 0; offset < runs.size(); offset++) {

                BitUtils.Run run = runs.get(offset);

                Point2 start = new Point2(hit.midpoint.getX() + dx, run.start + dy + top);
                Point2 end = new Point2(hit.midpoint.getX() + dx, run.end + dy + top);

                EdgeSegment probe = new EdgeSegment(run.weight, start, end);
                float delta = MathHelper.abs(probe.midpoint.getY() - hit.midpoint.getY());

                // A hit is confirmed when a vertical run centers within length/3.5 of the hit's
                // row. For example, a length of 21 allows up to 5 pixels. The break keeps each hit
                // at most once.
                if (delta < hit.length / 3.5F) {
                    result.add(hit);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Filters row hits by checking for a confirmation along the main diagonal.
     *
     * @param bitmap The grayscale source bitmap.
     * @param edges The row edges.
     * @param dx The x offset.
     * @param dy The y offset.
     * @return The confirmed edges.
     */
    protected List<EdgeSegment> filterHorizontalHits(Bitmap bitmap, List<EdgeSegment> edges, int dx, int dy) {

        List<EdgeSegment> result = new ArrayList<EdgeSegment>();

        for (int index = 0; index < edges.size(); index++) {

            this.monitor.checkCancelled(true);

            EdgeSegment hit = edges.get(index);

            // reach is about length/√2 + 1 per axis, so the diagonal read is roughly twice the hit
            // length. For example, a length of 28 gives a reach near 21.
            int reach = ArrayTypes.castToInt(
                    (hit.length / MathHelper.sqrt(2.0)) + 1.0, 14);

            Point2 topLeft = new Point2(
                    hit.midpoint.getX() - dx - reach,
                    hit.midpoint.getY() - dy - reach);

            Point2 bottomRight = new Point2(
                    hit.midpoint.getX() - dx + reach,
                    hit.midpoint.getY() - dy + reach);

            Bitmap raw = Intersector.sampleLine(bitmap, topLeft, bottomRight, (byte) -1);
            raw = ImageFilters.autoThreshold(raw);

            if (null == raw) {
                continue;
            }

            List<BitUtils.Run> runs = findRuns(raw.data, 0.8F, 0.55F);

            for (int offset = 0; offset < runs.size(); offset++) {

                BitUtils.Run run = runs.get(offset);

                int center = (run.end + run.start) / 2;
                int offsetAxis = MathHelper.abs(center - (raw.data.length / 2));

                // A run must center within length/7 samples of the middle of the diagonal read.
                // For example, a length of 28 allows 4.
                if (offsetAxis <= hit.length / 7.0F) {
                    result.add(hit);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Filters row hits by checking for a confirmation along the anti-diagonal.
     *
     * @param bitmap The grayscale source bitmap.
     * @param edges The row edges.
     * @param dx The x offset.
     * @param dy The y offset.
     * @return The confirmed edges.
     */
    protected List<EdgeSegment> filterDiagonalHits(Bitmap bitmap, List<EdgeSegment> edges, int dx, int dy) {

        List<EdgeSegment> result = new ArrayList<EdgeSegment>();

        for (int index = 0; index < edges.size(); index++) {

            this.monitor.checkCancelled(true);

            EdgeSegment hit = edges.get(index);

            int reach = ArrayTypes.castToInt(
                    (hit.length / MathHelper.sqrt(2.0)) + 1.0, 14);

            Point2 topRight = new Point2(
                    hit.midpoint.getX() - dx + reach,
                    hit.midpoint.getY() - dy - reach);

            Point2 bottomLeft = new Point2(
                    hit.midpoint.getX() - dx - reach,
                    hit.midpoint.getY() - dy + reach);

            Bitmap raw = Intersector.sampleLine(bitmap, topRight, bottomLeft, (byte) -1);
            raw = ImageFilters.autoThreshold(raw);

            if (null == raw) {
                continue;
            }

            List<BitUtils.Run> runs = findRuns(raw.data, 0.8F, 0.55F);

            for (int offset = 0; offset < runs.size(); offset++) {

                BitUtils.Run run = runs.get(offset);

                int diagOffset = (run.end + run.start) / 2;
                diagOffset = MathHelper.abs(diagOffset - (raw.data.length / 2));

                // Same acceptance as the main diagonal pass: the run center must lie within
                // length/7 samples of the middle of the read.
                if (diagOffset <= hit.length / 7.0F) {
                    result.add(hit);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Binarizes a lane with a histogram threshold when its grayscale spread is large enough.
     *
     * @param source The grayscale source bitmap.
     * @param delta The minimum grayscale spread required.
     * @return The binarized bitmap or null.
     */
    protected static Bitmap binarize(Bitmap source, byte delta) {

        // An empty lane also gives null.
        if (source.data.length <= 0) {
            return null;
        }

        byte[] buffer = source.data;

        int[] count = new int[256];

        for (int index = 0; index < buffer.length; index++) {
            count[buffer[index] & 0xFF]++;
        }

        int min = buffer[0] & 0xFF;
        int max = buffer[0] & 0xFF;

        for (int index = 0; index < count.length; index++) {

            if (0 < count[index]) {

                if (index < min) {
                    min = index;
                }

                if (max < index) {
                    max = index;
                }
            }
        }

        // Lanes whose grey values span less than delta give null and are skipped by every caller.
        // With the class threshold of 25, a lane ranging from 100 to 120 is rejected.
        if (max - min < (delta & 0xFF)) {
            return null;
        }

        return ImageFilters.applyThreshold(source, (byte) ImageFilters.thresholdFromHistogram(count));
    }

    /**
     * Finds black runs in a byte lane.
     *
     * @param lane The pixel lane.
     * @param maxGap The maximum allowed gap.
     * @param minFraction The minimum run length fraction.
     * @return The detected runs.
     */
    protected List<BitUtils.Run> findRuns(byte[] lane, float maxGap, float minFraction) {

        List<BitUtils.Sample> samples = BitUtils.toSamples(lane);
        List<BitUtils.Run> runs = buildRuns(samples, maxGap, minFraction);

        for (int step = 1; step <= 2; step++) {

            List<BitUtils.Sample> simplified = BitUtils.simplify(samples, step, true);

            // Step 1 is merged whenever simplifying changes the sample count. Step 2 is merged
            // only when it removes one or two samples. At most one simplified pass is merged,
            // because of the break below.
            if (simplified.size() == samples.size() || (step != 1 && (step == 1 || samples.size() - simplified.size() > 2))) {
                continue;
            }

            List<BitUtils.Run> simpleRuns = buildRuns(simplified, maxGap, minFraction);

            for (int offset = 0; offset < simpleRuns.size(); offset++) {

                // A run from the simplified samples is added only when no run within a tolerance
                // of 2 is already present, so the same run is not reported twice.
                if (BitUtils.indexOfSimilar(runs, simpleRuns.get(offset), 2) < 0) {
                    runs.add(simpleRuns.get(offset));
                }
            }

            break;
        }

        return runs;
    }

    /**
     * Matches candidate runs from grayscale samples.
     *
     * @param data The grayscale samples.
     * @param maxGap The maximum allowed gap.
     * @param minFraction The minimum run length fraction.
     * @return The detected runs.
     */
    protected List<BitUtils.Run> buildRuns(List<BitUtils.Sample> data, float maxGap, float minFraction) {

        List<BitUtils.Run> result = new ArrayList<BitUtils.Run>();

        // Walks every sample that can be the middle module of the pattern, starting at half the
        // pattern length. It stops once fewer than pattern length minus two samples remain, so a
        // match may run past the end by up to two modules. Only samples whose value is 0 can be a
        // pattern center.
        for (int index = this.options.pattern.length / 2; index < data.size(); index++) {

            if (data.size() - index < this.options.pattern.length - 2) {
                break;
            }

            if (0 != (data.get(index).value & 0xFF)) {
                continue;
            }

            // At the first possible center, the pattern is also tried without its first module, so
            // a run clipped at the lane start can still match. The start is then pushed back by
            // one average module width. For example, with the default seven equal modules the
            // patch sums to 6, so a 60 pixel match moves its start back 10 pixels, but never below
            // 0.
            if (index - (this.options.pattern.length / 2) == 0) {

                byte[] patch = new byte[this.options.pattern.length - 1];

                System.arraycopy(this.options.pattern, 1, patch, 0, patch.length);

                BitUtils.Run run = BitUtils.matchPattern(
                        data,
                        index - (this.options.pattern.length / 2) + 1,
                        patch,
                        this.options.patternWeight,
                        maxGap,
                        minFraction);

                if (null != run) {

                    // The shortened match takes its value from the sample where the full window
                    // would have begun.
                    run.value = data.get(index - (this.options.pattern.length / 2)).value;

                    int sum = sumBytes(patch);
                    run.start = MathHelper.max(0, run.start - ((run.end - run.start + 1) / sum));

                    result.add(run);
                }
            }

            // At the last possible center, the pattern is tried without its last module for runs
            // clipped at the lane end. The end is pushed forward by one module width, but never
            // past the last pixel covered by the samples (offset plus length minus one).
            if (index + (this.options.pattern.length / 2) + 1 == data.size()) {

                byte[] patch = new byte[this.options.pattern.length - 1];
                System.arraycopy(this.options.pattern, 0, patch, 0, patch.length);

                BitUtils.Run run = BitUtils.matchPattern(
                        data,
                        index - (this.options.pattern.length / 2),
                        patch,
                        this.options.patternWeight,
                        maxGap,
                        minFraction);

                if (null != run) {

                    int sum = sumBytes(patch);
                    run.end = MathHelper.min(
                            data.get(data.size() - 1).offset + (data.get(data.size() - 1).length) - 1,
                            run.end + ((run.end - run.start + 1) / sum));

                    result.add(run);
                }
            }

            BitUtils.Run run = BitUtils.matchPattern(
                    data,
                    index - (this.options.pattern.length / 2),
                    this.options.pattern,
                    this.options.patternWeight,
                    maxGap, minFraction);

            if (null != run) {
                result.add(run);
            }
        }

        return result;
    }

    private static int sumBytes(byte[] bytes) {

        int sum = 0;

        for (int index = 0; index < bytes.length; index++) {
            sum = sum + (bytes[index] & 0xFF);
        }

        return sum;
    }

    public static class DefaultOptions extends DetectionOptions {

        public DefaultOptions() {

            this.scoring = new DefaultScoring();
            // Seven equal modules. Only minGap differs in this profile's scoring.
            this.pattern = new byte[] { 1, 1, 1, 1, 1, 1, 1 };
            this.patternWeight = this.weightedSum(this.pattern);
        }

        /**
         * The default scoring configurations.
         */
        static class DefaultScoring extends ScoringParams {

            public DefaultScoring() {
                this.minGap = 0.13F;
            }
        }
    }

    /**
     * Detection options.
     */
    public static abstract class DetectionOptions {

        ScoringParams scoring;
        byte[] pattern;
        int patternWeight;

        boolean useFirstPass = true;
        boolean useSecondPass = true;
        boolean useThirdPass = true;

        /**
         * coverage is the gap tolerance used by scanRows, and tolerance is the one used by
         * scanHorizontal.
         */
        float coverage = 0.8F;
        float tolerance = 0.7F;

        DetectionOptions() {
        }

        int weightedSum(byte[] bytes) {

            int sum = 0;

            for (int index = 0; index < bytes.length; index++) {
                sum = sum + ArrayTypes.castToInt(bytes[index], 6);
            }

            return sum;
        }
    }

    /**
     * Tuning parameters.
     */
    abstract static class ScoringParams {

        float minGap = 0.2F;
        float minSpan = 5.0F;
        float maxSpan = 20.0F;

        float maxDelta = 0.1F;
    }

    public static class LineOptions extends DetectionOptions {

        /**
         * Initializes a new LineOptions instance.
         */
        public LineOptions() {

            this.scoring = new LineScoring();
            this.pattern = new byte[] { 1, 1, 3, 1, 1 };
            this.patternWeight = this.weightedSum(this.pattern);

            // The column confirmation pass is skipped for this profile. The tolerance set here
            // applies to scanHorizontal.
            this.useFirstPass = false;
            this.tolerance = 0.8F;
        }

        /**
         * The default scoring configurations.
         */
        public static class LineScoring extends ScoringParams {

            public LineScoring() {

                this.minGap = 0.2F;
                this.minSpan = 5.0F;
                this.maxSpan = 20.0F;

                this.maxDelta = 0.1F;
            }
        }
    }
}
