/*
 * Finds candidate four-sided regions around a contour by three routes and returns those that pass
 * checks. The first route casts two perpendicular rays from the point-set centre and fits edges
 * from the contour's extreme points. The second builds paths with CurveBuilder from a refined
 * contour, then runs again on the corners it found. The third places edges through extreme points
 * along the segment's angles, then sends those corners through the same path route twice. Every
 * candidate is kept only if all four corners lie inside the bitmap and its area is at least 200.
 */
package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Curve;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Line;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.markers.MarkerBox;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.points.Point2;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.points.PointF;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.tuples.Pair;

import java.util.List;

import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.angleBetween;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.anglesAlong;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.area;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.distance;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.distanceSquared;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.intersectRay;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.length;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.lineFromAngle;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.pointAtAngle;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.polygonOf;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.projectionOf;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.quadOf;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.rayAt;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.toPoint2;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Geometry.valueOf;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.mathutil.MathHelper.abs;
import static com.belvovio.parser.internal.vendor.imaging.barcode.internal.validation.Validator.isInside;

class QuadDetector {
    /**
     * Returns zero to three candidates, in order: corner-fit, path-based, bounds-based; a contour
     * with fewer than four points yields an empty list before any work starts. The token is
     * checked before each of the three stages.
     */
    public static PointList<ChainRegion> collectQuads(Bitmap bitmap, Curve contour, PointList<Point2> points, AngledSegment segment, PointList<MarkerBox> markers, CancelToken cancelToken) {
        PointList<ChainRegion> quads = new PointList<>();
        if (contour.getPoints().size() < 4) {
            return quads;
        }
        Point2 center = polygonOf(points).center().toPoint();
        // The search direction is the midpoint of the segment's angle range, shared by the
        // corner-fit and path stages.
        double angle = (segment.minAngle + segment.maxAngle) / 2.0d;
        double diagonal = segment.diagonal();
        cancelToken.checkCancelled(true);
        ChainRegion cornerQuad = findCorners(bitmap, points, contour, center.toPoint(), angle, diagonal);
        if (cornerQuad != null) {
            quads.add(cornerQuad);
        }
        cancelToken.checkCancelled(true);
        ChainRegion pathQuad = detectQuad(bitmap, segment, angle, contour, markers, cancelToken);
        if (pathQuad != null) {
            // The second pass rebuilds paths from just the four corners of the first pass and
            // keeps only the refined result.
            ChainRegion refinedPathQuad = detectQuad(bitmap, segment, angle, new Curve(new PointList<>(new Point2[]{pathQuad.cornerA, pathQuad.cornerB, pathQuad.cornerC, pathQuad.cornerD})), markers, cancelToken);
            if (refinedPathQuad != null) {
                quads.add(refinedPathQuad);
            }
        }
        cancelToken.checkCancelled(true);
        ChainRegion boundsQuad = quadFromBounds(points, segment, center.toPoint());
        ChainRegion boundsPathQuad = detectQuad(bitmap, segment, angle, new Curve(new PointList<>(new Point2[]{boundsQuad.cornerA, boundsQuad.cornerB, boundsQuad.cornerC, boundsQuad.cornerD})), markers, cancelToken);
        if (boundsPathQuad != null) {
            ChainRegion refinedBoundsQuad = detectQuad(bitmap, segment, angle, new Curve(new PointList<>(new Point2[]{boundsPathQuad.cornerA, boundsPathQuad.cornerB, boundsPathQuad.cornerC, boundsPathQuad.cornerD})), markers, cancelToken);
            if (refinedBoundsQuad != null) {
                quads.add(refinedBoundsQuad);
            }
        }
        return quads;
    }

    /**
     * Fixed to the non-opposite direction of scaleQuad.
     */
    public static ChainRegion expandQuad(ChainRegion quad, double offset) {
        return scaleQuad(quad, offset, false);
    }

    /**
     * Each new corner comes from its old corner, with the diagonal corner as target and its two
     * neighbours as the lines to intersect, so A pairs with C and B with D.
     */
    public static ChainRegion scaleQuad(ChainRegion quad, double offset, boolean opposite) {
        ChainRegion scaled = new ChainRegion();
        intersectLinesAt(quad.cornerA.toPoint(), quad.cornerC.toPoint(), quad.cornerB.toPoint(), quad.cornerD.toPoint(), offset, opposite).copyTo(scaled.cornerA);
        intersectLinesAt(quad.cornerB.toPoint(), quad.cornerD.toPoint(), quad.cornerC.toPoint(), quad.cornerA.toPoint(), offset, opposite).copyTo(scaled.cornerB);
        intersectLinesAt(quad.cornerC.toPoint(), quad.cornerA.toPoint(), quad.cornerB.toPoint(), quad.cornerD.toPoint(), offset, opposite).copyTo(scaled.cornerC);
        intersectLinesAt(quad.cornerD.toPoint(), quad.cornerB.toPoint(), quad.cornerC.toPoint(), quad.cornerA.toPoint(), offset, opposite).copyTo(scaled.cornerD);
        return scaled;
    }

    private static Curve refineContour(Curve contour, PointList<MarkerBox> markers) {
        Point2 center = polygonOf(contour.getPoints()).center().toPoint();
        PointList<Point2> points = contour.getPoints();
        // Reads and writes the same list, so for i above zero the previous neighbour is the point
        // already moved in the step before, while the next neighbour is still unmoved.
        for (int i = 0; i < points.size(); i++) {
            int previous = i == 0 ? points.size() - 1 : i - 1;
            int next = (i + 1) % points.size();
            Point2 previousPoint = points.get(previous).toPoint();
            Point2 nextPoint = points.get(next).toPoint();
            MarkerBox marker = nearestCandidate(markers, points.get(i).toPoint());
            // Mean of the two averaged side lengths of the nearest marker
            double markerSize = ((double) ((length(marker.cornerA.toPoint(), marker.cornerB.toPoint()) + length(marker.cornerA.toPoint(), marker.cornerC.toPoint())) / 2.0f) + (length(marker.cornerA.toPoint(), marker.cornerD.toPoint()) + length(marker.cornerA.toPoint(), marker.anchor.toPoint())) / 2.0f) / 2.0d;
            points.set(i, intersectLines(points.get(i).toPoint(), center.toPoint(), previousPoint.toPoint(), nextPoint.toPoint(), markerSize).toPoint());
        }
        return new Curve(points);
    }

    private static MarkerBox nearestCandidate(PointList<MarkerBox> markers, Point2 point) {
        // Only a strictly smaller squared distance to cornerA replaces the best, so the earliest
        // of equal candidates wins; with no markers the result is null.
        double minDistance = Integer.MAX_VALUE;
        MarkerBox nearest = null;
        for (int i = 0; i < markers.size(); i++) {
            double candidateDistance = distanceSquared(markers.get(i).cornerA.toPoint(), point.toPoint());
            if (candidateDistance < minDistance) {
                minDistance = candidateDistance;
                nearest = markers.get(i);
            }
        }
        return nearest;
    }

    private static ChainRegion validateQuad(Bitmap bitmap, ChainRegion quad) {
        if (quad == null) {
            return null;
        }
        // A corner outside the bitmap rejects the quad before its area is computed.
        if (!isInside(bitmap, quad.cornerA.toPoint()) || !isInside(bitmap, quad.cornerB.toPoint()) || !isInside(bitmap, quad.cornerC.toPoint()) || !isInside(bitmap, quad.cornerD.toPoint())) {
            return null;
        }
        if (area(quad) < 200.0d) {
            return null;
        }
        return quad;
    }

    private static Point2 intersectLines(Point2 point, Point2 target, Point2 first, Point2 second, double offset) {
        return intersectLinesAt(point, target, first, second, offset, false);
    }

    /**
     * Intersects rays from point toward each neighbour and combines the two hits. If the
     * combination lands within 0.001 of point, the direction falls back to the line toward the
     * first neighbour; otherwise it runs from the combined point to point. The result lies at
     * three quarters of offset along that direction, e.g. offset 12 gives 9.
     */
    private static Point2 intersectLinesAt(Point2 point, Point2 target, Point2 first, Point2 second, double offset, boolean opposite) {
        double angle;
        PointF firstHit = intersectRay(new Line(point.toPoint(), first.toPoint()), 10.0d, Point2.asPoint(point).value(), Point2.asPoint(first).value(), true).value();
        PointF combined = valueOf(intersectRay(new Line(point.toPoint(), second.toPoint()), 10.0d, Point2.asPoint(point).value(), Point2.asPoint(second).value(), true).value().value(), firstHit.value()).value();
        if (distance(combined.value(), Point2.asPoint(point).value()) < 0.001d) {
            angle = lineFromAngle(new Line(point.toPoint(), first.toPoint()).angle(), point.toPoint()).angle();
        } else {
            angle = new Line(combined.value(), Point2.asPoint(point).value()).angle();
        }
        return toPoint2(pointAtAngle(angle, 0.75d * offset, Point2.asPoint(point).value(), Point2.asPoint(target).value(), opposite).value());
    }

    private static ChainRegion findCorners(Bitmap bitmap, PointList<Point2> points, Curve contour, Point2 center, double angle, double diagonal) {
        Line mainRay = rayAt(angle, center.toPoint());
        // The cross ray is a right angle, in radians, from the main ray, so the four edges come
        // from two perpendicular directions.
        Line crossRay = rayAt(angle + 1.5707963267948966d, center.toPoint());
        Point2 mainPositive = findExtremePoint(contour.getPoints(), mainRay, true).toPoint();
        Point2 mainNegative = findExtremePoint(contour.getPoints(), mainRay, false).toPoint();
        Point2 crossPositive = findExtremePoint(contour.getPoints(), crossRay, true).toPoint();
        Point2 crossNegative = findExtremePoint(contour.getPoints(), crossRay, false).toPoint();
        Line mainPositiveEdge = findBoundaryRay(contour, mainPositive.toPoint(), mainRay, diagonal);
        Line mainNegativeEdge = findBoundaryRay(contour, mainNegative.toPoint(), mainRay, diagonal);
        // Lines alternate main and cross, so consecutive edges come from perpendicular directions;
        // quadOf may return null, checked next.
        ChainRegion quad = quadOf(mainPositiveEdge, findBoundaryRay(contour, crossPositive.toPoint(), crossRay, diagonal), mainNegativeEdge, findBoundaryRay(contour, crossNegative.toPoint(), crossRay, diagonal));
        if (quad == null) {
            return null;
        }
        return validateQuad(bitmap, quad);
    }

    private static Line findBoundaryRay(Curve contour, Point2 origin, Line direction, double diagonal) {
        int best = -1;
        double bestDistance = 0.0d;
        for (int i = 0; i < contour.getPoints().size(); i++) {
            // A candidate must lie within a twentieth of a half turn of the ray's direction, as
            // seen from origin, and its chord must pass isEdgeClear; among these the farthest by
            // squared distance wins.
            if (!(angleBetween(new Line(origin.toPoint(), contour.getPoints().get(i).toPoint()), direction) > 0.15707963267948966d) && isEdgeClear(contour, origin.toPoint(), contour.getPoints().get(i).toPoint(), diagonal)) {
                double candidateDistance = distanceSquared(origin.toPoint(), contour.getPoints().get(i).toPoint());
                if (candidateDistance > bestDistance) {
                    bestDistance = candidateDistance;
                    best = i;
                }
            }
        }
        // No qualifying point gives a null edge.
        if (best == -1) {
            return null;
        }
        return new Line(origin.toPoint(), contour.getPoints().get(best).toPoint());
    }

    // The edge is clear when all contour points far enough from it lie on one side
    private static boolean isEdgeClear(Curve contour, Point2 start, Point2 end, double diagonal) {
        Line line = new Line(start.toPoint(), end.toPoint());
        List<Double> angles = anglesAlong(contour.getPoints(), line);
        int positive = 0;
        int negative = 0;
        for (int i = 0; i < angles.size(); i++) {
            // Values with magnitude below a quarter of diagonal are ignored; with diagonal 40,
            // anything under 10 in size is skipped, and an exact zero never counts on either side.
            if (!(abs(angles.get(i).doubleValue()) < diagonal / 4.0d)) {
                if (angles.get(i).doubleValue() > 0.0d) {
                    positive++;
                }
                if (angles.get(i).doubleValue() < 0.0d) {
                    negative++;
                }
                // Stops as soon as both signs have been seen.
                if (negative != 0 && positive != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private static ChainRegion detectQuad(Bitmap bitmap, AngledSegment segment, double angle, Curve contour, PointList<MarkerBox> markers, CancelToken cancelToken) {
        // The contour is refined against the markers before paths are built; a null pair means no
        // quad.
        Pair paths = CurveBuilder.buildPathPair(bitmap, segment, angle, refineContour(contour, markers), cancelToken);
        if (paths == null) {
            return null;
        }
        // Edges are the first and last lines of each path list, alternating between the two lists.
        return validateQuad(bitmap, quadOf((Line) ((PointList) paths.first).get(0), (Line) ((PointList) paths.second).get(0), (Line) ((PointList) paths.first).get(((PointList) paths.first).size() - 1), (Line) ((PointList) paths.second).get(((PointList) paths.second).size() - 1)));
    }

    public static ChainRegion quadFromBounds(PointList<Point2> points, AngledSegment segment, Point2 center) {
        // Both rays are turned by an eighth of a turn from the segment's bounding angles and pass
        // through the given centre.
        Line firstRay = rayAt(segment.minAngle + 0.7853981633974483d, center.toPoint());
        Line secondRay = rayAt(segment.maxAngle + 0.7853981633974483d, center.toPoint());
        Point2 firstPositive = findExtremePoint(points, firstRay, true).toPoint();
        Point2 firstNegative = findExtremePoint(points, firstRay, false).toPoint();
        Point2 secondPositive = findExtremePoint(points, secondRay, true).toPoint();
        Point2 secondNegative = findExtremePoint(points, secondRay, false).toPoint();
        // Each edge passes through an extreme point, keeping the angle of the ray it was measured
        // along, so opposite edges are parallel.
        Line firstPositiveEdge = rayAt(firstRay.angle(), firstPositive.toPoint());
        Line firstNegativeEdge = rayAt(firstRay.angle(), firstNegative.toPoint());
        Line secondPositiveEdge = rayAt(secondRay.angle(), secondPositive.toPoint());
        // Edge order alternates the two ray directions, as quadOf receives them in findCorners.
        return quadOf(firstPositiveEdge, rayAt(secondRay.angle(), secondNegative.toPoint()), firstNegativeEdge, secondPositiveEdge);
    }

    // Returns the point farthest from the line on the requested side, or (-1, -1) when there is none
    private static Point2 findExtremePoint(PointList<Point2> points, Line direction, boolean positiveSide) {
        int best = -1;
        double bestDistance = 0.0d;
        for (int i = 0; i < points.size(); i++) {
            double projection = projectionOf(points.get(i).toPoint(), direction);
            // The positive side keeps projections of zero or above and the negative side zero or
            // below; a zero projection is never chosen, since its absolute value cannot exceed the
            // starting best of zero.
            if ((!(projection < 0.0d) || !positiveSide) && (!(projection > 0.0d) || positiveSide)) {
                double absolute = abs(projection);
                if (absolute > bestDistance) {
                    best = i;
                    bestDistance = absolute;
                }
            }
        }
        if (best == -1) {
            return new Point2(-1, -1);
        }
        return points.get(best);
    }
}
