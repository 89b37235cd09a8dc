/*
 * Builds a set of offset contours from a polygon tree, then moves their segment ends and vertices
 * so that segments and vertex edges stop crossing one another. The constructor gathers each closed
 * polygon into a Contour and measures the median free ray length over all segments. It then runs
 * its passes in a fixed order: trim segment ends at edges, cap lengths at the median, end each
 * contour, smooth vertices between a min and a max bound, and pull flagged vertices inward until
 * nothing moves. Segments and vertices are reached through flat views that walk the shared
 * contours list live, so each pass sees what earlier passes wrote. Every nested loop pairs one
 * item with the edges formed by consecutive items of every contour, wrapping from the last item
 * back to the first.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.chart.render.core.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.core.internal.diagnostics.Debug;
import com.belvovio.parser.internal.chart.render.core.internal.typeutils.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import java.util.Iterator;

/**
 * Iterating an instance yields the contours themselves, while the segment and vertex views flatten
 * all contours into one sequence.
 */
class ProcessedContour implements CacheCollection<Contour> {

    /**
     * Filled only by collectContours during construction; both helper views hold this same list
     * rather than a copy.
     */
    private GenericList<Contour> contours = new GenericList<Contour>();

    /**
     * Returns a new view on each call; its iterator reads the contours' current segment lists, so
     * edits made by one pass are seen by the next.
     */
    public final CacheCollection<Segment> getSegments() {
        return new SegmentCollection(contours);
    }

    /**
     * Like getSegments, a fresh view over the live vertex lists of every contour, in contour
     * order.
     */
    public final CacheCollection<Vertex> getVertices() {
        return new VertexCollection(contours);
    }

    /**
     * The median is taken from the untouched segments, and the fine passes use one percent of it:
     * a median of 20 gives eps 0.2 for trimming, relaxing and crossing removal, while 20 itself
     * caps every segment length.
     */
    public ProcessedContour(Polygon polygon, float offset) {
        collectContours(polygon, offset);
        // Reached when no polygon in the tree is closed, since only closed polygons become
        // contours.
        if (contours.size() == 0) {
            throw new SerializationException2("Invalid data in the ProcessedContour.");
        }

        float median_scale = medianLength();
        trimIntersections(median_scale / 100.0F);
        clampDistances(median_scale);
        // Runs after all segment ends are settled and before the first vertex pass reads vertex
        // data.
        finalizeContours();
        smoothVertices();
        relaxVertices(median_scale / 100.0F);
        resolveCrossings(median_scale / 100.0F);
    }

    /**
     * Depth first, parent before children; an open polygon is skipped but its children are still
     * visited, and the same sign reaches every level.
     */
    private void collectContours(Polygon polygon, float sign) {
        if (polygon.isClosed()) {
            contours.addItem(new Contour(polygon, sign));
        }

        Iterator<Polygon> enumerator = polygon.getChildren().getIterator();
        try {
            while (enumerator.hasNext()) {
                Polygon child_poly = enumerator.next();
                collectContours(child_poly, sign);
            }
        } finally {
            // The iterator is disposed in the finally block only when it implements Disposable,
            // even if the loop throws; every loop in this class repeats this pattern.
            if (TypeHelper.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    private void finalizeContours() {
        Iterator<Contour> enumerator = contours.getIterator();
        try {
            while (enumerator.hasNext()) {
                Contour cnt = enumerator.next();
                cnt.endContour();
            }
        } finally {
            if (TypeHelper.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    /**
     * Two phases: first each segment end is pulled back from the contour edges it reaches, then
     * ends are shortened until the end-to-end edges no longer cross any start-to-start edge.
     */
    private void trimIntersections(float eps) {
        Iterator<Segment> outerSegIter = getSegments().getEnumerator();
        try {
            while (outerSegIter.hasNext()) {
                Segment segment = outerSegIter.next();
                // Iterate again over all the contours and segments
                Iterator<Contour> isSegIter = contours.getIterator();
                try {
                    while (isSegIter.hasNext()) {
                        Contour cnt = isSegIter.next();

                        GenericList<Segment> inner_segs = cnt.getSegments();
                        for (int i2 = 0; i2 < inner_segs.size(); i2++) {
                            Segment inner_segment = inner_segs.get_Item(i2);
                            // The modulo closes the ring, so the last segment pairs with the first
                            // to form the closing edge.
                            Segment inner_segment_next = inner_segs.get_Item((i2 + 1) % inner_segs.size());

                            // An edge built from this segment's own start would meet it at that
                            // start, so edges touching the segment are skipped.
                            if (segment == inner_segment || segment == inner_segment_next) {
                                continue;
                            }

                            Vector2 point = new Vector2();
                            // The ray is extended by eps past the end so an edge lying just beyond
                            // the end still counts as hit.
                            Vector2 delta = Vector2.scale(segment.getDirection(), eps).copy();
                            // holder for the intersection point written by segmentIntersection
                            Vector2[] pointRef = {point};
                            boolean intersects = GeometryUtils.segmentIntersection(segment.getStart().copy(),
                                    Vector2.add(segment.getEnd(), delta).copy(), inner_segment.getStart().copy(),
                                    inner_segment_next.getStart().copy(), pointRef);
                            // segmentIntersection writes its result through the one-element array,
                            // and it is copied back here before use.
                            pointRef[0].copyTo(point);
                            if (intersects) {
                                // The end lands eps short of the hit; with eps 0.05 and a hit at
                                // distance 3 along a unit direction, the new length is 2.95. Later
                                // edges are then tested against this shorter segment.
                                segment.setEnd(Vector2.subtract(point, delta).copy());
                            }
                        }
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(isSegIter, Disposable.class)) {
                        ((Disposable) isSegIter).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(outerSegIter, Disposable.class)) {
                ((Disposable) outerSegIter).dispose();
            }
        }

        // Second phase: each start-to-start edge is tested against every end-to-end edge of all
        // contours.
        Iterator<Contour> oic_iter = contours.getIterator();
        try {
            while (oic_iter.hasNext()) {
                Contour cnt = oic_iter.next();
                GenericList<Segment> outer_segs = cnt.getSegments();
                for (int i = 0; i < outer_segs.size(); i++) {
                    Segment outer_segment = outer_segs.get_Item(i);
                    Segment outer_segment_next = outer_segs.get_Item((i + 1) % outer_segs.size());

                    // Iterate again over all the contours and segments
                    Iterator<Contour> is_iter = contours.getIterator();
                    try {
                        while (is_iter.hasNext()) {
                            Contour inner_cnt = is_iter.next();

                            GenericList<Segment> inner_segs = inner_cnt.getSegments();
                            for (int i2 = 0; i2 < inner_segs.size(); i2++) {
                                Segment inner_segment = inner_segs.get_Item(i2);
                                Segment inner_segment_next = inner_segs.get_Item((i2 + 1) % inner_segs.size());

                                // Pairs sharing any segment touch by construction, so they are not
                                // tested.
                                if (outer_segment == inner_segment || outer_segment == inner_segment_next
                                        || outer_segment_next == inner_segment
                                        || outer_segment_next == inner_segment_next) {
                                    continue;
                                }

                                Vector2 point = new Vector2();
                                Vector2[] pointRef = {point};
                                // Ends are read again on every test, so each shortening below is
                                // checked before the next one.
                                while (GeometryUtils.segmentIntersection(
                                        inner_segment.getEnd().copy(), inner_segment_next.getEnd().copy(),
                                        outer_segment.getStart().copy(), outer_segment_next.getStart().copy(),
                                        pointRef)) {
                                    Segment shorten_segment;
                                    // The longer of the two segments loses eps; on equal lengths
                                    // the next segment is the one shortened.
                                    if (inner_segment.getLength() > inner_segment_next.getLength()) {
                                        shorten_segment = inner_segment;
                                    } else {
                                        shorten_segment = inner_segment_next;
                                    }
                                    float new_len = shorten_segment.getLength() - eps;

                                    // Stops rather than flip the end behind the start when less
                                    // than eps of length remains.
                                    if (new_len < 0) {
                                        break;
                                    } else {
                                        Vector2 new_end = Vector2.add(shorten_segment.getStart(),
                                                Vector2.scale(shorten_segment.getDirection(), new_len)).copy();
                                        // When eps is tiny next to the coordinates, start plus
                                        // direction times the new length can round to the same
                                        // float end; without this check the loop would never end.
                                        if (shorten_segment.getEnd().getX() == new_end.getX()
                                                && shorten_segment.getEnd().getY() == new_end.getY()) {
                                            break;
                                        }
                                        shorten_segment.setEnd(new_end.copy());
                                    }
                                }
                            }
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(is_iter, Disposable.class)) {
                            ((Disposable) is_iter).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(oic_iter, Disposable.class)) {
                ((Disposable) oic_iter).dispose();
            }
        }
    }

    /**
     * Each vertex gets a min bound and a max bound along its own segment, and its position is
     * placed between them.
     */
    private void smoothVertices() {
        CacheCollection<Vertex> vertices = getVertices();

        // Two rounds; min and max are reset from the segment end at the start of each.
        for (int i = 0; i < 2; i++) {
            // Find minimal points
            Iterator<Vertex> vertexIter = vertices.getEnumerator();
            try {
                while (vertexIter.hasNext()) {
                    Vertex vertex = vertexIter.next();
                    // Asserts that every vertex is fixed before its bounds are computed.
                    Debug.check(vertex.isFixed());

                    // The min bound starts at the segment end and is clipped back at each
                    // end-to-end edge its ray crosses.
                    vertex.setMin(vertex.getSegment().getEnd().copy());

                    // Iterate again over the contours and segments
                    Iterator<Contour> isc_iter = contours.getIterator();
                    try {
                        while (isc_iter.hasNext()) {
                            Contour inner_seg_cnt = isc_iter.next();

                            GenericList<Vertex> inner_vertices = inner_seg_cnt.getVertices();
                            for (int i2 = 0; i2 < inner_vertices.size(); i2++) {
                                Vertex inner_seg = inner_vertices.get_Item(i2);
                                Vertex inner_seg_next = inner_vertices.get_Item((i2 + 1) % inner_vertices.size());

                                // Edges that include this vertex would meet its segment at its own
                                // end, so they are skipped.
                                if (vertex == inner_seg || vertex == inner_seg_next) {
                                    continue;
                                }

                                Vector2 point = new Vector2();
                                Vector2[] pointRef = {point};
                                boolean intersects = GeometryUtils.segmentIntersection(
                                        vertex.getSegment().getStart().copy(), vertex.getMin().copy(),
                                        inner_seg.getSegment().getEnd().copy(),
                                        inner_seg_next.getSegment().getEnd().copy(), pointRef);
                                pointRef[0].copyTo(point);
                                if (intersects) {
                                    // Each hit shortens the ray, so later tests only find
                                    // crossings nearer the start.
                                    vertex.setMin(point.copy());
                                }
                            }
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(isc_iter, Disposable.class)) {
                            ((Disposable) isc_iter).dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(vertexIter, Disposable.class)) {
                    ((Disposable) vertexIter).dispose();
                }
            }

            // Runs only after every vertex has a min, because each max is clipped against the
            // edges joining other vertices' mins.
            vertexIter = vertices.getEnumerator();
            try {
                while (vertexIter.hasNext()) {
                    Vertex vertex = vertexIter.next();
                    Debug.check(vertex.isFixed());

                    vertex.setMax(vertex.getSegment().getEnd().copy());

                    Iterator<Contour> isc_iter = contours.getIterator();

                    try {
                        while (isc_iter.hasNext()) {
                            Contour inner_seg_cnt = isc_iter.next();

                            GenericList<Vertex> inner_vertices = inner_seg_cnt.getVertices();
                            for (int i2 = 0; i2 < inner_vertices.size(); i2++) {
                                Vertex inner_seg = inner_vertices.get_Item(i2);
                                Vertex inner_seg_next = inner_vertices.get_Item((i2 + 1) % inner_vertices.size());

                                if (vertex == inner_seg || vertex == inner_seg_next) {
                                    continue;
                                }

                                Vector2 point = new Vector2();
                                Vector2[] pointRef = {point};
                                boolean intersects = GeometryUtils.segmentIntersection(
                                        vertex.getSegment().getStart().copy(), vertex.getMax().copy(),
                                        inner_seg.getMin().copy(), inner_seg_next.getMin().copy(), pointRef);
                                pointRef[0].copyTo(point);
                                if (intersects) {
                                    vertex.setMax(point.copy());
                                }
                            }
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(isc_iter, Disposable.class)) {
                            ((Disposable) isc_iter).dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(vertexIter, Disposable.class)) {
                    ((Disposable) vertexIter).dispose();
                }
            }

            vertexIter = vertices.getEnumerator();
            try {
                while (vertexIter.hasNext()) {
                    Vertex vertex = vertexIter.next();
                    // Position lies 60 percent of the way from min to max; min (0,0) and max
                    // (10,0) give (6,0).
                    float factor = 0.6F;
                    vertex.setPosition(Vector2.add(Vector2.scale(vertex.getMin(),
                            (1.0F - factor)), Vector2.scale(vertex.getMax(), factor)).copy().copy());
                }
            } finally {
                if (TypeHelper.isInstanceOf(vertexIter, Disposable.class)) {
                    ((Disposable) vertexIter).dispose();
                }
            }
        }
    }

    /**
     * Flags each vertex whose own segment crosses an end-to-end edge of other vertices, pulls the
     * flagged ones inward by eps, and repeats until a pass moves nothing.
     */
    private void relaxVertices(float eps) {
        Iterator<Vertex> vertexIter = getVertices().getEnumerator();
        try {
            while (vertexIter.hasNext()) {
                Vertex v = vertexIter.next();
                // Flags start cleared; afterwards moveVertices clears each flag it handles.
                v.setVisited(false);
            }
        } finally {
            if (TypeHelper.isInstanceOf(vertexIter, Disposable.class)) {
                ((Disposable) vertexIter).dispose();
            }
        }

        boolean vs_moved;
        do {
            vertexIter = getVertices().getEnumerator();
            try {
                while (vertexIter.hasNext()) {
                    Vertex vertex = vertexIter.next();
                    Segment segment = vertex.getSegment();

                    // Iterate again over the contours and segments
                    Iterator<Contour> cnt_iter = contours.getIterator();
                    try {
                        while (cnt_iter.hasNext()) {
                            Contour inner_seg_cnt = cnt_iter.next();

                            GenericList<Vertex> inner_vertices = inner_seg_cnt.getVertices();
                            for (int i2 = 0; i2 < inner_vertices.size(); i2++) {
                                Vertex inner_vertex = inner_vertices.get_Item(i2);
                                Vertex inner_vertex_next = inner_vertices.get_Item((i2 + 1) % inner_vertices.size());

                                if (vertex == inner_vertex || vertex == inner_vertex_next) {
                                    continue;
                                }

                                Segment inner_segment = inner_vertex.getSegment();
                                Segment inner_segment_next = inner_vertex_next.getSegment();

                                Vector2 point = new Vector2();
                                Vector2[] pointRef = {point};
                                // The whole segment, start to end, is tested against the edge
                                // joining two other vertices' segment ends.
                                boolean intersects = GeometryUtils.segmentIntersection(segment.getStart().copy(),
                                        segment.getEnd().copy(), inner_segment.getEnd().copy(),
                                        inner_segment_next.getEnd().copy(), pointRef);
                                pointRef[0].copyTo(point);
                                if (intersects) {
                                    vertex.setVisited(true);
                                    // Leaves only the current contour's loop; the remaining
                                    // contours are still scanned, but the flag is already set.
                                    break;
                                }
                            }
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(cnt_iter, Disposable.class)) {
                            ((Disposable) cnt_iter).dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(vertexIter, Disposable.class)) {
                    ((Disposable) vertexIter).dispose();
                }
            }

            // The loop ends once no flagged vertex has more than eps of length left, so it relies
            // on each move shortening the length read on the next pass.
            vs_moved = moveVertices(eps);
        } while (vs_moved);
    }

    /**
     * Looks for crossings between end-to-end edges of different vertex pairs, flags all four
     * vertices of a crossing, pulls flagged vertices inward by eps, and repeats until nothing
     * moves.
     */
    private void resolveCrossings(float eps) {
        Iterator<Vertex> vertexIter = getVertices().getEnumerator();
        try {
            while (vertexIter.hasNext()) {
                Vertex v = vertexIter.next();
                v.setVisited(false);
            }
        } finally {
            if (TypeHelper.isInstanceOf(vertexIter, Disposable.class)) {
                ((Disposable) vertexIter).dispose();
            }
        }

        boolean vs_moved;
        do {
            Iterator<Contour> cnt_iter = contours.getIterator();
            try {
                while (cnt_iter.hasNext()) {
                    Contour cnt = cnt_iter.next();

                    GenericList<Vertex> vertices = cnt.getVertices();
                    for (int i = 0; i < vertices.size(); i++) {
                        Vertex vertex = vertices.get_Item(i);
                        Vertex vertex_next = vertices.get_Item((i + 1) % vertices.size());

                        // A pair already flagged in this round is moved anyway, so testing it
                        // again would add nothing.
                        if (vertex.isVisited() && vertex_next.isVisited()) {
                            continue;
                        }

                        Segment segment = vertex.getSegment();
                        Segment segment_next = vertex_next.getSegment();

                        boolean active_found = false;

                        // Iterate over the contours and segments
                        Iterator<Contour> isc_iter = contours.getIterator();
                        try {
                            while (isc_iter.hasNext()) {
                                Contour inner_seg_cnt = isc_iter.next();

                                GenericList<Vertex> inner_vertices = inner_seg_cnt.getVertices();
                                for (int i2 = 0; i2 < inner_vertices.size(); i2++) {
                                    Vertex inner_vertex = inner_vertices.get_Item(i2);
                                    Vertex inner_vertex_next = inner_vertices.get_Item((i2 + 1) % inner_vertices.size());

                                    // Edges that share either vertex meet at that vertex, so they
                                    // are not treated as crossings.
                                    if (vertex == inner_vertex || vertex == inner_vertex_next
                                            || vertex_next == inner_vertex || vertex_next == inner_vertex_next) {
                                        continue;
                                    }

                                    Segment inner_segment = inner_vertex.getSegment();
                                    Segment inner_segment_next = inner_vertex_next.getSegment();

                                    Vector2 point = new Vector2();
                                    Vector2[] pointRef = {point};
                                    boolean intersects = GeometryUtils.segmentIntersection(segment.getEnd().copy(),
                                            segment_next.getEnd().copy(), inner_segment.getEnd().copy(),
                                            inner_segment_next.getEnd().copy(), pointRef);
                                    pointRef[0].copyTo(point);
                                    if (intersects) {
                                        // All four endpoints are flagged so both crossing edges
                                        // shrink toward their starts.
                                        vertex.setVisited(true);
                                        vertex_next.setVisited(true);
                                        inner_vertex.setVisited(true);
                                        inner_vertex_next.setVisited(true);

                                        active_found = true;
                                        break;
                                    }
                                }

                                // One crossing per outer pair is enough; the search stops at the
                                // first hit.
                                if (active_found) {
                                    break;
                                }
                            }
                        } finally {
                            if (TypeHelper.isInstanceOf(isc_iter, Disposable.class)) {
                                ((Disposable) isc_iter).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(cnt_iter, Disposable.class)) {
                    ((Disposable) cnt_iter).dispose();
                }
            }

            vs_moved = moveVertices(eps);
        } while (vs_moved);
    }

    /**
     * Moves each flagged vertex eps back along its segment and reports whether any vertex actually
     * moved.
     */
    private boolean moveVertices(float eps) {
        boolean vs_moved = false;

        Iterator<Vertex> vertexIter = getVertices().getEnumerator();
        try {
            while (vertexIter.hasNext()) {
                Vertex vertex = vertexIter.next();
                if (!vertex.isVisited()) {
                    continue;
                }
                // The flag is cleared before the length check, so a vertex too short to move is
                // not flagged again until a later scan sets it.
                vertex.setVisited(false);

                Segment segment = vertex.getSegment();
                float in_len = segment.getLength() - eps;
                // A segment of length 2 with eps 0.5 places the vertex 1.5 along the direction;
                // with length 0.5 or less the vertex stays put and does not count as moved.
                if (in_len > 0) {
                    vertex.setPosition(Vector2.add(segment.getStart(),
                            Vector2.scale(segment.getDirection(), in_len)).copy().copy());
                    vs_moved = true;
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(vertexIter, Disposable.class)) {
                ((Disposable) vertexIter).dispose();
            }
        }

        return vs_moved;
    }

    /**
     * For each segment, casts a long ray from its start, clips it at the nearest contour edge, and
     * returns the median of these distances.
     */
    private float medianLength() {
        GenericList<Float> lengths = new GenericList<Float>();

        Iterator<Segment> segmentIter = getSegments().getEnumerator();
        try {
            while (segmentIter.hasNext()) {
                Segment segment = segmentIter.next();

                // The far point stands for an unbounded ray; its distance is kept when no edge is
                // hit.
                Vector2 point = Vector2.add(segment.getStart(), Vector2.scale(segment.getDirection(), 99999.99F))
                        .copy();

                // Iterate again over the segments
                Iterator<Contour> cntIter = contours.getIterator();
                try {
                    while (cntIter.hasNext()) {
                        Contour inner_seg_cnt = cntIter.next();

                        GenericList<Segment> inner_segments = inner_seg_cnt.getSegments();
                        for (int i2 = 0; i2 < inner_segments.size(); i2++) {
                            Segment inner_segment = inner_segments.get_Item(i2);
                            Segment inner_segment_next = inner_segments.get_Item((i2 + 1) % inner_segments.size());

                            if (segment == inner_segment || segment == inner_segment_next) {
                                continue;
                            }

                            Vector2 inner_point = new Vector2();
                            Vector2[] pointRef = {inner_point};
                            boolean intersects = GeometryUtils.segmentIntersection(segment.getStart().copy(),
                                    point.copy(), inner_segment.getStart().copy(),
                                    inner_segment_next.getStart().copy(), pointRef);
                            pointRef[0].copyTo(inner_point);
                            if (intersects) {
                                // Each hit shortens the ray, so once all edges are tested the
                                // point is the nearest crossing found.
                                inner_point.copyTo(point);
                            }
                        }
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(cntIter, Disposable.class)) {
                        ((Disposable) cntIter).dispose();
                    }
                }

                float length = Vector2.subtract(point, segment.getStart()).length();
                lengths.addItem(length);
            }
        } finally {
            if (TypeHelper.isInstanceOf(segmentIter, Disposable.class)) {
                ((Disposable) segmentIter).dispose();
            }
        }

        lengths.sort();

        // Odd counts return the middle value; for sorted lengths 1, 2, 3, 4 the index is 2 and the
        // result is (3 + 2) / 2 = 2.5.
        int median_ix = lengths.size() / 2;
        if (lengths.size() % 2 == 1) {
            return lengths.get_Item(median_ix);
        } else {
            return (lengths.get_Item(median_ix) + lengths.get_Item(median_ix - 1)) / 2;
        }
    }

    /**
     * Caps each segment at eps by moving its end toward the start; with eps 20, a segment of
     * length 35 ends at start plus direction times 20, and a segment of length 12 is left alone.
     */
    private void clampDistances(float eps) {
        Iterator<Segment> segmentIter = getSegments().getEnumerator();
        try {
            while (segmentIter.hasNext()) {
                Segment segment = segmentIter.next();
                if (segment.getLength() > eps) {
                    segment.setEnd(Vector2.add(segment.getStart(),
                            Vector2.scale(segment.getDirection(), eps)).copy());
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(segmentIter, Disposable.class)) {
                ((Disposable) segmentIter).dispose();
            }
        }
    }

    @Override
    public final GenericEnumerator<Contour> getEnumerator() {
        // Contours are yielded in the order collectContours added them, parents before their
        // children.
        return contours.getIterator();
    }

    public final ContourBuilder getStartPoint() {
        // Takes the owner of the first contour's polygon, or null when there are no contours.
        return contours.size() > 0 ? contours.get_Item(0).getPolygon().getOwner() : null;
    }

    public final boolean isEmpty() {
        // The constructor throws on zero contours, so a fully built instance returns false here.
        return contours.size() == 0;
    }

    @Override
    public Enumerator getNonGenericEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    /**
     * A view that creates a fresh flattening iterator over all contours' vertices on each request.
     */
    private static class VertexCollection implements CacheCollection<Vertex> {

        private CacheCollection<Contour> contours;

        public VertexCollection(CacheCollection<Contour> contours) {
            this.contours = contours;
        }

        @Override
        public final GenericEnumerator<Vertex> getEnumerator() {
            return new VertexIterator(contours);
        }

        @Override
        public Enumerator getNonGenericEnumerator() {
            return getEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getEnumerator();
        }
    }

    /**
     * Walks the contours one by one and hands out each contour's vertices in turn.
     */
    private static class VertexIterator implements GenericEnumerator {

        private GenericEnumerator<Vertex> vertexIter;
        private GenericEnumerator<Contour> contourIter;

        public VertexIterator(CacheCollection<Contour> contourCollection) {
            if (contourCollection == null) {
                throw new ArgumentNullException("contourCollection");
            }

            contourIter = contourCollection.getEnumerator();
        }

        @Override
        public final boolean hasNext() {
            // Stays on the current contour while it still has vertices left.
            if (vertexIter != null && vertexIter.hasNext()) {
                return true;
            }

            // Moves to the next contour and returns true as soon as one exists, so it relies on
            // every contour having at least one vertex.
            if (contourIter.hasNext()) {
                Contour current = contourIter.next();
                vertexIter = current.getVertices().getIterator().getEnumerator();
                vertexIter.hasNext();
                return true;
            }

            return false;
        }

        @Override
        public final void reset() {
            vertexIter = null;
            // Clearing the inner iterator makes the next hasNext start again from the first
            // contour.
            contourIter.reset();
        }

        /**
         * Returns null until hasNext has been called once, so callers must call hasNext before
         * next.
         */
        public final Vertex nextVertex() {
            return vertexIter != null ? vertexIter.next() : null;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextVertex();
        }
    }

    /**
     * Same as VertexCollection, but over each contour's segments.
     */
    private static class SegmentCollection implements CacheCollection<Segment> {

        private CacheCollection<Contour> contours;

        public SegmentCollection(CacheCollection<Contour> contours) {
            this.contours = contours;
        }

        @Override
        public final GenericEnumerator<Segment> getEnumerator() {
            return new SegmentIterator(contours);
        }

        @Override
        public Enumerator getNonGenericEnumerator() {
            return getEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getEnumerator();
        }
    }

    /**
     * Flattens the segments of all contours in the same way VertexIterator flattens vertices.
     */
    private static class SegmentIterator implements GenericEnumerator {

        private GenericEnumerator<Segment> segmentIter;
        private GenericEnumerator<Contour> contourIter;

        public SegmentIterator(CacheCollection<Contour> contourCollection) {
            if (contourCollection == null) {
                throw new ArgumentNullException("contourCollection");
            }

            contourIter = contourCollection.getEnumerator();
        }

        @Override
        public final boolean hasNext() {
            if (segmentIter != null && segmentIter.hasNext()) {
                return true;
            }

            // Returns true as soon as another contour exists, relying on each contour having at
            // least one segment.
            if (contourIter.hasNext()) {
                Contour current = contourIter.next();
                segmentIter = current.getSegments().getIterator().getEnumerator();
                segmentIter.hasNext();
                return true;
            }

            return false;
        }

        @Override
        public final void reset() {
            segmentIter = null;
            contourIter.reset();
        }

        /**
         * Returns null until hasNext has run once, so the hasNext-then-next order is required here
         * too.
         */
        public final Segment nextSegment() {
            return segmentIter != null ? segmentIter.next() : null;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextSegment();
        }
    }
}
