/*
 * Builds a rectangle from a Line's start and end points and appends an arc segment through it with
 * the line's two control points. It then moves to the second control point. The path mode is set
 * to 2 for stroked lines and to 1 otherwise.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.PageRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.components.imaging.graphics.Rectangle;
import com.belvovio.parser.internal.opendocument.objects.graphic.Line;

/**
 * Appends a segment given by a line's bounds and control points.
 */
public class TransformHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        Line l = TypeHelper.as(node, Line.class);

        if (l == null) {
            return;
        }

        Rectangle rect = new Rectangle();
        rect.setLocation(Point2.fromPointF(l.getStart()));
        // End coordinates are rounded half to even before they become the right and bottom edges,
        // so 2.5 becomes 2 and 3.5 becomes 4.
        rect.setRight(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(l.getEnd().getX())));
        rect.setBottom(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(l.getEnd().getY())));

        PageRenderer pageRenderer = context.getPageRenderer();

        pageRenderer.getPathState().setMode(l.getStroked() ? 2 : 1);
        pageRenderer.appendArcSegment(rect, l.getControl1(), l.getControl2());
        // After the segment, the renderer's position is the second control point.
        pageRenderer.moveTo(l.getControl2());
    }
}
