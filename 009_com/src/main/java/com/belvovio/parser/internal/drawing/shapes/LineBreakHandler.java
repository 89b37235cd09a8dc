/*
 * Ends a line of text for a Caption node. Layout starts a text line at the current point, using
 * the format's shadow Y and flags, and then moves the point's Y by the format's rotation value.
 * prepare moves to the text end and moves the Y by that value again.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.PageRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Caption;

/**
 * Renders paragraph's end.
 */
public class LineBreakHandler extends TextStyledHandler {
    @Override
    protected void layoutContent(RenderContext context, OdfNode node) {
        Caption c = TypeHelper.as(node, Caption.class);

        if (c == null) {
            return;
        }

        context.getPageRenderer().startTextLine(context.getPageRenderer().getPathState().getCurrentPoint(), c.getFormat().getShadowY(), c.getFormat().getFlags());

        // The line was started at the point before this shift, so the next line begins lower by
        // the rotation value.
        PointF currentPoint = context.getPageRenderer().getPathState().getCurrentPoint();
        context.getPageRenderer().getPathState().setCurrentPoint(new PointF(currentPoint.getX(), currentPoint.getY() + c.getFormat().getRotation()));
    }

    @Override
    protected void prepare(RenderContext context, OdfNode node) {
        Caption c = TypeHelper.as(node, Caption.class);

        if (c == null) {
            return;
        }

        PageRenderer pageRenderer = context.getPageRenderer();

        pageRenderer.moveToTextEnd();
        // prepare is called from TextStyledHandler.renderOverlay and advances from the text end,
        // so a text end at Y 100 with rotation 12 gives Y 112.
        pageRenderer.getPathState().setCurrentPoint(new PointF(pageRenderer.getPathState().getCurrentPoint().getX(), pageRenderer.getPathState().getCurrentPoint().getY() + c.getFormat().getRotation()));
    }
}
