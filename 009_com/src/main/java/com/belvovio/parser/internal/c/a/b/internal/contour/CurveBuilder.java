/*
 * Traces two families of straight lines across a bitmap from the anchor point of an AngledSegment,
 * one along a base angle d and one a quarter turn from it. Each family comes from two traces, one
 * on each side of the anchor. A trace steps a probe line along, asks the Curve for the edge the
 * line cuts and refines that edge against bitmap samples before it predicts the next line. Step
 * sizes and length limits come from the segment's two distances and its angle span, and the pair
 * is returned only when every line of one family meets every line of the other.
 */
package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.core.imaging.analysis.internal.bitmaps.Bitmap;
import com.belvovio.parser.internal.core.imaging.analysis.internal.bounds.BitmapBounds;
import com.belvovio.parser.internal.core.imaging.analysis.internal.tuples.Pair;
import com.belvovio.parser.internal.core.imaging.analysis.internal.tuples.Tuple5;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.core.imaging.analysis.internal.geometry.Line;
import com.belvovio.parser.internal.core.imaging.analysis.internal.geometry.BitUtils;
import com.belvovio.parser.internal.core.imaging.analysis.internal.geometry.Edge;
import com.belvovio.parser.internal.core.imaging.analysis.internal.geometry.Intersector;
import com.belvovio.parser.internal.core.imaging.analysis.internal.geometry.Curve;
import com.belvovio.parser.internal.core.imaging.analysis.internal.geometry.Geometry;
import com.belvovio.parser.internal.core.imaging.analysis.internal.points.Point2;
import com.belvovio.parser.internal.core.imaging.analysis.internal.points.PointF;
import com.belvovio.parser.internal.core.imaging.analysis.internal.runtime.Comparer;
import com.belvovio.parser.internal.core.imaging.analysis.internal.runtime.MathHelper;
import com.belvovio.parser.internal.core.imaging.analysis.internal.collections.PointList;
import com.belvovio.parser.internal.core.imaging.analysis.internal.operators.ArrayTypes;

import java.util.List;

class CurveBuilder {
    /**
     * Runs the checked variant with z false, so each predicted line keeps the angle of the segment
     * just found.
     */
    public static Pair<PointList<Line>, PointList<Line>> buildPathPair(Bitmap bitmap, AngledSegment angledSegment, double d, Curve curve, CancelToken cancelToken) {
        return buildPathPairChecked(bitmap, angledSegment, d, curve, cancelToken, false);
    }

    /**
     * When z is true, nextAngle lays every predicted line horizontal or vertical, whichever axis
     * is closer to d. Returns null for a null curve, a failed trace, or families that do not fully
     * cross.
     */
    public static Pair<PointList<Line>, PointList<Line>> buildPathPairChecked(Bitmap bitmap, AngledSegment angledSegment, double d, Curve curve, CancelToken cancelToken, boolean z) {
        if (curve == null) {
            return null;
        }
        double initTransform = angledSegment.maxAngle - angledSegment.minAngle;
        // By the law of cosines, with distances s and e and angle span θ, this is the length of
        // the sum of the two rays, and the next line's root is the distance between their end
        // points. Example: s=e=10 and θ=π/2 give about 14.14 for both, so both halves become about
        // 7.07.
        double sqrt = MathHelper.sqrt(((angledSegment.startDistance * angledSegment.startDistance) + (angledSegment.endDistance * angledSegment.endDistance)) + (((2.0d * angledSegment.endDistance) * angledSegment.startDistance) * MathHelper.cos(initTransform)));
        double decode = MathHelper.sqrt(((angledSegment.startDistance * angledSegment.startDistance) + (angledSegment.endDistance * angledSegment.endDistance)) - (((2.0d * angledSegment.endDistance) * angledSegment.startDistance) * MathHelper.cos(initTransform))) / 2.0d;
        double d2 = sqrt / 2.0d;
        cancelToken.checkCancelled(true);
        PointList<Line> buildPath = buildPath(bitmap, curve, angledSegment, d, decode, d2, cancelToken, z);
        cancelToken.checkCancelled(true);
        // The second family swaps the two half lengths, so the step spacing of one family is the
        // length bound and sample reference of the other.
        PointList<Line> buildPath2 = buildPath(bitmap, curve, angledSegment, d + 1.5707963267948966d, d2, decode, cancelToken, z);
        if (buildPath == null || buildPath2 == null) {
            return null;
        }
        cancelToken.checkCancelled(true);
        // Every line pair must cross, or the whole result is discarded.
        if (!allIntersect(buildPath, buildPath2)) {
            return null;
        }
        return new Pair<>(buildPath, buildPath2);
    }

    private static PointList<Line> buildPath(Bitmap bitmap, Curve curve, AngledSegment angledSegment, double d, double d2, double d3, CancelToken cancelToken, boolean z) {
        PointList<Line> pointList = new PointList<>();
        // A point 10000 units from the anchor on a segment built along the base line's direction;
        // each trace passes it and its forward flag to nextAngle to choose the side on which the
        // next line is placed.
        PointF pointF = Geometry.segmentFrom(10000.0d, Geometry.directionOf(Geometry.lineAt(d, angledSegment.anchorPoint.get()).angle()), Point2.of(angledSegment.anchorPoint).get()).start.get();
        cancelToken.checkCancelled(true);
        PointList<Line> process2 = process(bitmap, d, angledSegment.anchorPoint.get(), pointF.get(), true, curve, d2, d3, z, cancelToken);
        // An empty first trace fails the path; for the second trace process itself returns null
        // when nothing was found.
        if (process2 == null || process2.size() == 0) {
            return null;
        }
        // The first trace runs backwards from the anchor; drop its duplicate of the anchor line.
        process2.reverse();
        process2.removeAt(process2.size() - 1);
        pointList.addAll(process2);
        cancelToken.checkCancelled(true);
        // Both traces start at the anchor, so the joined list runs from the far end of the first
        // trace through the anchor to the far end of the second.
        PointList<Line> pointList2 = process(bitmap, d, angledSegment.anchorPoint.get(), pointF.get(), false, curve, d2, d3, z, cancelToken);
        if (pointList2 == null) {
            return null;
        }
        pointList.addAll(pointList2);
        return pointList;
    }

    /**
     * Tests all pairs, so cost is the product of the sizes, and a path can hold nearly 400 lines
     * from two traces of up to 200. Any pair without an intersection point rejects, and an empty
     * list passes.
     */
    private static boolean allIntersect(PointList<Line> pointList, PointList<Line> pointList2) {
        for (int i = 0; i < pointList.size(); i++) {
            for (int i2 = 0; i2 < pointList2.size(); i2++) {
                if (Geometry.intersection(pointList.get(i), pointList2.get(i2)) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * d is the base angle, d2 the step spacing (a quarter of it is the sampling span) and d3 the
     * length bound and sample reference. d4 holds the last accepted angle and d5 the last accepted
     * edge length; d5 starts at zero so the first length check against it always passes.
     */
    private static PointList<Line> process(Bitmap bitmap, double d, Point2 point2, PointF pointF, boolean forward, Curve curve, double d2, double d3, boolean z, CancelToken cancelToken) {
        Edge accepted;
        PointList<Line> pointList = new PointList<>();
        double d4 = d;
        double d5 = 0.0d;
        // Set when the last step reused the predicted line because no better segment was found.
        int i2 = 0;
        Line lineAt = Geometry.lineAt(d, point2.get());
        while (pointList.size() < 200) {
            cancelToken.checkCancelled(true);
            // Argument order maps d3 to accept's length bound and d5 to its previous-length bound.
            Edge accepted2 = accept(bitmap, lineAt, curve, d2, d3, d5);
            if (accepted2 == null) {
                break;
            }
            Line bestSegment = bestSegment(bitmap, accepted2, d2 / 4.0d, d3, cancelToken);
            if (bestSegment == null) {
                // Two fallbacks in a row end the trace; a single one lets the predicted line stand
                // in so one missed segment can be bridged.
                if (i2 != 0) {
                    break;
                }
                bestSegment = lineAt;
                i2 = 1;
            } else {
                i2 = 0;
            }
            // The turn limit is about 0.1745 (π/18) from the previous accepted angle, starting
            // from d. Nothing is added on this step, so the flag is cleared to keep the last
            // stored real line from being removed below.
            if (Geometry.angleDifference(d4, bestSegment.angle()) > 0.17453292519943295d || (accepted = accept(bitmap, bestSegment, curve, d2, d3, d5)) == null) {
                i2 = 0;
                break;
            }
            d4 = bestSegment.angle();
            // The next edge must be at least a fifth of this length.
            d5 = Geometry.distance(accepted.start.get(), accepted.end.get());
            lineAt = nextAngle(d, bestSegment, z, accepted, d2, pointF.get(), forward);
            pointList.add(bestSegment);
        }
        if (pointList.size() == 0) {
            return null;
        }
        if (i2 != 0) {
            pointList.removeAt(pointList.size() - 1);
        }
        return pointList;
    }

    /**
     * Takes the midpoint of the accepted edge, shifts it by d2 through offsetEdge along the
     * direction rotatePoint gives for the chosen angle, with pointF and z2 settling the side, and
     * lays a line at that angle through the shifted point.
     */
    private static Line nextAngle(double d, Line line, boolean z, Edge edge, double d2, PointF pointF, boolean z2) {
        double angle;
        if (z) {
            // Snap to whichever axis (horizontal or vertical) is closer to the base angle.
            angle = Geometry.angleDifference(d, 0.0d) < Geometry.angleDifference(d, 1.5707963267948966d) ? 0.0d : 1.5707963267948966d;
        } else {
            angle = line.angle();
        }
        PointF pointF2 = Geometry.midpoint(edge.start.get(), edge.end.get()).get();
        PointF pointF3 = Geometry.offsetEdge(Geometry.rotatePoint(angle, pointF2.get()), d2, pointF2.get(), pointF.get(), z2).get().get();
        return Geometry.lineThrough(angle, pointF3);
    }

    /**
     * Samples integer points on a span of length d around each edge end, scores every start–end
     * pair against the bitmap, filters the scores in prepare, and keeps the survivor nearest the
     * mean of the indices. Returns null when no pair lies inside the bitmap with a non-negative
     * mean.
     */
    private static Line bestSegment(Bitmap bitmap, Edge edge, double d, double d2, CancelToken cancelToken) {
        double angle = new Line(edge.start.get(), edge.end.get()).angle();
        PointList<Point2> sample = sample(angle, edge.start.get(), d);
        PointList<Point2> sample2 = sample(angle, edge.end.get(), d);
        PointList<Tuple5<Double, Double, Integer, Integer, Integer>> collect = collect(bitmap, sample, sample2, d2, cancelToken);
        if (collect.size() == 0) {
            return null;
        }
        PointList<Tuple5<Double, Double, Integer, Integer, Integer>> prepare = prepare(collect);
        int countTotal = countTotal(prepare);
        // item4 and item5 are indices into the start and end sample lists.
        return new Line(sample.get(prepare.get(countTotal).item4.intValue()).get(), sample2.get(prepare.get(countTotal).item5.intValue()).get());
    }

    /**
     * Mean indices use integer division. Example: candidates (1,1), (2,2) and (6,6) give means 3
     * and 3, squared distances 8, 2 and 18, so index 1 is returned. prepare never returns an empty
     * list, so the divisions are safe.
     */
    private static int countTotal(PointList<Tuple5<Double, Double, Integer, Integer, Integer>> pointList) {
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < pointList.size(); i3++) {
            i += pointList.get(i3).item4.intValue();
            i2 += pointList.get(i3).item5.intValue();
        }
        int i4 = i / pointList.size();
        int i5 = i2 / pointList.size();
        int i6 = 0;
        for (int i7 = 1; i7 < pointList.size(); i7++) {
            if (isCloser(i4, i5, pointList.get(i7), pointList.get(i6))) {
                i6 = i7;
            }
        }
        return i6;
    }

    /**
     * Compares squared distance to the mean index pair, then breaks ties by the smaller item1. A
     * full tie returns false, so countTotal keeps the earlier candidate.
     */
    private static boolean isCloser(int i, int i2, Tuple5<Double, Double, Integer, Integer, Integer> first, Tuple5<Double, Double, Integer, Integer, Integer> second) {
        double pow = MathHelper.pow(i - first.item4.intValue(), 2.0d) + MathHelper.pow(i2 - first.item5.intValue(), 2.0d);
        double pow2 = MathHelper.pow(i - second.item4.intValue(), 2.0d) + MathHelper.pow(i2 - second.item5.intValue(), 2.0d);
        if (pow < pow2) {
            return true;
        }
        if (pow > pow2) {
            return false;
        }
        double doubleValue = first.item1.doubleValue();
        double doubleValue2 = second.item1.doubleValue();
        if (doubleValue < doubleValue2) {
            return true;
        }
        if (doubleValue > doubleValue2) {
            return false;
        }
        double doubleValue3 = first.item1.doubleValue();
        double doubleValue4 = second.item1.doubleValue();
        if (doubleValue3 > doubleValue4) {
            return true;
        }
        if (doubleValue3 < doubleValue4) {
            return false;
        }
        return false;
    }

    /**
     * Three stages each sort the list and keep a leading run, removing the size−i−1 entries after
     * index i, so at least one candidate always survives. Ratios are taken between neighbours, not
     * against the best. Example: deviations 1.0, 1.1, 1.25, 2.0 give 1.1, 1.136 and then 1.6, so
     * the first three are kept.
     */
    private static PointList<Tuple5<Double, Double, Integer, Integer, Integer>> prepare(PointList<Tuple5<Double, Double, Integer, Integer, Integer>> pointList) {
        // Keep the candidates whose deviation is close to the smallest one.
        pointList.sort(new Comparer<Tuple5<Double, Double, Integer, Integer, Integer>>() {
            @Override
            public int compare(Tuple5<Double, Double, Integer, Integer, Integer> first, Tuple5<Double, Double, Integer, Integer, Integer> second) {
                return MathHelper.signum(first.item1.doubleValue() - second.item1.doubleValue());
            }
        });
        int i = 0;
        // A leading zero makes the ratio infinite or NaN, which stops the walk at once.
        while (i < pointList.size() - 1 && (pointList.get(i + 1).item1.doubleValue() / pointList.get(i).item1.doubleValue()) < 1.15d) {
            i++;
        }
        if (i < pointList.size() - 1) {
            pointList.removeRange(i + 1, (pointList.size() - i) - 1);
        }
        // Then those whose mean value is close to the largest one.
        pointList.sort(new Comparer<Tuple5<Double, Double, Integer, Integer, Integer>>() {
            @Override
            public int compare(Tuple5<Double, Double, Integer, Integer, Integer> first, Tuple5<Double, Double, Integer, Integer, Integer> second) {
                return MathHelper.signum(second.item2.doubleValue() - first.item2.doubleValue());
            }
        });
        int i2 = 0;
        // Example: means 100, 95, 80 give 1.053 and then 1.19, so 100 and 95 are kept.
        while (i2 < pointList.size() - 1 && (pointList.get(i2).item2.doubleValue() / pointList.get(i2 + 1).item2.doubleValue()) < 1.1d) {
            i2++;
        }
        if (i2 < pointList.size() - 1) {
            pointList.removeRange(i2 + 1, (pointList.size() - i2) - 1);
        }
        // Finally only those with the highest count of valid samples.
        pointList.sort(new Comparer<Tuple5<Double, Double, Integer, Integer, Integer>>() {
            @Override
            public int compare(Tuple5<Double, Double, Integer, Integer, Integer> first, Tuple5<Double, Double, Integer, Integer, Integer> second) {
                return MathHelper.sign(second.item3.intValue() - first.item3.intValue());
            }
        });
        int i3 = 0;
        // Keeps every candidate tied at the top count.
        while (i3 < pointList.size() - 1 && pointList.get(i3).item3.equals(pointList.get(i3 + 1).item3)) {
            i3++;
        }
        if (i3 < pointList.size() - 1) {
            pointList.removeRange(i3 + 1, (pointList.size() - i3) - 1);
        }
        return pointList;
    }

    /**
     * Tuple fields are the mean squared deviation from d, the mean sample value, the valid sample
     * count, and the start and end indices. Only pairs with both points inside the bitmap are
     * measured.
     */
    private static PointList<Tuple5<Double, Double, Integer, Integer, Integer>> collect(Bitmap bitmap, PointList<Point2> pointList, PointList<Point2> pointList2, double d, CancelToken cancelToken) {
        PointList<Tuple5<Double, Double, Integer, Integer, Integer>> pointList3 = new PointList<>();
        for (int i = 0; i < pointList.size(); i++) {
            cancelToken.checkCancelled(true);
            for (int i2 = 0; i2 < pointList2.size(); i2++) {
                if (BitmapBounds.contains(bitmap, pointList.get(i).get()) && BitmapBounds.contains(bitmap, pointList2.get(i2).get())) {
                    List samples = BitUtils.toSamples(Intersector.intersect(bitmap, pointList.get(i).get(), pointList2.get(i2).get(), (byte) -1).samples);
                    double d2 = getMinCove(samples);
                    int countValid = countValid(samples);
                    // Skips a negative mean, which includes the -1 returned when no sample is
                    // valid, so getAverage always has a nonzero divisor.
                    if (!(d2 < 0.0d)) {
                        double average = getAverage(samples, d);
                        pointList3.add(new Tuple5(Double.valueOf(average), Double.valueOf(d2), Integer.valueOf(countValid), Integer.valueOf(i), Integer.valueOf(i2)));
                    }
                }
            }
        }
        return pointList3;
    }

    /**
     * A sample is valid when its flag has neither bit of mask 6 set.
     */
    private static int countValid(List<BitUtils.Sample> list) {
        int i2 = 0;
        for (int i3 = 0; i3 < list.size(); i3++) {
            if (ArrayTypes.bitwiseAnd(Byte.valueOf(list.get(i3).flag), 6) == 0) {
                i2++;
            }
        }
        return i2;
    }

    /**
     * Mean squared deviation of valid sample values from d; it divides by the valid count, which
     * callers ensure is positive.
     */
    private static double getAverage(List<BitUtils.Sample> list, double d) {
        double d2 = 0.0d;
        int i = 0;
        for (int i2 = 0; i2 < list.size(); i2++) {
            if (ArrayTypes.bitwiseAnd(Byte.valueOf(list.get(i2).flag), 6) == 0) {
                d2 += MathHelper.pow(list.get(i2).value - d, 2.0d);
                i++;
            }
        }
        return d2 / i;
    }

    /**
     * Mean of valid sample values, or -1 when none are valid.
     */
    private static double getMinCove(List<BitUtils.Sample> list) {
        double d = 0.0d;
        int i = 0;
        for (int i2 = 0; i2 < list.size(); i2++) {
            if (ArrayTypes.bitwiseAnd(Byte.valueOf(list.get(i2).flag), 6) == 0) {
                d += list.get(i2).value;
                i++;
            }
        }
        if (i == 0) {
            return -1.0d;
        }
        return d / i;
    }

    /**
     * Rejects an edge that has an end outside the bitmap, is shorter than 1.9 × d2, or is shorter
     * than 0.2 × d3.
     */
    private static Edge accept(Bitmap bitmap, Line line, Curve curve, double d, double d2, double d3) {
        Edge findEdge = curve.findEdge(line);
        if (findEdge == null) {
            return null;
        }
        if (BitmapBounds.contains(bitmap, Geometry.toPoint2(findEdge.start.get()).get())
                && BitmapBounds.contains(bitmap, Geometry.toPoint2(findEdge.end.get()).get())) {
            double d4 = Geometry.spanLength(findEdge.start.get(), findEdge.end.get());
            if (!(d4 < d2 * 1.9d) && !(d4 < d3 * 0.2d)) {
                return findEdge;
            }
            return null;
        }
        return null;
    }

    /**
     * Builds a segment of length d2 from rotatePoint of angle d and pointF, then returns the
     * integer points between its ends.
     */
    private static PointList<Point2> sample(double d, PointF pointF, double d2) {
        Edge segmentFrom = Geometry.segmentFrom(d2, Geometry.rotatePoint(d, pointF.get()), pointF.get());
        PointF pointF2 = segmentFrom.start.get();
        PointF pointF3 = segmentFrom.end.get();
        return Intersector.samplePoints(Geometry.toPoint2(pointF2.get()).get(), Geometry.toPoint2(pointF3.get()).get());
    }
}
