/*
 * Appends a Curve node's points to the page path, starting from the current draw position, and
 * moves that position to the final point. The point list begins with a copy of the current
 * position, followed by the curve points. When the curve is not visible those points are offsets
 * from segment origins; otherwise they are copied as given. The built points are also stored in
 * the RenderContext, where PathArrowRenderer reads them to orient its arrowheads.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.common.graphics.drawing.state.DrawState;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.PageRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Curve;

public class PolygonPathRenderer extends ElementRenderer {

    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {
        Curve curve = TypeHelper.castTo(node, Curve.class);
        if (curve == null) return;

        PointF[] points = curve.getPoints();
        PageRenderer pageRenderer = renderContext.getPageRenderer();
        DrawState state = pageRenderer.getState();

        PointF current = new PointF(state.getPosition().getX(), state.getPosition().getY());
        PointF[] points2 = !curve.isVisible() ? buildRelativePoints(current, points) : buildAbsolutePoints(current, points);
        // A curve with no points of its own yields only the start point, so nothing is appended
        // and the position is left unchanged.
        if (points2.length > 1) {
            renderContext.setPoints(points2);
            pageRenderer.appendPath(points2);
            state.setPosition(points2[points2.length - 1].copy());
        }
    }

    private PointF[] buildRelativePoints(PointF current, PointF[] points) {
        PointF[] points2 = new PointF[points.length + 1];
        points2[0] = current.copy();

        PointF lastCurve = current.copy();
        int index = 1;

        // Every third point ends a segment and becomes the origin for the following offsets.
        for (PointF point : points) {
            points2[index] = new PointF(point.getX() + lastCurve.getX(), point.getY() + lastCurve.getY());
            // Example: with a current position of (0,0) and offsets (1,0), (2,0), (3,0), (1,1),
            // the first three become (1,0), (2,0), (3,0). The third then sets the origin to (3,0),
            // so the fourth becomes (4,1).
            if (index > 0 && index % 3 == 0) {
                points2[index].copyTo(lastCurve);
            }

            index++;
        }

        return points2;
    }


    private PointF[] buildAbsolutePoints(PointF current, PointF[] points) {
        PointF[] points2 = new PointF[points.length + 1];
        points2[0] = current.copy();

        int index = 1;
        for (PointF point : points) {
            points2[index] = point.copy();
            index++;
        }

        return points2;
    }
}
