/*
 * Records where the stroke starts and ends, and the tangent there, while path segments arrive,
 * then on each render draws brush caps at those points. Each segment asks the shared
 * TangentCalculator for tangents, with entries 0 and 1 used at the segment start and 2 and 3 at
 * its end. Caps go straight to the canvas unless the source is path-only or the canvas cannot draw
 * directly; in that case they are written to the context's middle sink.
 */
package com.aspose.email.internal.linecaps;

import com.aspose.email.internal.anchors.CapAnchor;
import com.aspose.email.internal.anchors.Heading;
import com.aspose.email.internal.capfactories.CapRendererFactory;
import com.aspose.email.internal.caprenderers.CapRenderer;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.painting.Canvas;
import com.aspose.email.internal.painting.Renderable;
import com.aspose.email.internal.rendering.PathSink;

class PrimaryRenderer implements PathSink, Renderable {
    private final RenderContext context;

    private final float halfWidth;
    private final int capMode;
    private final CapRenderer brush;

    private float startX;
    private float startY;

    private float lastX;
    private float lastY;

    private CapAnchor startDecor;
    private CapAnchor endDecor;

    private boolean first = true;

    PrimaryRenderer(RenderContext context) {
        this.context = context;
        Brush brush = context.source.getState().getBrush();
        // Half the brush width is the minimum distance, checked in isCapVisible, between an anchor
        // point and the path end for a cap to count as visible.
        this.halfWidth = brush.getWidth() / 2f;
        this.capMode = brush.getCapMode();
        this.brush = CapRendererFactory.create(brush, context.canvas);
    }

    @Override
    public void moveTo(float x, float y) {
        // Only moveTo sets the start point. startDecor is set by the first segment after a render
        // and is not cleared here, so several subpaths between renders keep the first subpath's
        // start anchor.
        this.startX = this.lastX = x;
        this.startY = this.lastY = y;
    }

    @Override
    public void lineTo(float x, float y) {
        float[] tangent = context.pathState.lineTangents(lastX, lastY, x, y);

        // Only the first segment that finds pointHit null sets it; later segments and the other
        // renderer reuse it.
        if (context.pointHit == null) {
            Heading geom = context.canvas.headingAt(tangent[0], tangent[1]);
            context.pointHit = geom.toAngle(lastX, lastY, tangent[0], tangent[1]);
        }
        if (startDecor == null) {
            startDecor = CapAnchor.at(context.canvas, startX, startY, tangent[0], tangent[1]);
        }
        endDecor = CapAnchor.at(context.canvas, x, y, tangent[2], tangent[3]);

        lastX = x;
        lastY = y;
    }

    @Override
    public void quadTo(float controlX, float controlY, float endX, float endY) {
        float[] tangent = context.pathState.quadTangents(lastX, lastY, controlX, controlY, endX, endY);

        if (context.pointHit == null) {
            Heading geom = context.canvas.headingAt(tangent[0], tangent[1]);
            context.pointHit = geom.toAngle(lastX, lastY, tangent[0], tangent[1]);
        }
        if (startDecor == null) {
            startDecor = CapAnchor.at(context.canvas, startX, startY, tangent[0], tangent[1]);
        }
        endDecor = CapAnchor.at(context.canvas, endX, endY, tangent[2], tangent[3]);

        lastX = endX;
        lastY = endY;
    }

    @Override
    public void cubicTo(float control0X, float control0Y, float control1X, float control1Y, float endX, float endY) {
        float[] tangent = context.pathState.cubicTangents(lastX, lastY, control0X, control0Y, control1X, control1Y, endX, endY);

        if (context.pointHit == null) {
            Heading geom = context.canvas.headingAt(tangent[0], tangent[1]);
            context.pointHit = geom.toAngle(lastX, lastY, tangent[0], tangent[1]);
        }
        if (startDecor == null) {
            startDecor = CapAnchor.at(context.canvas, startX, startY, tangent[0], tangent[1]);
        }
        endDecor = CapAnchor.at(context.canvas, endX, endY, tangent[2], tangent[3]);

        lastX = endX;
        lastY = endY;
    }

    @Override
    public void begin() {
        // NOP
    }

    @Override
    public void end() {
        // NOP
    }

    @Override
    public void render(Canvas canvas, boolean last) {
        renderWithCaps(canvas, last);
    }

    public void renderWithCaps(Canvas canvas, boolean last) {
        // The first render checks hasStartCap before drawing; later renders attempt the start cap
        // unconditionally, still subject to the checks in drawStartCap.
        if (first) {
            if (hasStartCap()) {
                drawStartCap(canvas);
            }
            first = false;
        } else {
            drawStartCap(canvas);
        }

        // Symmetric for the end: only the last render consults hasEndCap, and earlier ones always
        // attempt the cap.
        if (last) {
            if (hasEndCap()) {
                drawEndCap(canvas);
            }
        } else {
            drawEndCap(canvas);
        }

        // Cleared so the next batch of segments records fresh anchors.
        startDecor = null;
        endDecor = null;
    }

    protected boolean hasStartCap() {
        return isCapVisible(this.context.startCap, this.context.startLayer, startX, startY);
    }

    protected boolean hasEndCap() {
        return isCapVisible(this.context.endCap, this.context.endLayer, lastX, lastY);
    }

    private boolean isCapVisible(int cap, CapAnchor layer, float x, float y) {
        // For a closed path only capMode matters. Otherwise a cap code with any bit in 0xF0 is
        // visible; failing that, the layer point must lie at least halfWidth from the path point.
        // With width 4, halfWidth is 2, so a layer at (0,0) and a start at (3,0) give 3 and the
        // cap shows, while a start at (1,0) gives 1 and it is hidden.
        if (this.context.closed) {
            return capMode != 0;
        } else if ((cap & 0xF0) != 0) {
            return true;
        } else if (layer != null) {
            return GeometryHelper.distanceBetween(layer.point.getX(), layer.point.getY(), x, y) >= halfWidth;
        } else {
            return false;
        }
    }

    protected void drawStartCap(Canvas canvas) {
        // Nothing is drawn without a renderer and an anchor, and only when capMode is nonzero or
        // the cap code is exactly 16; drawEndCap uses the same gate.
        if (brush != null && startDecor != null && (capMode != 0 || this.context.startCap == 16)) {
            if (!this.context.source.isPathOnly() && canvas.canDrawDirectly()) {
                brush.drawStartOnCanvas(canvas, startDecor, this.context.pointHit);
            } else {
                brush.drawStartOnPath(this.context.middleCallback, startDecor, this.context.pointHit);
            }
        }
    }

    protected void drawEndCap(Canvas canvas) {
        if (brush != null && endDecor != null && (capMode != 0 || this.context.endCap == 16)) {
            if (!this.context.source.isPathOnly() && canvas.canDrawDirectly()) {
                brush.drawEndOnCanvas(canvas, endDecor, this.context.pointHit);
            } else {
                brush.drawEndOnPath(this.context.middleCallback, endDecor, this.context.pointHit);
            }
        }
    }
}
