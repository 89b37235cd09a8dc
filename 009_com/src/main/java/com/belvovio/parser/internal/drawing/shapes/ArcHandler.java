/*
 * Draws one of four round shapes from a Rectangle2 node, picked by its kind: a full ellipse, an
 * arc, a filled arc slice, or a pie slice. Bounds marked as relative are first shifted by the path
 * state's current point, and the angles come from the node's X and Y values.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.PageRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.components.imaging.graphics.formats.opendocument.objects.graphic.Rectangle2;

/**
 * Ellipse, circle, arc or pie slice.
 */
public class ArcHandler extends FramedShapeRenderer {
    @Override
    protected void renderContent(RenderContext context, OdfNode node) {
        Rectangle2 e = TypeHelper.as(node, Rectangle2.class);

        if (e == null) {
            return;
        }
        final RectangleF bounds = e.getBounds();
        PageRenderer pageRenderer = context.getPageRenderer();

        // Relative bounds are offset by the current point, so bounds X 10 with a current point X
        // of 5 becomes 15.
        if (!e.isAbsolute()) {
            PointF currentPoint = pageRenderer.getPathState().getCurrentPoint();

            bounds.setX(bounds.getX() + currentPoint.getX());
            bounds.setY(bounds.getY() + currentPoint.getY());
        }

        // Kind values other than 0 to 3 match no case and draw nothing.
        switch (e.getKind()) {
            case 0:
                // Ellipse or circle.
                pageRenderer.drawEllipse(bounds);
                break;
            // The start angle is 360 minus X and the sweep is Y minus that start, so X 90 and Y
            // 180 give start 270 and sweep -90.
            case 1:
                // Arc.
                pageRenderer.appendArc(bounds, 360 - e.getX(), e.getY() - (360 - e.getX()));
                break;
            // The start angle is X and the sweep is -Y minus X, so X 30 and Y 60 give a sweep of
            // -90.
            case 2:
                // Arc slice.
                drawArc(context, bounds, e.getX(), -e.getY() - e.getX());
                break;
            // The start angle is X and the sweep is -Y.
            case 3:
                // Pie slice.
                pageRenderer.appendPie(bounds, e.getX(), -e.getY());
                break;
        }
    }

    /**
     * Appends the pie while the state is saved and begins a new path, then restores the state
     * before the fill.
     */
    private static void drawArc(RenderContext context, RectangleF bounds, float x, float y) {
        PageRenderer pageRenderer = context.getPageRenderer();

        pageRenderer.saveState();
        pageRenderer.appendPie(bounds, x, y);
        pageRenderer.beginPath();
        pageRenderer.restoreState();
        pageRenderer.fillPath();
    }
}
