/*
 * Draws anchor-based caps built by AnchorCapFactory through the context's start and end sinks: at
 * most one start cap, on the first render, and one end cap, on a last render. It tracks the
 * subpath start and the current point so the caps can be matched to the anchors. It computes the
 * shared heading only from straight segments and leaves curves to PrimaryRenderer, which the
 * composite calls after it.
 */
package com.aspose.email.internal.linecaps;

import com.aspose.email.internal.anchorcaps.AnchorCapFactory;
import com.aspose.email.internal.anchorcaps.AnchorCapRenderer;
import com.aspose.email.internal.anchors.Heading;
import com.aspose.email.internal.painting.Canvas;
import com.aspose.email.internal.painting.Renderable;
import com.aspose.email.internal.rendering.PathSink;

class SecondaryRenderer implements PathSink, Renderable {
    private final RenderContext context;
    private boolean first = true;

    private float startX;
    private float startY;

    private float lastX;
    private float lastY;

    SecondaryRenderer(RenderContext context) {
        this.context = context;
    }

    @Override
    public void moveTo(float x, float y) {
        this.startX = this.lastX = x;
        this.startY = this.lastY = y;
    }

    @Override
    public void lineTo(float x, float y) {
        // Tangents are requested only while pointHit is unset, so later lines do no tangent work
        // here.
        if (context.pointHit == null) {
            float[] tangent = context.pathState.lineTangents(lastX, lastY, x, y);
            Heading geom = context.canvas.headingAt(tangent[0], tangent[1]);
            context.pointHit = geom.toAngle(lastX, lastY, tangent[0], tangent[1]);
        }

        lastX = x;
        lastY = y;
    }

    @Override
    public void quadTo(float controlX, float controlY, float endX, float endY) {
        // Curves just advance the current point.
        lastX = endX;
        lastY = endY;
    }

    @Override
    public void cubicTo(float control0X, float control0Y, float control1X, float control1Y, float endX, float endY) {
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
        if (first) {
            if (startsAtStart()) {
                drawStartCap();
            }

            first = false;
        }

        if (last && endsAtEnd()) {
            drawEndCap();
        }
    }

    private boolean startsAtStart() {
        // A cap code with a bit in 0xF0 always counts. Otherwise the start anchor point must equal
        // the subpath start exactly, with no tolerance: an anchor at (10,5) matches moveTo(10,5)
        // but not moveTo(10,5.0001).
        if ((this.context.startCap & 0xF0) != 0) {
            return true;
        } else if (this.context.startLayer != null &&
                this.context.startLayer.point.getX() == startX && this.context.startLayer.point.getY() == startY) {
            return true;
        }

        return false;
    }

    private boolean endsAtEnd() {
        if ((this.context.endCap & 0xF0) != 0) {
            return true;
        } else if (this.context.endLayer != null &&
                this.context.endLayer.point.getX() == lastX && this.context.endLayer.point.getY() == lastY) {
            return true;
        }

        return false;
    }

    private void drawStartCap() {
        // true selects the start variant; a null renderer from the factory or a missing start
        // anchor means nothing is drawn.
        AnchorCapRenderer cap = AnchorCapFactory.create(this.context.source, this.context.closed, true);
        if (cap != null && this.context.startLayer != null) {
            cap.drawStart(this.context.startCallback, this.context.startLayer, this.context.pointHit);
        }
    }

    private void drawEndCap() {
        AnchorCapRenderer cap = AnchorCapFactory.create(this.context.source, this.context.closed, false);
        if (cap != null && this.context.endLayer != null) {
            cap.drawEnd(this.context.endCallback, this.context.endLayer, this.context.pointHit);
        }
    }
}
