package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

import com.belvovio.parser.internal.core.rendering.imaging.system.analysis.NodeList;
import com.belvovio.parser.internal.core.rendering.imaging.system.analysis.NodeLists;
import com.belvovio.parser.internal.core.rendering.imaging.system.analysis.PathAnalysis;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.core.rendering.imaging.system.caps.CapRenderer;
import com.belvovio.parser.internal.core.rendering.imaging.system.caps.CapRenderers;
import com.belvovio.parser.internal.core.rendering.imaging.system.dashcaps.DashCapRenderer;
import com.belvovio.parser.internal.core.rendering.imaging.system.dashing.Dashing;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.rendering.imaging.system.numerics.PointComparer;
import com.belvovio.parser.internal.core.rendering.imaging.system.numerics.vectors.Direction;
import com.belvovio.parser.internal.core.rendering.imaging.system.outline.SegmentSink;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.EndSegmentBuilder;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.Segment;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.StartSegmentBuilder;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.TangentCalculator;
import com.belvovio.parser.internal.core.rendering.imaging.system.shapes.StrokeShape;
import com.belvovio.parser.internal.core.rendering.imaging.system.shapes.StrokeShapes;

/**
 * Follows the segments of a stroked subpath and adds the start cap, the end cap and the dash caps
 * to the given sinks.
 */
public class StrokeSegmenter implements SegmentSink {
    private final StrokeParams params;
    /**
     * A bit from the 240 mask forces the matching cap. The value 16 also makes needsDashCap true
     * for that end.
     */
    private final int startCap;
    private final int endCap;
    private final int dashStyle;
    private final boolean closed;
    private final PathSink startCapSink;
    private final PathSink endCapSink;
    private final PathSink outlineSink;
    private int segmentCount = 0;
    /**
     * Set once, from the first drawn piece, and shared by every cap. moveTo does not reset it.
     */
    public Direction direction = null;
    private Segment startSegment;
    private Segment endSegment;
    private StrokeShape segmentShape;
    private final DashCapRenderer dashCaps;
    private TangentCalculator tangentCalculator = new TangentCalculator();
    private Segment firstSegment;
    private Segment lastSegment;
    private Segment previousSegment;
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    private float previousX;
    private float previousY;

    /**
     * Creates an instance for a subpath with specified parameters.
     * @param params Stroke parameters
     * @param path Subpath to be stroked
     * @param closed Whether the subpath has a closed figure
     * @param analysis Cap geometry of the subpath
     * @param startCapSink Sink for the start cap
     * @param endCapSink Sink for the end cap
     * @param outlineSink Sink for the stroke outline
     */
    public StrokeSegmenter(StrokeParams params, GraphicsPath path, boolean closed, PathAnalysis analysis, PathSink startCapSink, PathSink endCapSink, PathSink outlineSink) {
        this.params = params;
        Pen pen = params.getContext().getPen();
        this.startCap = pen.getStartCap();
        this.endCap = pen.getEndCap();
        this.dashStyle = params.getContext().getPen().getDashStyle();
        this.closed = closed;
        this.startCapSink = startCapSink;
        this.endCapSink = endCapSink;
        this.outlineSink = outlineSink;
        NodeList nodes = analysis.getNodes();
        // An analysis with at most one node falls back to nodes built from the path itself.
        if (nodes.size() <= 1) {
            nodes = NodeLists.fromPath(path);
        }

        StrokeShape startShape = StrokeShapes.forStartCap(params.getContext(), path);
        // A direction found by the analysis takes precedence over one derived from the nodes. The
        // end segment below follows the same rule.
        if (analysis.getStartDirection() != null) {
            this.startSegment = Segment.create(startShape, analysis.getStartPoint(), analysis.getStartDirection());
        } else {
            this.startSegment = this.createStartSegment(startShape, nodes);
        }

        StrokeShape endShape = StrokeShapes.forEndCap(params.getContext(), path);
        if (analysis.getEndDirection() != null) {
            this.endSegment = Segment.create(endShape, analysis.getEndPoint(), analysis.getEndDirection());
        } else {
            this.endSegment = this.createEndSegment(endShape, nodes);
        }

        this.segmentShape = StrokeShapes.forSegments(params.getContext(), path);
        // May be null; every dash cap method checks for this.
        this.dashCaps = Dashing.createCapRenderer(pen, this.segmentShape);
    }

    /**
     * Processes the start of a path.
     * @param x X coordinate of the point
     * @param y Y coordinate of the point
     */
    @Override
    public void moveTo(float x, float y) {
        this.currentX = x;
        this.startX = x;
        this.currentY = y;
        this.startY = y;
        // Clears only the per-subpath segments. segmentCount, direction and the previous segment
        // carry over.
        this.firstSegment = null;
        this.lastSegment = null;
    }

    /**
     * Adds a line to a path; a line to the current point is ignored.
     * @param x X coordinate of the end point
     * @param y Y coordinate of the end point
     */
    @Override
    public void lineTo(float x, float y) {
        // Lines ending within 1e-7 of the current point are dropped, so they neither set the
        // direction nor replace lastSegment. The curve methods have no such check.
        if (PointComparer.areEqual(this.currentX, this.currentY, x, y, 1e-07F)) {
            return;
        }
        // Entries 0 and 1 are the tangent at the start point, and entries 2 and 3 the tangent at
        // the end point.
        float[] tangents = this.tangentCalculator.lineTangents(this.currentX, this.currentY, x, y);
        if (this.direction == null) {
            this.direction = this.segmentShape.sampleAt(tangents[0], tangents[1]).directionFrom(this.currentX, this.currentY, tangents[0], tangents[1]);
        }

        if (this.firstSegment == null) {
            // Anchored at the moveTo point, which equals the current point for the first piece
            // after moveTo.
            this.firstSegment = Segment.fromTangent(this.segmentShape, this.startX, this.startY, tangents[0], tangents[1]);
        }

        this.lastSegment = Segment.fromTangent(this.segmentShape, x, y, tangents[2], tangents[3]);
        this.currentX = x;
        this.currentY = y;
    }

    /**
     * Processes the part of a path that is a quadratic Bezier curve.
     * @param cx X coordinate of the control point
     * @param cy Y coordinate of the control point
     * @param x X coordinate of the end point
     * @param y Y coordinate of the end point
     */
    @Override
    public void quadTo(float cx, float cy, float x, float y) {
        float[] tangents = this.tangentCalculator.quadTangents(this.currentX, this.currentY, cx, cy, x, y);
        if (this.direction == null) {
            this.direction = this.segmentShape.sampleAt(tangents[0], tangents[1]).directionFrom(this.currentX, this.currentY, tangents[0], tangents[1]);
        }

        if (this.firstSegment == null) {
            this.firstSegment = Segment.fromTangent(this.segmentShape, this.startX, this.startY, tangents[0], tangents[1]);
        }

        this.lastSegment = Segment.fromTangent(this.segmentShape, x, y, tangents[2], tangents[3]);
        this.currentX = x;
        this.currentY = y;
    }

    /**
     * Processes the part of a path that is a cubic Bezier curve.
     * @param cx1 X coordinate of the first control point
     * @param cy1 Y coordinate of the first control point
     * @param cx2 X coordinate of the second control point
     * @param cy2 Y coordinate of the second control point
     * @param x X coordinate of the end point
     * @param y Y coordinate of the end point
     */
    @Override
    public void curveTo(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        float[] tangents = this.tangentCalculator.cubicTangents(this.currentX, this.currentY, cx1, cy1, cx2, cy2, x, y);
        if (this.direction == null) {
            this.direction = this.segmentShape.sampleAt(tangents[0], tangents[1]).directionFrom(this.currentX, this.currentY, tangents[0], tangents[1]);
        }

        if (this.firstSegment == null) {
            this.firstSegment = Segment.fromTangent(this.segmentShape, this.startX, this.startY, tangents[0], tangents[1]);
        }

        this.lastSegment = Segment.fromTangent(this.segmentShape, x, y, tangents[2], tangents[3]);
        this.currentX = x;
        this.currentY = y;
    }

    @Override
    public void closePath() {
    }

    /**
     * Completes the process of building a stroke and adds caps and dash caps if needed.
     */
    @Override
    public void finishStroke() {
        // Once nextSegment has run, it has already handled the start cap. This covers a stroke
        // that never finished a segment.
        if (this.segmentCount == 0 && this.needsStartCap()) {
            this.addStartCap();
        }

        // The position test uses the point stored by the last nextSegment call, which stays 0 if
        // that call never happened.
        if (this.needsEndCap()) {
            this.addEndCap();
        }

        // The last segment's end dash cap is added here, because nextSegment only adds the end
        // dash cap of the segment before the current one.
        if (this.needsEndDashCap()) {
            this.addEndDashCap();
        }

    }

    /**
     * Handles the end of a segment: adds the start cap and dash caps as needed and remembers the segment.
     */
    @Override
    public void nextSegment() {
        // Only the first segment tests the caps. Later segments add both dash caps, whose methods
        // apply their own checks.
        if (this.segmentCount == 0) {
            if (this.needsStartCap()) {
                this.addStartCap();
            }

            if (this.needsStartDashCap()) {
                this.addStartDashCap();
            }
        } else {
            this.addStartDashCap();
            this.addEndDashCap();
        }

        // Stored after the dash caps so that addEndDashCap above still sees the earlier segment.
        this.previousSegment = this.lastSegment;
        this.previousX = this.currentX;
        this.previousY = this.currentY;
        ++this.segmentCount;
    }

    private boolean needsStartCap() {
        // Unless a 240 bit is set, the start cap needs the start segment to begin exactly, by
        // float equality, at the moveTo point.
        if ((this.startCap & 240) != 0) {
            return true;
        } else {
            return this.startSegment != null && this.startSegment.origin.getX() == this.startX && this.startSegment.origin.getY() == this.startY;
        }
    }

    private boolean needsEndCap() {
        if ((this.endCap & 240) != 0) {
            return true;
        } else {
            return this.endSegment != null && this.endSegment.origin.getX() == this.previousX && this.endSegment.origin.getY() == this.previousY;
        }
    }

    private boolean needsStartDashCap() {
        return this.needsDashCap(this.startCap, this.startSegment, this.startX, this.startY);
    }

    private boolean needsEndDashCap() {
        return this.needsDashCap(this.endCap, this.endSegment, this.previousX, this.previousY);
    }

    //Determines if a dash cap will be added.
    private boolean needsDashCap(int cap, Segment segment, float x, float y) {
        // Closed figures depend on the dash style alone. Open ones need cap 16 or a segment that
        // does not start at the given point.
        if (this.closed) {
            return this.dashStyle != 0;
        } else {
            return cap == 16 || segment != null && (segment.origin.getX() != x || segment.origin.getY() != y);
        }
    }

    //Adds a start cap to the figure
    private void addStartCap() {
        CapRenderer renderer = CapRenderers.create(this.params, this.closed, true);
        // A null renderer or a missing start segment adds no cap.
        if (renderer != null && this.startSegment != null) {
            renderer.addStart(this.startCapSink, this.startSegment, this.direction);
        }

    }

    //Adds an end cap to the figure
    private void addEndCap() {
        CapRenderer renderer = CapRenderers.create(this.params, this.closed, false);
        if (renderer != null && this.endSegment != null) {
            renderer.addEnd(this.endCapSink, this.endSegment, this.direction);
        }

    }

    //Adds the dash cap at the start of the first segment
    private void addStartDashCap() {
        // Needs a dash renderer, a segment since the last moveTo, and either a dash style or start
        // cap 16.
        if (this.dashCaps != null && this.firstSegment != null && (this.dashStyle != 0 || this.startCap == 16)) {
            this.dashCaps.addStart(this.outlineSink, this.firstSegment, this.direction);
        }

    }

    //Adds the dash cap at the end of the previous segment
    private void addEndDashCap() {
        if (this.dashCaps != null && this.previousSegment != null && (this.dashStyle != 0 || this.endCap == 16)) {
            this.dashCaps.addEnd(this.outlineSink, this.previousSegment, this.direction);
        }

    }

    // Creates a start segment from the path nodes
    private Segment createStartSegment(StrokeShape shape, NodeList nodes) {
        StartSegmentBuilder builder = new StartSegmentBuilder(shape);
        return builder.build(nodes);
    }

    // Creates an end segment from the path nodes
    private Segment createEndSegment(StrokeShape shape, NodeList nodes) {
        EndSegmentBuilder builder = new EndSegmentBuilder(shape);
        return builder.build(nodes);
    }
}
