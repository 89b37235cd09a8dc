/*
 * Finds corner-like junctions where two line segments cross at close to a right angle, and returns
 * each as a Chain of the two segments, the crossing point and the far end of each leg. All segment
 * endpoints go into a point index. Each segment then queries that index around both of its ends
 * for neighbours, and each pair must pass a length-ratio test, an intersection test and an angle
 * test. Because every pair can be reached from either segment and from either end, the raw list is
 * passed through removeDuplicateJunctions before it is returned.
 */
package com.belvovio.parser.internal.contour.filter;

import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Segment;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Intersection;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.vision.imaging.core.internal.math.MathHelper;
import com.belvovio.parser.internal.vision.imaging.core.internal.drawing.Point2;
import com.belvovio.parser.internal.vision.imaging.core.internal.spatial.SpatialIndex;
import com.belvovio.parser.internal.vision.imaging.core.internal.spatial.PointIndex;
import com.belvovio.parser.internal.vision.imaging.core.internal.collections.SegmentMap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects junctions (corner-like features) in a collection of dashes.
 */
public class JunctionFinder {

    /**
     * Thresholds used when pairing segments into junctions.
     */
    static class JunctionParams {
        /**
         * minLength, maxLength and ratio together set the search radius around each segment end;
         * see findJunctionsWith.
         */
        public float minLength = 5.0f;
        public float maxLength = 20.0f;
        public float ratio = 0.2f;
        public float maxDistance = 4.5f;
        /**
         * π/18 radians, i.e. 10 degrees of allowed departure from a right angle.
         */
        public float maxAngle = 0.17453292F;
    }

    //region Public hooks

    public static List<Chain> findJunctions(List<Segment> segments, CancelToken cancel) {
        return findJunctionsWith(segments, new JunctionParams(), cancel);
    }

    public static List<Chain> findJunctionsWith(List<Segment> segments, JunctionParams params,
            CancelToken cancel) {
        List<Chain> found = new ArrayList<Chain>();
        List<IndexEntry> indexItems = IndexEntry.fromSegments(segments);
        SpatialIndex<IndexEntry> index = new PointIndex<IndexEntry>(indexItems);

        for (int i = 0; i < segments.size(); ++i) {
            // Cancellation is checked once per outer segment, not per candidate pair.
            cancel.checkCancelled(true);
            Segment seg = segments.get(i);
            double lengthA = Geometry.distance(seg.edge.start, seg.edge.end);
            // The window scales with the segment's length and is clamped to [minLength,
            // maxLength]. For example, a 50-pixel segment gives 50 × 0.2 = 10, so the window is
            // 10; a 10-pixel segment gives 2, which is raised to 5.
            float windowSize = (float) MathHelper.max(
                    params.minLength,
                    MathHelper.min(params.maxLength, lengthA * params.ratio));
            List<IndexEntry> candidates = index.query(seg.edge.start, windowSize + 1.0f);
            // Results from both ends are appended without deduplication, so a neighbour near both
            // ends appears twice; the duplicate chains are dropped later.
            candidates.addAll(index.query(seg.edge.end, windowSize + 1.0f));

            for (int j = 0; j < candidates.size(); ++j) {
                Segment neighbour = candidates.get(j).segment;
                if (neighbour == seg) continue;

                double lengthB = Geometry.distance(neighbour.edge.start, neighbour.edge.end);
                double ratio = MathHelper.max(lengthA, lengthB) / MathHelper.min(lengthA, lengthB);
                // params.maxDistance bounds the longer-to-shorter length ratio. Lengths 50 and 10
                // give 5 > 4.5 and are skipped. A zero-length neighbour gives an infinite ratio
                // and is skipped too.
                if (params.maxDistance < ratio) continue;

                Intersection meeting = Geometry.intersectSegments(
                        seg.edge.start, seg.edge.end,
                        neighbour.edge.start, neighbour.edge.end);
                if (meeting == null) continue;

                Point2 nearestA = ContourUtils.farthestEndPoint(meeting.point2(), seg.edge).copy();
                Point2 nearestB = ContourUtils.farthestEndPoint(meeting.point2(), neighbour.edge).copy();

                // The angle is taken at the crossing point between the two far ends, so a
                // perpendicular pair gives 0 here.
                double angle = MathHelper.abs(Math.PI / 2.0
                        - Geometry.angle(meeting.point2(), nearestA, nearestB));
                if (params.maxAngle < angle) continue;

                Point2 legA = nearestA.copy();
                Point2 legB = nearestB.copy();
                // set copies the receiver into its argument, so these two calls exchange legA and
                // legB when the legs are not in clockwise order.
                if (!Geometry.isClockwise(meeting.point2(), legA, legB)) {
                    nearestB.set(legA);
                    nearestA.set(legB);
                }

                // Each leg is attributed to whichever of the two segments has an endpoint closest
                // to it.
                Segment leftSeg = nearestSegment(legA.copy(), new Segment[] { seg, neighbour });
                Segment rightSeg = nearestSegment(legB.copy(), new Segment[] { seg, neighbour });
                found.add(new Chain(leftSeg, rightSeg,
                        meeting.point2().copy(),
                        legA.copy(), legB.copy()));
            }
        }

        return removeDuplicateJunctions(found);
    }

    //endregion

    //region Internal helpers

    protected static Segment nearestSegment(Point2 point, Segment[] candidates) {
        // Falls back to the first candidate. On a tie, the earlier candidate wins because only a
        // strictly smaller distance replaces the best.
        Segment best = candidates[0];
        double bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < candidates.length; ++i) {
            Segment candidate = candidates[i];
            double d0 = MathHelper.min(
                    Geometry.distance(point, candidate.edge.start),
                    Geometry.distance(point, candidate.edge.end));
            if (d0 < bestDistance) {
                bestDistance = d0;
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Keeps the first chain for each (leftSegment, rightSegment) pair, compared by reference, and
     * preserves input order. Chains with the two segments in swapped roles are distinct keys and
     * both survive.
     */
    protected static List<Chain> removeDuplicateJunctions(List<Chain> junctions) {
        List<Chain> result = new ArrayList<Chain>();
        SegmentMap byLeft = new SegmentMap<>();
        for (int i = 0; i < junctions.size(); ++i) {
            Chain candidate = junctions.get(i);
            List<Chain>[] slot = new List[] { null };
            boolean isMissing = !byLeft.tryGet(candidate.leftSegment, slot);
            List<Chain> bucket = slot[0];
            if (isMissing) {
                bucket = new ArrayList<Chain>();
                byLeft.put(candidate.leftSegment, bucket);
            }
            boolean alreadyKnown = false;
            for (int j = 0; j < bucket.size(); ++j) {
                if (bucket.get(j).rightSegment != candidate.rightSegment) continue;
                alreadyKnown = true;
                break;
            }
            if (alreadyKnown) continue;
            bucket.add(candidate);
            result.add(candidate);
        }
        return result;
    }

    //endregion
}
