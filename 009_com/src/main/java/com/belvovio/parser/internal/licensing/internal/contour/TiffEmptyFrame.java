/*
 * Builds checkerboard point layouts for a grid, each paired with half of one of the grid's
 * dimensions. collectSamplePairs estimates row and column counts from the spacing of a path's
 * coordinates, then lays synthetic lattices over the region's bounds for several nearby size
 * guesses. traceBoundaryPairs instead checks an angled segment, builds two line families across
 * the whole bitmap through CurveBuilder and keeps their intersections. Both produce a plain layout
 * followed by a mirrored one, which keeps the opposite-parity nodes in reverse order, and both
 * poll the cancel token between stages.
 */
package com.belvovio.parser.internal.licensing.internal.contour;

import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.tuples.Pair;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.licensing.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.licensing.internal.geometry.Curve;
import com.belvovio.parser.internal.licensing.internal.geometry.Geometry;
import com.belvovio.parser.internal.licensing.internal.geometry.Line;
import com.belvovio.parser.internal.licensing.internal.geometry.Transform;
import com.belvovio.parser.internal.licensing.internal.common.ClosableIterator;
import com.belvovio.parser.internal.licensing.internal.common.MathHelper;
import com.belvovio.parser.internal.licensing.internal.drawing.Bounds;
import com.belvovio.parser.internal.licensing.internal.drawing.Point2;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.licensing.internal.runtime.ArrayTypes;

import java.util.Iterator;
import java.util.List;

class TiffEmptyFrame {
    /**
     * Step counting runs on the path after transform, while the lattice origin o is the region
     * origin mapped back through the inverse transform. Each size guess that passes the filter
     * adds two entries, the plain layout and then the mirrored one, and both carry the same K.
     */
    public static PointList<Pair<PointList<Point2>, Integer>> collectSamplePairs(ChainRegion region, List<Point2> path, Transform.Matrix transform, double minSize, CancelToken token) {
        PointList<Pair<PointList<Point2>, Integer>> samplePairs = new PointList<Pair<PointList<Point2>, Integer>>();
        List<Point2> sourcePath = transform.transformPoints(path);
        Point2 o = transform.inverse(region.origin.get()).get();

        // Width is the distance from origin to right and height is the distance from right to
        // down, so the region's corners define the lattice extent.
        Bounds bounds = new Bounds(
                ArrayTypes.round(MathHelper.length(Geometry.subtract(region.origin.get(), region.right.get())), 14),
                ArrayTypes.round(MathHelper.length(Geometry.subtract(region.right.get(), region.down.get())), 14));

        int N = 0, M = 0;
        {
            // One-element arrays serve as out parameters for the two counts.
            int[] a = new int[]{0};
            int[] b = new int[]{0};
            TiffEmptyFrame.measureStepCounts(sourcePath, minSize, a, b, token);
            N = a[0];
            M = b[0];
        }
        // Offsets tried around the measured grid size
        int[] dn = new int[]{0, -1, 0, 1, 0, -1, 1, -1, 1, -2, 2, 0, 0, 1, 2, 1, 2, -1, -2, -1, -2};
        // dn[i] and dm[i] together form one guess (ΔN, ΔM) within ±2, starting with the measured
        // size unchanged.
        int[] dm = new int[]{0, 0, -1, 0, 1, -1, 1, 1, -1, 0, 0, -2, 2, 2, 1, -2, -1, 2, 1, -2, -1};

        for (int i = 0; i < dn.length; i++) {
            // Each dimension must be at least 5, which also keeps the spacing divisors in
            // generateGrid nonzero, and the two sizes must have odd sum, so exactly one of them is
            // even. For example, N=7 and M=6 give 13, so the unchanged guess is kept, while offset
            // (-1,0) gives 6+6=12 and is skipped.
            if (N + dn[i] < 5 || M + dm[i] < 5 || (N + dn[i] + M + dm[i]) % 2 == 0) continue;
            // K is half of whichever dimension is even. With 7 and 6, N is odd, so K = 6/2 = 3.
            int K = (N + dn[i]) % 2 == 0 ? (N + dn[i]) / 2 : (M + dm[i]) / 2;

            {
                token.checkCancelled(true);
                PointList<Point2> distribution1 = TiffEmptyFrame.generateGrid(bounds.get(), N + dn[i], M + dm[i], false, o.get(), token);
                samplePairs.add(new Pair<PointList<Point2>, Integer>(distribution1, K));
            }
            {
                token.checkCancelled(true);
                PointList<Point2> distribution2 = TiffEmptyFrame.generateGrid(bounds.get(), N + dn[i], M + dm[i], true, o.get(), token);
                samplePairs.add(new Pair<PointList<Point2>, Integer>(distribution2, K));
            }
        }
        return samplePairs;
    }

    /**
     * Returns an empty list when the transformed candidate fails isValidCandidate or when no line
     * pair can be built. Otherwise it returns the plain and then the mirrored intersection
     * layouts.
     */
    public static PointList<Pair<PointList<Point2>, Integer>> traceBoundaryPairs(Bitmap bitmap, AngledSegment bestCandidate, Transform.Matrix tr, CancelToken token) {
        PointList<Pair<PointList<Point2>, Integer>> boundaryPairs = new PointList<Pair<PointList<Point2>, Integer>>();
        AngledSegment normalizedCandidate = bestCandidate.transformBy(tr);
        if (!TiffEmptyFrame.isValidCandidate(normalizedCandidate)) {
            return boundaryPairs;
        }

        // The clipping curve is the full bitmap rectangle, with corners at (0,0) and (width-1,
        // height-1).
        Pair<PointList<Line>, PointList<Line>> gridLines = CurveBuilder.buildPathPairChecked(bitmap, normalizedCandidate, 0.0, new Curve(new PointList<Point2>(
                new Point2[]{new Point2(0, 0), new Point2(bitmap.width - 1, 0), new Point2(bitmap.width - 1, bitmap.height - 1), new Point2(0, bitmap.height - 1)})),
                token, true);
        if (gridLines == null) {
            return boundaryPairs;
        }

        int x = 0;
        token.checkCancelled(true);

        int[] a = new int[]{x};
        // The initial x of 0 is always overwritten, because collectLinePoints sets outX[0] on both
        // of its branches.
        PointList<Point2> distribution0 = TiffEmptyFrame.collectLinePoints(gridLines.first, gridLines.second, a, false, token);
        x = a[0];
        boundaryPairs.add(new Pair<PointList<Point2>, Integer>(distribution0, x));

        token.checkCancelled(true);
        a = new int[]{x};
        // This second call sees lists already reordered in place by the first call, so both
        // layouts share one orientation.
        PointList<Point2> distribution1 = TiffEmptyFrame.collectLinePoints(gridLines.first, gridLines.second, a, true, token);
        x = a[0];
        boundaryPairs.add(new Pair<PointList<Point2>, Integer>(distribution1, x));
        return boundaryPairs;
    }

    /**
     * Splits the path into separate x and y lists and counts steps along each axis independently,
     * writing N to nOut and M to mOut.
     */
    private static void measureStepCounts(List<Point2> sourcePath, double minSize, int[] nOut, int[] mOut, CancelToken token) {
        PointList<Integer> xs = new PointList<Integer>(sourcePath.size());
        PointList<Integer> ys = new PointList<Integer>(sourcePath.size());
        Iterator<Point2> iterator = sourcePath.iterator();
        try {
            while (iterator.hasNext()) {
                Point2 p = iterator.next();
                xs.add(p.getX());
                ys.add(p.getY());
            }
        } finally {
            // A ClosableIterator is closed even if the loop throws.
            if (ArrayTypes.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).close();
            }
        }
        token.checkCancelled(true);
        nOut[0] = TiffEmptyFrame.countSteps(xs, minSize);
        token.checkCancelled(true);
        mOut[0] = TiffEmptyFrame.countSteps(ys, minSize);
    }

    /**
     * Sorts the samples in place, then adds up consecutive gaps until the running sum reaches
     * minSize. A sum below 1.6·minSize counts as one step, a larger one counts as two, and the sum
     * then resets. For example, with minSize 10 and values 0,3,12,40: the gap 3 leaves the sum at
     * 3, the gap 9 brings it to 12 and counts one step, and the gap 28 counts two, for 3 in total.
     * Gaps smaller than minSize therefore merge with the next gap instead of being dropped.
     */
    private static int countSteps(PointList<Integer> samples, double minSize) {
        samples.sort();
        int steps = 0;
        int cur = 0;
        for (int i = 1; i < samples.size(); i++) {
            cur += samples.get(i) - samples.get(i - 1);
            // After a single-step reset, cur is 0, so the two-cell check below cannot fire on the
            // same pass unless minSize is not positive.
            if (cur >= minSize && cur < minSize * 1.6) {
                steps++;
                cur = 0;
            }
            // A gap this wide spans two cells
            if (cur >= minSize * 1.6) {
                steps += 2;
                cur = 0;
            }
        }
        return steps;
    }

    /**
     * Rejects the candidate if the mean of its two angles exceeds the fixed bound, or if the angle
     * between them is smaller than π/4. It also rejects it if either distance is more than 1.5
     * times the other, or if either distance is below 2.
     */
    private static boolean isValidCandidate(AngledSegment c) {
        if ((c.minAngle + c.maxAngle) / 2.0 > 0.17453292519943295) return false;
        if (Math.PI / 2 - Geometry.angleOf(c.minAngle, c.maxAngle) > Math.PI / 4) return false;
        if (c.startDistance / c.endDistance > 1.5 || c.endDistance / c.startDistance > 1.5) return false;
        if (c.startDistance < 2 || c.endDistance < 2) return false;
        return true;
    }

    /**
     * lines2 nodes run along the width (index i) and lines1 nodes run along the height (index j),
     * with every node shifted by o. For example, width 100, height 50, lines2=5 and lines1=6 give
     * steps of 25 and 10. Each variant then keeps 15 of the 30 nodes.
     */
    private static PointList<Point2> generateGrid(Bounds bounds, int lines1, int lines2, boolean mirror, Point2 o, CancelToken token) {
        float k1 = bounds.width() * 1f / (lines2 - 1);
        float k2 = bounds.height() * 1f / (lines1 - 1);
        PointList<Point2> distribution = new PointList<Point2>();
        // Keeps every other grid node in a checkerboard pattern
        if (lines1 % 2 == 0) {
            token.checkCancelled(true);
            // The plain layout keeps nodes whose i and j have the same parity, and it walks
            // columns in ascending order.
            if (!mirror) {
                for (int i = 0; i < lines2; i++) {
                    for (int j = 0; j < lines1; j++) {
                        Point2 p = Geometry.toPoint(new PointF(k1 * i, k2 * j)).get();
                        p.add(o.get());
                        if (i % 2 == 0 && j % 2 == 0) distribution.add(p.get());
                        if (i % 2 == 1 && j % 2 == 1) distribution.add(p.get());
                    }
                }
            }
            else {
                // The mirrored layout keeps the complementary nodes, where i and j have opposite
                // parity, and it walks everything in descending order. Taken together, the two
                // layouts cover every node exactly once.
                for (int i = lines2 - 1; i >= 0; i--) {
                    for (int j = lines1 - 1; j >= 0; j--) {
                        Point2 p = Geometry.toPoint(new PointF(k1 * i, k2 * j)).get();
                        p.add(o.get());
                        if (i % 2 == 0 && j % 2 == 1) distribution.add(p.get());
                        if (i % 2 == 1 && j % 2 == 0) distribution.add(p.get());
                    }
                }
            }
        }
        else {
            // With an odd row count the walk is row by row instead. The plain layout goes from the
            // last row upward with i ascending, the mirrored one from the first row with i
            // descending, and the token is polled once per row.
            if (!mirror) {
                for (int j = lines1 - 1; j >= 0; j--) {
                    token.checkCancelled(true);
                    for (int i = 0; i < lines2; i++) {
                        Point2 p = Geometry.toPoint(new PointF(k1 * i, k2 * j)).get();
                        p.add(o.get());
                        if (i % 2 == 0 && j % 2 == 0) distribution.add(p.get());
                        if (i % 2 == 1 && j % 2 == 1) distribution.add(p.get());
                    }
                }
            }
            else {
                for (int j = 0; j < lines1; j++) {
                    token.checkCancelled(true);
                    for (int i = lines2 - 1; i >= 0; i--) {
                        Point2 p = Geometry.toPoint(new PointF(k1 * i, k2 * j)).get();
                        p.add(o.get());
                        if (i % 2 == 0 && j % 2 == 1) distribution.add(p.get());
                        if (i % 2 == 1 && j % 2 == 0) distribution.add(p.get());
                    }
                }
            }
        }
        return distribution;
    }

    /**
     * Applies the same checkerboard and ordering rules as generateGrid, but each node is the
     * intersection of horizontal line j with vertical line i rather than a computed lattice
     * position.
     */
    private static PointList<Point2> collectLinePoints(PointList<Line> horizontal, PointList<Line> vertical, int[] outX, boolean mirror, CancelToken token) {
        PointList<Point2> points = new PointList<Point2>();
        // Order both line sets starting from the one nearest the origin
        if (Geometry.distanceTo(new Point2(0, 0), horizontal.get(0)) > Geometry.distanceTo(new Point2(0, 0), horizontal.get(horizontal.size() - 1))) {
            // Reversal happens in place on the caller's lists, so the new order persists after the
            // call.
            horizontal.reverse();
        }
        if (Geometry.distanceTo(new Point2(0, 0), vertical.get(0)) > Geometry.distanceTo(new Point2(0, 0), vertical.get(vertical.size() - 1))) {
            vertical.reverse();
        }

        if (horizontal.size() % 2 == 0) {
            token.checkCancelled(true);
            // This mirrors K in collectSamplePairs: with an even horizontal count it is half that
            // count, for example 3 for 6 lines.
            int x = horizontal.size() / 2;
            outX[0] = x;
            if (!mirror) {
                for (int i = 0; i < vertical.size(); i++) {
                    for (int j = 0; j < horizontal.size(); j++) {
                        Point2 p = Geometry.intersect(horizontal.get(j), vertical.get(i)).toPoint().get();
                        if (i % 2 == 0 && j % 2 == 0) points.add(p.get());
                        if (i % 2 == 1 && j % 2 == 1) points.add(p.get());
                    }
                }
            }
            else {
                for (int i = vertical.size() - 1; i >= 0; i--) {
                    for (int j = horizontal.size() - 1; j >= 0; j--) {
                        Point2 p = Geometry.intersect(horizontal.get(j), vertical.get(i)).toPoint().get();
                        if (i % 2 == 0 && j % 2 == 1) points.add(p.get());
                        if (i % 2 == 1 && j % 2 == 0) points.add(p.get());
                    }
                }
            }
        }
        else {
            // With an odd horizontal count, outX becomes half the vertical count, using integer
            // division, so 7 vertical lines give 3.
            outX[0] = vertical.size() / 2;
            if (!mirror) {
                for (int j = horizontal.size() - 1; j >= 0; j--) {
                    token.checkCancelled(true);
                    for (int i = 0; i < vertical.size(); i++) {
                        Point2 p = Geometry.intersect(horizontal.get(j), vertical.get(i)).toPoint().get();
                        if (i % 2 == 0 && j % 2 == 0) points.add(p.get());
                        if (i % 2 == 1 && j % 2 == 1) points.add(p.get());
                    }
                }
            }
            else {
                for (int j = 0; j < horizontal.size(); j++) {
                    token.checkCancelled(true);
                    for (int i = vertical.size() - 1; i >= 0; i--) {
                        Point2 p = Geometry.intersect(horizontal.get(j), vertical.get(i)).toPoint().get();
                        if (i % 2 == 0 && j % 2 == 1) points.add(p.get());
                        if (i % 2 == 1 && j % 2 == 0) points.add(p.get());
                    }
                }
            }
        }
        return points;
    }
}
