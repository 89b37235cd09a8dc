package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

import com.belvovio.parser.internal.core.rendering.imaging.system.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.belvovio.parser.internal.core.rendering.imaging.system.analysis.PathAnalysis;
import com.belvovio.parser.internal.core.rendering.imaging.system.analysis.PathAnalyzer;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.core.rendering.imaging.system.dashing.DashSink;
import com.belvovio.parser.internal.core.rendering.imaging.system.dashing.Dashing;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.rendering.imaging.system.joins.BevelJoin;
import com.belvovio.parser.internal.core.rendering.imaging.system.joins.JoinStyle;
import com.belvovio.parser.internal.core.rendering.imaging.system.joins.MiterClippedJoin;
import com.belvovio.parser.internal.core.rendering.imaging.system.joins.MiterJoin;
import com.belvovio.parser.internal.core.rendering.imaging.system.joins.RoundJoin;
import com.belvovio.parser.internal.core.rendering.imaging.system.outline.OutlineSink;
import com.belvovio.parser.internal.core.rendering.imaging.system.outline.SegmentSink;
import com.belvovio.parser.internal.core.rendering.imaging.system.results.StrokePart;
import com.belvovio.parser.internal.core.rendering.imaging.system.results.StrokeResult;
import com.belvovio.parser.internal.core.rendering.imaging.system.shapes.StrokeShape;
import com.belvovio.parser.internal.core.rendering.imaging.system.shapes.StrokeShapes;
import com.belvovio.parser.internal.core.rendering.imaging.system.transform.TransformingSinks;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the outline shapes of a stroked shape.
 * <p>
 * Each non-empty subpath is flattened and handed to a {@link StrokeSegmenter}, which adds the caps,
 * while the line joins are applied by the outline sink. A shape with NaN or infinite coordinates
 * gives an empty result.
 *
 * <p><b>Result Composition:</b></p>
 * <ul>
 *   <li>Stroke outline: the main stroke boundary</li>
 *   <li>Start caps: shapes drawn at the path start</li>
 *   <li>End caps: shapes drawn at the path end</li>
 * </ul>
 */
public class PathStroker {
    private StrokeParams params;
    private final StrokeResult result;

    public PathStroker(StrokeParams params) {
        this.params = params;
        // All stroking happens here, once. getResult returns this same object.
        this.result = buildResult();
    }

    // Strokes every non-empty subpath of the shape
    private StrokeResult buildResult() {
        // A single NaN or infinite coordinate anywhere gives an empty result for the whole shape.
        if (!this.isFiniteShape(this.params.getShape())) {
            return new StrokeResult();
        } else {
            GraphicsPath[] subpaths = GraphicsPath.fromShape(this.params.getShape()).split(false);
            StrokeResult strokeResult = new StrokeResult();

            for (GraphicsPath subpath : subpaths) {
                // Subpaths with no commands are skipped and add no part.
                if (!subpath.getNativePath().getPathIterator(null).isDone()) {
                    strokeResult.add(this.strokePath(subpath));
                }
            }

            return strokeResult;
        }
    }

    //Strokes one subpath; the pen's custom caps are restored afterwards
    private StrokePart strokePath(GraphicsPath path) {
        Pen pen = this.params.getContext().getPen();
        // Taken before the analysis can replace the custom caps. The finally block restores them
        // even when stroking throws.
        StateSnapshot snapshot = new StateSnapshot(pen);

        StrokePart part;
        try {
            // The square root of the determinant's magnitude is the mean scale of the transform.
            // Scaling by 2 and 8 gives 4 and a flatness of 0.0625, while the identity gives 0.25.
            // A singular transform uses 1 instead of dividing by zero.
            double scale = Math.sqrt(Math.abs(this.params.getTransform().getDeterminant()));
            if (scale == 0.0D) {
                scale = 1.0D;
            }

            float flatness = (float)(0.25D / scale);
            path.flattenPath((BlackColor)null, flatness);
            PathAnalysis analysis = this.analyzePath(path);
            // Custom caps from the analysis apply to this subpath only, and only while the cap
            // code is 255.
            if (pen.getStartCap() == 255 && analysis.getCustomStartCap() != null) {
                pen.setCustomStartCap(analysis.getCustomStartCap());
            }

            if (pen.getEndCap() == 255 && analysis.getCustomEndCap() != null) {
                pen.setCustomEndCap(analysis.getCustomEndCap());
            }

            // Read after flattening, from the path that is actually stroked.
            boolean closed = path.hasClosedFigure();
            // The outline and both cap sets each get their own builder wrapped in the transform,
            // so all three come back transformed.
            ShapeBuilder outlineBuilder = new ShapeBuilder();
            PathSink outlineSink = this.createFillSink(outlineBuilder);
            ShapeBuilder startCapBuilder = new ShapeBuilder();
            PathSink startCapSink = this.createFillSink(startCapBuilder);
            ShapeBuilder endCapBuilder = new ShapeBuilder();
            PathSink endCapSink = this.createFillSink(endCapBuilder);
            StrokeSegmenter segmenter = new StrokeSegmenter(this.params, path, closed, analysis, startCapSink, endCapSink, outlineSink);
            // The dash sink wraps the join sink, so the path is dashed first and each dash then
            // gets joins and segment tracking.
            PathSink sink = this.createJoinedSink(path, outlineSink, segmenter);
            sink = this.applyLineStyle(path, sink);
            // Calls finish on the outermost sink once the nodes run out.
            PathEmitter.emitOutline(analysis.getNodes(), sink);
            StrokePart strokePart = new StrokePart();
            strokePart.outline = outlineBuilder.getPath();
            strokePart.startCaps = startCapBuilder.getPath();
            strokePart.endCaps = endCapBuilder.getPath();
            part = strokePart;
        } finally {
            snapshot.restore(pen);
        }

        return part;
    }

    /**
     * Gets the result of a stroke operation.
     * @return Result of a stroke operation
     */
    public StrokeResult getResult() {
        return this.result;
    }

    //Wraps a shape builder in a sink that applies the transform of the parameters
    private PathSink createFillSink(ShapeBuilder builder) {
        return TransformingSinks.create(this.params.getTransform(), builder);
    }

    //Creates the sink that builds the stroke outline with its line joins and passes the segments on
    private PathSink createJoinedSink(GraphicsPath path, PathSink sink, SegmentSink segmentSink) {
        StrokeShape outlineShape = StrokeShapes.forOutline(this.params.getContext(), path);
        List parts;
        if (outlineShape.isComposite()) {
            parts = outlineShape.getParts();
        } else {
            parts = Collections.singletonList(outlineShape);
        }

        List joins = this.createJoins();
        return new OutlineSink(this.params.getContext(), this.params.isFlag(), sink, segmentSink, parts, joins);
    }

    /**
     * Wraps the sink with the pen's dash sink if the pen has one.
     * @param path The path to be stroked
     * @param sink The sink to be wrapped
     * @return The dash sink, or the given sink
     */
    private PathSink applyLineStyle(GraphicsPath path, PathSink sink) {
        DashSink dashSink = Dashing.createSink(this.params.getContext().getPen(), path, sink);
        if (dashSink != null) {
            return dashSink;
        }
        return sink;
    }

    /**
     * Analyzes the path for its node list and cap geometry.
     * @param path Path to analyze
     * @return The analysis of the path
     */
    private PathAnalysis analyzePath(GraphicsPath path) {
        PathAnalyzer analyzer = new PathAnalyzer(this.params.getContext());
        return analyzer.analyze(path);
    }

    //Creates the line joins, one for each dash when the pen is dashed
    private List<JoinStyle> createJoins() {
        Pen pen = this.params.getContext().getPen();
        float halfWidth = pen.getWidth() / 2.0F;
        if (StrokeShapes.isDashed(pen)) {
            List joins = new ArrayList<>();
            float[] dashArray = pen.getDashArray();

            // Entries are read in dash/gap pairs. A trailing odd entry is ignored, and an array
            // shorter than two gives no joins.
            for (int i = 0; i < dashArray.length - 1; ++i) {
                if (i % 2 == 0) {
                    float dash = dashArray[i];
                    float gap = dashArray[i + 1];
                    // Each width is |0.5 − value| × pen width. With pen width 4, a dash of 0.25
                    // gives 1 and a gap of 1 gives 2.
                    joins.add(this.createJoin(pen, Math.abs(0.5F - dash) * 2.0F * halfWidth, Math.abs(0.5F - gap) * 2.0F * halfWidth));
                }
            }

            return joins;
        } else {
            return Arrays.asList(new JoinStyle[]{this.createJoin(pen, halfWidth, halfWidth)});
        }
    }

    //Returns a line join object depending on the pen's line join
    private JoinStyle createJoin(Pen pen, float width1, float width2) {
        JoinStyle join;
        // Only the round join uses the two widths. An unknown join code throws.
        switch (pen.getLineJoin()) {
            case 0:
                join = new MiterJoin(pen);
                break;
            case 1:
                join = new BevelJoin();
                break;
            case 2:
                AffineTransform transform = pen.getTransform().toAffineTransform();
                join = new RoundJoin(width1, width2, transform);
                break;
            case 3:
                join = new MiterClippedJoin(pen);
                break;
            default:
                throw new InvalidEnumArgumentException("LineJoin");
        }

        return join;
    }

    /**
     * Checks that all coordinates of the shape's segments are finite.
     */
    private boolean isFiniteShape(Shape shape) {
        float[] coords = new float[6];
        PathIterator iterator = shape.getPathIterator(null);

        while (!iterator.isDone()) {
            // 0 move, 1 line, 2 quad, 3 cubic; close segments carry no coordinates
            switch (iterator.currentSegment(coords)) {
                // The cases fall through so each segment type checks exactly the coordinate slots
                // it fills. Values left in coords by earlier segments are never read.
                case 3:
                    if (!this.isFiniteValue(coords[4]) || !this.isFiniteValue(coords[5])) {
                        return false;
                    }
                    // fall through
                case 2:
                    if (!this.isFiniteValue(coords[2]) || !this.isFiniteValue(coords[3])) {
                        return false;
                    }
                    // fall through
                case 0:
                case 1:
                    if (!this.isFiniteValue(coords[0]) || !this.isFiniteValue(coords[1])) {
                        return false;
                    }
                    break;
                default:
                    break;
            }

            iterator.next();
        }

        return true;
    }

    /**
     * Checks that a coordinate is neither NaN nor infinite.
     */
    private boolean isFiniteValue(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
