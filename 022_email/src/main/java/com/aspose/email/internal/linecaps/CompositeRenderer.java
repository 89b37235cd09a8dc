/*
 * Draws line caps for a stroked path by forwarding every path command and render call to two
 * renderers that share one RenderContext. The SecondaryRenderer places anchor-based caps through
 * the pre-begin and pre-end sinks. The PrimaryRenderer draws brush caps at the traced start and
 * end tangents. The secondary renderer is always called first, so it gets the first chance to set
 * the shared heading in the context, and its caps are emitted before the primary ones.
 */
package com.aspose.email.internal.linecaps;

import com.aspose.email.internal.anchors.CapAnchor;
import com.aspose.email.internal.anchors.EndAnchorBuilder;
import com.aspose.email.internal.anchors.StartAnchorBuilder;
import com.aspose.email.internal.outlines.CapStyle;
import com.aspose.email.internal.outlines.Outline;
import com.aspose.email.internal.outlines.OutlineFactory;
import com.aspose.email.internal.painting.Canvas;
import com.aspose.email.internal.painting.Renderable;
import com.aspose.email.internal.path.BezierPath;
import com.aspose.email.internal.rendering.PathSink;
import com.aspose.email.internal.rendering.StrokeSource;
import com.aspose.email.internal.strokes.StrokeSpace;
import com.aspose.email.internal.strokes.StrokeSpaces;

public class CompositeRenderer implements PathSink, Renderable {
    private final SecondaryRenderer secondary;
    private final PrimaryRenderer primary;

    public CompositeRenderer(StrokeSource source, BezierPath path, boolean closed, CapStyle brush,
                             PathSink preBegin, PathSink preEnd, PathSink preRender) {

        Outline pattern = brush.getOutline();
        // An outline with zero or one point cannot describe a cap shape, so the pattern falls back
        // to an outline built from the path itself.
        if (pattern.getPointCount() <= 1) {
            pattern = OutlineFactory.fromPath(path);
        }

        // Both anchors are built before the context because RenderContext takes them as
        // constructor arguments and keeps them final.
        CapAnchor startLayer = createPrimaryLayer(source, path, brush, pattern);
        CapAnchor endLayer = createSecondaryLayer(source, path, brush, pattern);

        RenderContext context = new RenderContext(source, path, closed, startLayer, endLayer, preBegin, preEnd, preRender);
        this.secondary = new SecondaryRenderer(context);
        this.primary = new PrimaryRenderer(context);
    }

    /**
     * An explicit start shape on the brush wins and is placed with its inset; otherwise the anchor
     * is derived from the outline pattern in the start-cap stroke space.
     */
    private CapAnchor createPrimaryLayer(StrokeSource source, BezierPath path, CapStyle brush, Outline pattern) {
        StrokeSpace primaryBasis = StrokeSpaces.forStartCap(source.getState(), path);
        if (brush.getStartShape() != null) {
            return CapAnchor.fromCap(primaryBasis, brush.getStartInset(), brush.getStartShape());
        } else {
            return new StartAnchorBuilder(primaryBasis).build(pattern);
        }
    }

    /**
     * Mirror of the start case, using the end shape, end inset and end-cap stroke space.
     */
    private CapAnchor createSecondaryLayer(StrokeSource source, BezierPath path, CapStyle brush, Outline pattern) {
        StrokeSpace secondaryBasis = StrokeSpaces.forEndCap(source.getState(), path);
        if (brush.getEndShape() != null) {
            return CapAnchor.fromCap(secondaryBasis, brush.getEndInset(), brush.getEndShape());
        } else {
            return new EndAnchorBuilder(secondaryBasis).build(pattern);
        }
    }

    @Override
    public void moveTo(float x, float y) {
        secondary.moveTo(x, y);
        primary.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        secondary.lineTo(x, y);
        primary.lineTo(x, y);
    }

    @Override
    public void quadTo(float controlX, float controlY, float endX, float endY) {
        secondary.quadTo(controlX, controlY, endX, endY);
        primary.quadTo(controlX, controlY, endX, endY);
    }

    @Override
    public void cubicTo(float control0X, float control0Y,
                        float control1X, float control1Y,
                        float endX, float endY) {
        secondary.cubicTo(control0X, control0Y, control1X, control1Y, endX, endY);
        primary.cubicTo(control0X, control0Y, control1X, control1Y, endX, endY);
    }

    @Override
    public void begin() {
        secondary.begin();
        primary.begin();
    }

    @Override
    public void end() {
        secondary.end();
        primary.end();
    }

    @Override
    public void render(Canvas canvas, boolean last) {
        // last tells both renderers whether this is the final render, which decides whether their
        // end caps are tested or drawn.
        secondary.render(canvas, last);
        primary.render(canvas, last);
    }
}
