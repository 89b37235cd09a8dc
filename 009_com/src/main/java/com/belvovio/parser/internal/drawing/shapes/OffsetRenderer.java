/*
 * Moves the current drawing position for a Clip node, calling applyTransform from the old position
 * to the new one and then storing the new position. The region point is treated as relative to the
 * current position when the clip is not visible and as absolute otherwise. The inverted flag pins
 * y to the current value and the enabled flag pins x, which gives purely horizontal or purely
 * vertical moves.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.common.graphics.drawing.state.DrawState;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.PageRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Clip;

public class OffsetRenderer extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {
        Clip clip = TypeHelper.castTo(node, Clip.class);
        if (clip == null) return;

        PageRenderer pageRenderer = renderContext.getPageRenderer();

        PointF point = clip.getRegion();
        DrawState state = pageRenderer.getState();

        if (!clip.isVisible()) {
            // Example: a current position of (10, 5) and a region of (3, 4) give (13, 9).
            point.setX(point.getX() + state.getPosition().getX());
            point.setY(point.getY() + state.getPosition().getY());
        }

        if (clip.isInverted()) point.setY(state.getPosition().getY());
        if (clip.isEnabled()) point.setX(state.getPosition().getX());

        pageRenderer.applyTransform(state.getPosition(), point);
        state.setPosition(point);
    }
}
