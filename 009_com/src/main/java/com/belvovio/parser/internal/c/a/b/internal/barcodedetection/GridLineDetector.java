/*
 * Finds barcodes around candidate centres by measuring a skew angle for each candidate, tracing a
 * four-sided region around it, cutting that region out of the bitmap as a rectified crop and
 * running SparseBarcodeDetector on the crop. Corner points of anything found in the crop are
 * passed through a Transform.Mapping built from the same two edges before they are returned. When
 * a crop yields nothing, the crop is stretched so the candidate centre becomes its middle, a
 * second quad is located there from four local skew readings, and detection is tried once more on
 * that inner crop. Candidates are mutated along the way: assignSkew sets their angle, which
 * computeQuad later reads, and buildResults sets their found flag. Every stage calls
 * progress.checkCancelled between expensive steps, and the inherited bitmap, threshold, progress
 * and options are shared by all of them.
 */
package com.belvovio.parser.internal.c.a.b.internal.barcodedetection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.candidates.BarcodeCandidate;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.candidates.BarcodeResult;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.candidates.RayScanner;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.ccitt.CcittReader;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.IntPair;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.VisitedPairs;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.common.PointF;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.drawing.Bounds;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.drawing.Point2;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.extraction.CandidateExtractor;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.filter.PathFilter;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.filter.PathToElement;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.imaging.Bitmap;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.imaging.EdgeMap;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.linelist.LineList;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.lines.Line;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.lines.LineAngleComparator;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.lines.LineDetector;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.lists.PointList;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.lists.RunList;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.math.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.metrics.ShapeMetrics;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.processing.ChainRegion;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.processing.Geometry;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.processing.ImageCropper;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.processing.ImageResizer;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.processing.Intersection;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.processing.Segment;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.processing.Transform;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.region.BoundingQuad;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.region.ScanMode;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.statistics.ImageStatistics;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tracing.BackwardRay;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tracing.DownRay;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tracing.ForwardRay;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tracing.LineTracer;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tracing.PointSequence;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tracing.SegmentFactory;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tracing.UpRay;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.validation.Validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Relies on the bitmap, threshold, progress and options fields of BarcodeDetector, which are not
 * declared here; the only instance state used is that inherited set, so one detector works on one
 * bitmap.
 */
public class GridLineDetector extends BarcodeDetector {

    /**
     * Does nothing beyond the base constructor; all work is deferred to detect or
     * detectFromCandidates.
     */
    public GridLineDetector(Bitmap bitmap, CancelToken progress, BarcodeContext options) {
        super(bitmap, progress, options);
    }

    /**
     * An empty list returns a new empty list before any cancellation check; otherwise the supplied
     * candidates receive skew angles in place and are then turned into results, so the caller's
     * candidate objects are modified.
     */
    @Override
    public List<BarcodeResult> detectFromCandidates(List<BarcodeCandidate> candidates) {
        if (candidates.size() == 0) {
            return new ArrayList<>();
        }
        progress.checkCancelled(true);
        assignSkew(candidates);
        progress.checkCancelled(true);

        return buildResults(candidates);
    }

    /**
     * loadCandidates returns null rather than an empty list when extraction finds nothing, which
     * is why both cases are tested here; skew is already assigned inside loadCandidates, so only
     * buildResults remains.
     */
    @Override
    public List<BarcodeResult> detect(PathToElement path) {
        List<BarcodeCandidate> candidates = loadCandidates(path);
        if (candidates == null || candidates.size() == 0) {
            return new ArrayList<>();
        }

        progress.checkCancelled(true);

        return buildResults(candidates);
    }

    /**
     * Results come out in candidate order, and one candidate can add several results when its crop
     * holds more than one code.
     */
    protected final List<BarcodeResult> buildResults(List<BarcodeCandidate> candidates) {
        List<BarcodeResult> results = new ArrayList<>();

        for (BarcodeCandidate candidate : candidates) {
            progress.checkCancelled(true);

            // A candidate that produced a result earlier is skipped, so running the same list
            // through here twice does not repeat its results.
            if (candidate.isFound()) {
                continue;
            }

            BoundingQuad quad = computeQuad(candidate);
            if (quad == null) {
                continue;
            }
            // The two size sums must stay within a factor of eight of each other; e.g. an A sum of
            // 10 against a B sum of 90 is rejected (80 < 90), while a B sum of 80 passes because
            // 80 < 80 is false.
            if ((MathHelper.abs(quad.widthA()) + MathHelper.abs(quad.heightA())) * 8 < MathHelper.abs(quad.widthB()) + MathHelper.abs(quad.heightB())) {
                continue;
            }
            if ((MathHelper.abs(quad.widthB()) + MathHelper.abs(quad.heightB())) * 8 < MathHelper.abs(quad.widthA()) + MathHelper.abs(quad.heightA())) {
                continue;
            }

            // The second edge is limited twice: by the fixed 1510 length and by twice the larger
            // bitmap side, so on a 600 × 400 bitmap any edge longer than 1200 is skipped.
            Segment edgeA = SegmentFactory.firstEdge(quad);
            Segment edgeB = SegmentFactory.secondEdge(quad);
            if (MathHelper.hypot(edgeB.vector.x(), edgeB.vector.y()) > 1510.0f) {
                continue;
            }
            if (MathHelper.hypot(edgeB.vector.x(), edgeB.vector.y()) > MathHelper.max(bitmap.width, bitmap.height) * 2) {
                continue;
            }

            progress.checkCancelled(true);
            // Cancellation is checked just before the crop is built; the crop is taken from the
            // first and second edge, while the mapping below takes them in the opposite order.
            CcittReader crop = SegmentFactory.build(bitmap, edgeA, edgeB);

            // corners is applied to every corner of every result collected for this candidate,
            // including those found in the retry below.
            Transform.Mapping corners = new Transform.Mapping(edgeB, edgeA);
            List<BarcodeResult> combined = new ArrayList<>();

            // The sub-detector receives its own PathFilter over the crop, so its result regions
            // are expressed in crop pixels.
            SparseBarcodeDetector detector = new SparseBarcodeDetector(crop.bitmap(), progress, options);
            List<BarcodeResult> detected = detector.detect(new PathFilter(crop.bitmap(), ScanMode.DEFAULT));
            combined.addAll(detected);
            progress.checkCancelled(true);

            if (detected.size() == 0) {
                // Nothing found: re-centre the crop on the candidate and try again
                Point2 found = Transform.projectPoint(crop.bitmap().width, crop.bitmap().height,
                        new Transform.Mapping(edgeB, edgeA), candidate.center());
                // The candidate centre, projected into the crop, must lie at least 6 pixels inside
                // every border; on a 100 × 80 crop x must be in 6..94 and y in 6..74, otherwise no
                // retry is made.
                if (found.x() >= 6 && found.y() >= 6 && found.x() + 6 <= crop.bitmap().width
                        && found.y() + 6 <= crop.bitmap().height) {
                    // padImage stretches one side of the crop so the projected centre ends up at
                    // the middle of the new bitmap, which is where locateQuad starts its search.
                    Bitmap padded = padImage(crop.bitmap(), found.copy());
                    new BoundingQuad(Rectangle3.fromEdges(0, 0, padded.width, padded.height).normalized());
                    boolean rejected = false;
                    // locateQuad returns null when the bitmap is too small for its sample windows,
                    // when a window yields no lines, or when two traced lines have no
                    // intersection.
                    BoundingQuad inner = locateQuad(candidate, padded);
                    if (inner == null) {
                        rejected = true;
                    } else {
                        // The quad is kept only if its heightA and widthB and every corner
                        // coordinate stay within ten times the larger padded side (1400 for a 140
                        // × 80 image) and no corner holds Integer.MIN_VALUE.
                        int side = MathHelper.max(padded.width, padded.height);
                        if (inner.heightA() <= side * 10 && inner.widthB() <= side * 10) {
                            Iterator iterator = inner.points().iterator();
                            while (iterator.hasNext()) {
                                Point2 point = (Point2) iterator.next();
                                if (point.x() == Integer.MIN_VALUE || point.y() == Integer.MIN_VALUE
                                        || MathHelper.max(MathHelper.abs(point.x()), MathHelper.abs(point.y())) > side * 10) {
                                    rejected = true;
                                    break;
                                }
                            }
                        } else {
                            rejected = true;
                        }
                    }
                    // Only the retry's results are added here; they join combined so the mapping
                    // loop below treats them like direct hits.
                    if (!rejected) {
                        // The inner crop and its mapping come from the inner quad exactly as the
                        // outer ones do from quad, so innerCorners turns inner-crop points into
                        // padded-image points.
                        CcittReader innerCrop = SegmentFactory.build(padded, SegmentFactory.firstEdge(inner),
                                SegmentFactory.secondEdge(inner));
                        Transform.Mapping innerCorners = new Transform.Mapping(SegmentFactory.secondEdge(inner),
                                SegmentFactory.firstEdge(inner));
                        for (BarcodeResult result : new SparseBarcodeDetector(innerCrop.bitmap(), progress, options)
                                .detect(new PathFilter(innerCrop.bitmap(), ScanMode.DEFAULT))) {
                            PointList mapped = new PointList();
                            mapped.add(innerCorners.map(result.region.pointAt(0)));
                            mapped.add(innerCorners.map(result.region.pointAt(1)));
                            mapped.add(innerCorners.map(result.region.pointAt(2)));
                            mapped.add(innerCorners.map(result.region.pointAt(3)));

                            // Scale from the padded image back to the crop
                            float scaleX = (float) crop.bitmap().width / padded.width;
                            // For a crop 100 wide padded to 140, scaleX is 100 / 140 ≈ 0.714, so a
                            // padded x of 70 becomes 50.
                            float scaleY = (float) crop.bitmap().height / padded.height;
                            // Each scaled coordinate is passed through ArrayTypes.toFixed before
                            // the point is stored back at the same index, keeping the corner order
                            // 0 to 3.
                            for (int k = 0; k < mapped.size(); k++) {
                                mapped.set(k, new Point2(
                                        ArrayTypes.toFixed(Float.valueOf(mapped.get(k).x() * scaleX), 13),
                                        ArrayTypes.toFixed(Float.valueOf(mapped.get(k).y() * scaleY), 13)));
                            }

                            // A new result keeps the format, value and score of the inner one;
                            // only the region changes, and the metrics are recomputed from that
                            // new region.
                            BarcodeResult item = new BarcodeResult(result.format, result.value);
                            item.region = new ChainRegion(mapped.get(0), mapped.get(1), mapped.get(2), mapped.get(3));
                            item.metrics = ShapeMetrics.computeMetrics(item.region);
                            item.score = result.score;
                            combined.add(item);
                        }
                    }
                }
            }

            // Every collected result, direct or from the retry, gets a fresh copy whose four
            // corners went through corners.map; the sub-detector's own objects are not added to
            // results.
            for (BarcodeResult result : combined) {
                PointList mapped = new PointList();
                mapped.add(corners.map(result.region.pointAt(0)));
                mapped.add(corners.map(result.region.pointAt(1)));
                mapped.add(corners.map(result.region.pointAt(2)));
                mapped.add(corners.map(result.region.pointAt(3)));

                BarcodeResult item = new BarcodeResult(result.format, result.value);
                item.region = new ChainRegion(mapped.get(0), mapped.get(1), mapped.get(2), mapped.get(3));
                item.metrics = ShapeMetrics.computeMetrics(item.region);
                item.score = result.score;
                results.add(item);
            }

            // The found flag is set only when at least one result came out, so a candidate with
            // nothing detected is tried again on a later call.
            if (combined.size() > 0) {
                candidate.setFound(true);
            }
        }

        return results;
    }

    /**
     * The trace distance is derived from the candidate's measured radius and folded angle; four
     * edges are then traced from the centre with pairs of rays, and adjacent edges are intersected
     * to give the corners.
     */
    private BoundingQuad computeQuad(BarcodeCandidate candidate) {
        float radius = RayScanner.measureRadius(candidate.center().copy(), bitmap, threshold);
        double angle = candidate.angle();

        // Fold the angle into [-pi/4, pi/4]
        while (angle < -0.7853981633974483 || angle > 0.7853981633974483) {
            // Each pass moves the angle by π/2 toward the range; e.g. 2.5 becomes 0.929 and then
            // −0.642.
            if (angle < -0.7853981633974483) {
                angle += 1.5707963267948966;
            }
            if (angle > 0.7853981633974483) {
                angle -= 1.5707963267948966;
            }
        }

        // With the folded angle in [−π/4, π/4] the cosine is between about 0.707 and 1, so a
        // radius of 20 at angle 0.5 gives about 17.55.
        float cos = (float) (radius * Math.cos(angle));
        // maxSpan starts from the toFixed conversion of that product and is increased by one when
        // converting it plus 0.5 gives a larger value.
        int maxSpan = ArrayTypes.toFixed(cos, 13);
        if (ArrayTypes.toFixed(cos + 0.5, 14) > maxSpan) {
            maxSpan += 1;
        }

        Point2 center = candidate.center().copy();
        // Mode 0 traces eight spans out and any other mode ten; a maxSpan of 18 gives 144 or 180.
        int offset = candidate.mode() == 0 ? (maxSpan * 8) : (maxSpan * 10);
        // The ray direction uses the candidate's unfolded angle plus π/4; the folded angle only
        // affects the span length.
        double base = candidate.angle() + 0.7853981633974483;

        // Edge 1
        Point2 a1 = new Point2();
        // Each edge gets fresh end points wrapped in one-element arrays, which is how LineTracer
        // hands back the two points that define the edge.
        Point2 b1 = new Point2();
        Point2[] ea1 = {a1};
        Point2[] eb1 = {b1};
        // Edge 1 pairs a backward and an up ray, edge 2 up and down, edge 3 backward and forward,
        // edge 4 forward and down, all from copies of the same centre so no ray moves another's
        // start point.
        traceEdge(offset, new BackwardRay(center.copy(), base), new UpRay(center.copy(), base), ea1, eb1);
        ea1[0].assign(a1);
        eb1[0].assign(b1);

        // Edge 2
        Point2 a2 = new Point2();
        Point2 b2 = new Point2();
        Point2[] ea2 = {a2};
        Point2[] eb2 = {b2};
        traceEdge(offset, new UpRay(center.copy(), base), new DownRay(center.copy(), base), ea2, eb2);
        ea2[0].assign(a2);
        eb2[0].assign(b2);

        // Edge 3
        Point2 a3 = new Point2();
        Point2 b3 = new Point2();
        Point2[] ea3 = {a3};
        Point2[] eb3 = {b3};
        traceEdge(offset, new BackwardRay(center.copy(), base), new ForwardRay(center.copy(), base), ea3, eb3);
        ea3[0].assign(a3);
        eb3[0].assign(b3);

        // Edge 4
        Point2 a4 = new Point2();
        Point2 b4 = new Point2();
        Point2[] ea4 = {a4};
        Point2[] eb4 = {b4};
        traceEdge(offset, new ForwardRay(center.copy(), base), new DownRay(center.copy(), base), ea4, eb4);
        ea4[0].assign(a4);
        eb4[0].assign(b4);

        // Corners come from edges (3,1), (1,2), (4,3) and (2,4), so edges 1 and 4 are opposite
        // sides, as are 2 and 3.
        Point2 corner1 = Geometry.cornerOf(a3, b3, a1, b1, new Point2()).copy();
        Point2 corner2 = Geometry.cornerOf(a1, b1, a2, b2, new Point2()).copy();
        Point2 corner3 = Geometry.cornerOf(a4, b4, a3, b3, new Point2()).copy();
        Point2 corner4 = Geometry.cornerOf(a2, b2, a4, b4, new Point2()).copy();

        // A BoundingQuad is always built here, whatever the traced points turned out to be.
        return new BoundingQuad(corner1, corner2, corner3, corner4);
    }

    /**
     * Delegates to LineTracer with the detector's own bitmap and threshold and a false final flag.
     */
    private void traceEdge(int limit, PointSequence lineA, PointSequence lineB, Point2[] outputA, Point2[] outputB) {
        LineTracer.trace(bitmap, threshold, limit, lineA, lineB, outputA, outputB, false);
    }

    /**
     * Moves outward along both rays in lockstep, starting at index limit, until the indices exceed
     * the larger bitmap side, the segment between the two ray points crosses exactly one run, or
     * the index pair was already visited.
     */
    private void traceLine(Bitmap bitmap, int limit, PointSequence lineA, PointSequence lineB, Point2[] outputA, Point2[] outputB) {
        int width = bitmap.width;
        int height = bitmap.height;

        // Both indices start at limit and advance together, so they are always equal.
        int index1 = limit;
        int index2 = limit;

        // The visited set lives only for this call and is cleared before returning.
        VisitedPairs seen = new VisitedPairs<>();

        // Walk both lines outwards until they leave the image, meet a single run, or repeat
        while (true) {
            Point2 pointA = lineA.pointAt(index1).copy();
            Point2 pointB = lineB.pointAt(index2).copy();

            // On a 300 × 200 bitmap the walk stops at latest when the index reaches 301.
            if (MathHelper.max(index1, index2) > MathHelper.max(width, height)) {
                break;
            }

            // A single run between the paired points ends the walk at that step.
            if (RayScanner.scanBetween(pointA, pointB, threshold, bitmap).size() == 1) {
                break;
            }

            if (seen.contains(new IntPair<>(Integer.valueOf(index1), Integer.valueOf(index2)))) {
                break;
            }
            seen.put(new IntPair<>(Integer.valueOf(index1), Integer.valueOf(index2)), 0);

            index1++;
            index2++;
        }

        // After the loop both indices move one more step, so in the 300 × 200 example the points
        // handed over are at index 302.
        seen.clear();
        index1 += 1;
        index2 += 1;
        // assign is called on the ray points at the final indices with the single slots of outputA
        // and outputB.
        lineA.pointAt(index1).assign(outputA[0]);
        lineB.pointAt(index2).assign(outputB[0]);
    }

    /**
     * Returns the skew of one line in a window of the bitmap, in radians from asin and so within
     * [−π/2, π/2]; a window with no lines throws PointF, which locateQuad catches.
     */
    private static double estimateSkew(Bitmap bitmap, Rectangle3 bounds) {
        Bitmap cropped = ImageCropper.crop(bitmap, bounds);
        float brightness = ImageStatistics.averageBrightness(cropped);
        // The window is scaled to 0.8 of its width and height before rotation.
        float scale = 0.8f;

        Bitmap resized = ImageResizer.resize(
                cropped,
                new Bounds(
                        ArrayTypes.toFixed(Float.valueOf(cropped.width * 0.8f), 13),
                        ArrayTypes.toFixed(Float.valueOf(cropped.height * 0.8f), 13)));

        Bitmap rotated;
        // A window whose average brightness exceeds 0.9 is rotated with rotateQuarter; any other
        // goes through rotate with argument 1.
        rotated = brightness > 0.9 ? ImageCropper.rotateQuarter(resized) : ImageCropper.rotate(resized, 1);

        EdgeMap edgeMap = new EdgeMap(rotated);
        LineDetector detector = new LineDetector();
        // Lines are found on an edge map of the rotated image, with 0.8 passed as the detection
        // parameter.
        List<Line> lines = detector.detectLines(edgeMap, 0.800000011920929);

        if (lines.size() == 0) {
            throw new PointF("Didn't find lines");
        }

        // After sorting and reversing, index 0 holds the line that LineAngleComparator places
        // last.
        Collections.sort(lines, new LineAngleComparator());
        Collections.reverse(lines);

        Line line = lines.get(0);
        line.normalize();

        // The angle comes from the normalised direction; a direction of (1, 1) has length √2 and
        // gives asin(0.707) = π/4.
        double magnitude = MathHelper.sqrt(MathHelper.pow(line.dx(), 2.0) + MathHelper.pow(line.dy(), 2.0));
        return Math.asin(line.dy() / magnitude);
    }

    /**
     * Works from the middle of the given bitmap, which is why buildResults passes the padded image
     * centred on the candidate.
     */
    private BoundingQuad locateQuad(BarcodeCandidate candidate, Bitmap bitmap) {
        Point2 center = new Point2(bitmap.width / 2, bitmap.height / 2);

        float radius = RayScanner.measureRadius(center.copy(), bitmap, threshold);
        // maxSpan follows the same conversion and +0.5 check as in computeQuad, but from the
        // radius alone with no angle.
        int maxSpan = ArrayTypes.toFixed(radius, 13);
        if (ArrayTypes.toFixed(radius + 0.5, 14) > maxSpan) {
            maxSpan += 1;
        }

        // Mode 0 uses ten spans and any other mode twelve, two more than computeQuad uses for the
        // same mode.
        int limit = candidate.mode() == 0 ? maxSpan * 10 : maxSpan * 12;

        Point2 a1 = new Point2();
        Point2 b1 = new Point2();
        Point2 a2 = new Point2();
        Point2 b2 = new Point2();
        Point2 a3 = new Point2();
        Point2 b3 = new Point2();
        Point2 a4 = new Point2();
        Point2 b4 = new Point2();

        try {
            // d comes from 0.6 × limit; a window of side 2d must fit inside the bitmap in both
            // directions, else null is returned before any skew estimate.
            int d = ArrayTypes.toFixed(limit * 0.6, 14);
            if (d * 2 >= bitmap.width || d * 2 >= bitmap.height) {
                return null;
            }

            // Four skew windows are sampled in turn, to the left of, above, to the right of and
            // below the centre, each d deep and 2d long.
            double angle = estimateSkew(bitmap, new Rectangle3(center.x() - d, center.y() - d, d, d * 2).normalized());
            // Each reading is shifted by multiples of π relative to its own reference (π/2, 0,
            // 3π/2, π) and then turned by −π/4; e.g. a reading of 1.2 against π/2 passes both
            // loops unchanged and gives a tracing angle of about 0.415.
            while (angle + 0.7853981633974483 < 1.5707963267948966) {
                angle += 3.141592653589793;
            }
            while (angle - 0.7853981633974483 > 1.5707963267948966) {
                angle -= 3.141592653589793;
            }
            angle = angle - 0.7853981633974483;

            Point2[] ea = {a1};
            Point2[] eb = {b1};
            // Each traced line uses a forward and a backward ray from the centre at the same
            // angle, so the two ends lie on opposite sides of the centre.
            traceLine(bitmap, limit, new ForwardRay(center.copy(), angle), new BackwardRay(center.copy(), angle), ea, eb);
            ea[0].assign(a1);
            eb[0].assign(b1);

            double test = estimateSkew(bitmap, new Rectangle3(center.x() - d, center.y() - d, d * 2, d).normalized());
            while (test + 0.7853981633974483 < 0.0) {
                test += 3.141592653589793;
            }
            while (test - 0.7853981633974483 > 0.0) {
                test -= 3.141592653589793;
            }
            double angle2 = test - 0.7853981633974483;

            Point2[] ea2 = {a2};
            Point2[] eb2 = {b2};
            traceLine(bitmap, limit, new ForwardRay(center.copy(), angle2), new BackwardRay(center.copy(), angle2), ea2, eb2);
            ea2[0].assign(a2);
            eb2[0].assign(b2);

            double test2 = estimateSkew(bitmap, new Rectangle3(center.x(), center.y() - d, d, d * 2).normalized());
            while (test2 + 0.7853981633974483 < 4.71238898038469) {
                test2 += 3.141592653589793;
            }
            while (test2 - 0.7853981633974483 > 4.71238898038469) {
                test2 -= 3.141592653589793;
            }
            double angle3 = test2 - 0.7853981633974483;

            Point2[] ea3 = {a3};
            Point2[] eb3 = {b3};
            traceLine(bitmap, limit, new ForwardRay(center.copy(), angle3), new BackwardRay(center.copy(), angle3), ea3, eb3);
            ea3[0].assign(a3);
            eb3[0].assign(b3);

            double test3 = estimateSkew(bitmap, new Rectangle3(center.x() - d, center.y(), d * 2, d).normalized());
            while (test3 + 0.7853981633974483 < 3.141592653589793) {
                test3 += 3.141592653589793;
            }
            while (test3 - 0.7853981633974483 > 3.141592653589793) {
                test3 -= 3.141592653589793;
            }
            double angle4 = test3 - 0.7853981633974483;

            Point2[] ea4 = {a4};
            Point2[] eb4 = {b4};
            traceLine(bitmap, limit, new ForwardRay(center.copy(), angle4), new BackwardRay(center.copy(), angle4), ea4, eb4);
            ea4[0].assign(a4);
            eb4[0].assign(b4);

        } catch (PointF ex) {
            return null;
        }

        // Lines are intersected in cyclic order 1-2, 2-3, 3-4, 4-1; the quad receives them as
        // corner1, corner2, corner4, corner3.
        Intersection corner1 = Geometry.intersectLines(a1, b1, a2, b2);
        Intersection corner2 = Geometry.intersectLines(a2, b2, a3, b3);
        Intersection corner3 = Geometry.intersectLines(a3, b3, a4, b4);
        Intersection corner4 = Geometry.intersectLines(a4, b4, a1, b1);

        // Any missing intersection makes the result null, which buildResults treats as a
        // rejection.
        return (null != corner1 && null != corner2 && null != corner3 && null != corner4)
                ? new BoundingQuad(corner1.point(), corner2.point(), corner4.point(), corner3.point())
                : null;
    }

    /**
     * Returns a bitmap in which the point given as size sits at the centre, by stretching the
     * shorter side of the image about that point; when a coordinate already equals the centre that
     * axis is left unchanged.
     */
    private static Bitmap padImage(Bitmap bitmap, Point2 size) {
        Bitmap result = bitmap;
        int centerX = bitmap.width / 2;
        int centerY = bitmap.height / 2;

        if (centerX != size.x()) {
            // When the point is left of centre the strip left of it is stretched; e.g. width 100
            // with x 30 stretches 30 columns to 70, giving width 140 with the point at column 70.
            if (size.x() * 2 < bitmap.width) {
                Bitmap crop = ImageCropper.crop(bitmap, new Rectangle3(0, 0, size.x(), bitmap.height));
                Bitmap resized = ImageResizer.resizeCropped(crop,
                        new Bounds(bitmap.width - size.x(), bitmap.height));
                // The new width is twice the stretched strip, so the point column lands on the
                // exact middle.
                Bitmap combined = new Bitmap(resized.width * 2, bitmap.height);

                for (int x = 0; x < resized.width; x++) {
                    for (int y = 0; y < resized.height; y++) {
                        combined.setPixel(x, y, resized.getPixel(x, y));
                    }
                }
                // Columns right of the stretched strip copy original columns starting at x,
                // unscaled.
                for (int x = resized.width; x < combined.width; x++) {
                    for (int y = 0; y < combined.height; y++) {
                        combined.setPixel(x, y, bitmap.getPixel(x - resized.width + size.x(), y));
                    }
                }
                result = combined;
            } else {
                // When the point is at or right of centre the right strip is stretched instead;
                // e.g. width 100 with x 70 stretches 30 columns to 70, again giving width 140
                // centred on column 70.
                Bitmap crop = ImageCropper.crop(bitmap, new Rectangle3(size.x(), 0, bitmap.width - size.x(), bitmap.height));
                Bitmap resized = ImageResizer.resizeCropped(crop,
                        new Bounds(size.x(), bitmap.height));
                Bitmap combined = new Bitmap(resized.width * 2, bitmap.height);

                // Original columns 0 to x inclusive are copied as they are; the stretched strip
                // then starts from its column 1 so column x is not written twice.
                for (int x = 0; x <= size.x(); x++) {
                    for (int y = 0; y < bitmap.height; y++) {
                        combined.setPixel(x, y, bitmap.getPixel(x, y));
                    }
                }
                for (int x = 1; x < resized.width; x++) {
                    for (int y = 0; y < resized.height; y++) {
                        combined.setPixel(x + size.x(), y, resized.getPixel(x, y));
                    }
                }
                result = combined;
            }
        }

        // The vertical pass works on the output of the horizontal pass, using the same two cases
        // on rows.
        if (centerY != size.y()) {
            if (size.y() * 2 < result.height) {
                Bitmap crop = ImageCropper.crop(result, new Rectangle3(0, 0, result.width, size.y()));
                Bitmap resized = ImageResizer.resizeCropped(crop,
                        new Bounds(result.width, result.height - size.y()));
                Bitmap combined = new Bitmap(result.width, resized.height * 2);

                for (int x = 0; x < resized.width; x++) {
                    for (int y = 0; y < resized.height; y++) {
                        combined.setPixel(x, y, resized.getPixel(x, y));
                    }
                }
                for (int x = 0; x < combined.width; x++) {
                    for (int y = resized.height; y < combined.height; y++) {
                        combined.setPixel(x, y, result.getPixel(x, y - resized.height + size.y()));
                    }
                }
                result = combined;
            } else {
                // As in the horizontal case, rows 0 to y are copied unchanged and the stretched
                // strip starts at its row 1.
                Bitmap crop = ImageCropper.crop(result, new Rectangle3(0, size.y(), result.width, result.height - size.y()));
                Bitmap resized = ImageResizer.resizeCropped(crop,
                        new Bounds(result.width, size.y()));
                Bitmap combined = new Bitmap(result.width, resized.height * 2);

                for (int x = 0; x < result.width; x++) {
                    for (int y = 0; y <= size.y(); y++) {
                        combined.setPixel(x, y, result.getPixel(x, y));
                    }
                }
                for (int x = 0; x < resized.width; x++) {
                    for (int y = 1; y < resized.height; y++) {
                        combined.setPixel(x, y + size.y(), resized.getPixel(x, y));
                    }
                }
                result = combined;
            }
        }

        return result;
    }

    /**
     * Returns null, not an empty list, when extraction finds no candidates; otherwise the
     * candidates come back with skew assigned.
     */
    private List<BarcodeCandidate> loadCandidates(PathToElement path) {
        progress.checkCancelled(true);
        List<BarcodeCandidate> candidates = new CandidateExtractor(bitmap, threshold, progress).extract(path);

        if (candidates.size() == 0) {
            return null;
        }
        progress.checkCancelled(true);
        assignSkew(candidates);

        return candidates;
    }

    /**
     * Candidates that lack enough runs or at least four detected lines keep whatever angle they
     * had; the others get the angle from computeMedianAngle.
     */
    private void assignSkew(List<BarcodeCandidate> candidates) {
        List<Rectangle3> crops = new ArrayList<>();
        List<BarcodeCandidate> measured = new ArrayList<>();

        for (BarcodeCandidate candidate : candidates) {
            progress.checkCancelled(true);

            // Mode 0 needs five runs in each direction and any other mode seven; sumCounts uses
            // the same counts, so the two must change together or sumCounts may read past the
            // list.
            int minRuns = 7;
            if (candidate.mode() == 0) {
                minRuns = 5;
            }

            // Runs are scanned from the centre to the left, right, top and bottom borders, and the
            // first minRuns run lengths of each give the extent on that side.
            RunList leftRuns = Validator.scanRuns(bitmap, candidate.center().copy(),
                    new Point2(0, candidate.center().y()));
            if (leftRuns.size() < minRuns) {
                continue;
            }
            int leftSum = sumCounts(leftRuns, candidate.mode());

            RunList rightRuns = Validator.scanRuns(bitmap, candidate.center().copy(),
                    new Point2(bitmap.width - 1, candidate.center().y()));
            if (rightRuns.size() < minRuns) {
                continue;
            }
            int rightSum = sumCounts(rightRuns, candidate.mode());

            RunList topRuns = Validator.scanRuns(bitmap, candidate.center().copy(),
                    new Point2(candidate.center().x(), 0));
            if (topRuns.size() < minRuns) {
                continue;
            }
            int topSum = sumCounts(topRuns, candidate.mode());

            RunList bottomRuns = Validator.scanRuns(bitmap, candidate.center().copy(),
                    new Point2(candidate.center().x(), bitmap.height - 1));
            if (bottomRuns.size() < minRuns) {
                continue;
            }
            int bottomSum = sumCounts(bottomRuns, candidate.mode());

            // For centre (100, 50) with sums left 30, right 40, top 20 and bottom 25, the window
            // starts at (70, 30) and is 71 wide and 46 high.
            Rectangle3 bounds = new Rectangle3(
                    candidate.center().x() - leftSum,
                    candidate.center().y() - topSum,
                    leftSum + rightSum + 1,
                    topSum + bottomSum + 1);

            // Each edge of the window is clamped to the bitmap before it is stored.
            if (bounds.left() < 0) {
                bounds.setLeft(0);
            }
            if (bounds.top() < 0) {
                bounds.setTop(0);
            }
            if (bounds.top() + bounds.height() > bitmap.height) {
                bounds = Rectangle3.fromEdges(bounds.left(), bounds.top(), bounds.right(), bitmap.height);
            }
            if (bounds.right() > bitmap.width) {
                bounds.setRight(bitmap.width);
            }

            // crops and measured are filled together, so index i of one always matches index i of
            // the other in the loop below.
            crops.add(bounds.normalized());
            measured.add(candidate);
        }

        List<Double> angles = new ArrayList<>();

        // Each window is shrunk to 0.8 and rotated by brightness in the same way as in
        // estimateSkew.
        for (int i = 0; i < crops.size(); i++) {
            progress.checkCancelled(true);

            Bitmap cropped = ImageCropper.crop(bitmap, crops.get(i));
            float brightness = ImageStatistics.averageBrightness(cropped);
            float scale = 0.8f;

            Bitmap resized = ImageResizer.resize(
                    cropped,
                    new Bounds(
                            ArrayTypes.toFixed(Float.valueOf(cropped.width * 0.8f), 13),
                            ArrayTypes.toFixed(Float.valueOf(cropped.height * 0.8f), 13)));

            Bitmap rotated;
            rotated = brightness > 0.9 ? ImageCropper.rotateQuarter(resized) : ImageCropper.rotate(resized, 1);

            EdgeMap edgeMap = new EdgeMap(rotated);
            LineDetector detector = new LineDetector();
            LineList lines = detector.detectLines(edgeMap, 0.800000011920929);

            // Windows with fewer than four lines leave their candidate's angle unchanged.
            if (lines.size() >= 4) {
                // Keep the last four lines after sorting
                Collections.sort(lines, new LineAngleComparator());
                lines.removeRange(0, lines.size() - 4);

                // Exactly four lines remain at this point, so at least one pair exists and the
                // 1.0e100 start value is replaced.
                double averageAngle = computeMedianAngle(lines);
                measured.get(i).setAngle(averageAngle);
                angles.add(Double.valueOf(averageAngle));
            }
        }
    }

    /**
     * Despite its name, returns the mean direction of the pair of lines whose directions differ
     * least, each direction folded into [0, π).
     */
    private static double computeMedianAngle(List<Line> lines) {
        for (Line l : lines) {
            l.normalize();
        }

        // Both values start far above any possible angle, so the first pair always replaces them.
        double smallestDifference = 1.0e100;
        double bestAngle = 1.0e100;

        // Average the angles of the most nearly parallel pair of lines
        for (int i = 0; i < lines.size(); i++) {
            Line left = lines.get(i);
            double lengthLeft = MathHelper.sqrt(MathHelper.pow(left.dx(), 2.0) + MathHelper.pow(left.dy(), 2.0));

            for (int j = i + 1; j < lines.size(); j++) {
                Line right = lines.get(j);
                double lengthRight = MathHelper.sqrt(MathHelper.pow(right.dx(), 2.0) + MathHelper.pow(right.dy(), 2.0));
                double difference = Math.acos((left.dx() * right.dx() + left.dy() * right.dy()) / (lengthLeft * lengthRight));

                // acos gives 0 to π; differences above π/2 are folded so opposite directions count
                // as parallel, e.g. a difference of 165° becomes 15°.
                if (difference > 1.5707963267948966) {
                    difference = MathHelper.abs(difference - 3.141592653589793);
                }

                // Strict less-than keeps the first pair in index order when two pairs are equally
                // close.
                if (difference < smallestDifference) {
                    smallestDifference = difference;

                    // asin gives −π/2 to π/2; a negative value is moved up by π, e.g. −0.2 becomes
                    // about 2.94.
                    double angle1 = Math.asin(left.dy() / lengthLeft);
                    if (angle1 < 0.0) {
                        angle1 += 3.141592653589793;
                    }
                    if (angle1 >= 3.141592653589793) {
                        angle1 -= 3.141592653589793;
                    }

                    double angle2 = Math.asin(right.dy() / lengthRight);
                    if (angle2 < 0.0) {
                        angle2 += 3.141592653589793;
                    }
                    if (angle2 >= 3.141592653589793) {
                        angle2 -= 3.141592653589793;
                    }

                    // The result is the plain average of the two folded angles.
                    bestAngle = (angle1 + angle2) / 2.0;
                }
            }
        }

        return bestAngle;
    }

    /**
     * Adds the lengths of the first five runs for mode 0, or seven otherwise; assignSkew has
     * already required that many runs before calling.
     */
    private static int sumCounts(RunList lengths, int mode) {
        int sum = 0;
        int count = 7;
        if (mode == 0) {
            count = 5;
        }

        // Only the runs nearest the scan start are summed, because the list is read from index 0.
        for (int i = 0; i < count; i++) {
            sum += lengths.get(i).intValue();
        }

        return sum * 1;
    }
}
