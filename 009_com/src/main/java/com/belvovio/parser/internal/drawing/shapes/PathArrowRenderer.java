/*
 * Renders a Group path made of child segments inside one page-renderer group and attaches start
 * and end arrowheads taken from the group format. Each child is rendered through GraphicTypeMap
 * while the draw positions before and after it are captured. A straight Clip segment gets its
 * direction from those two positions, and a Curve segment from the points the curve renderer left
 * in the RenderContext. The group is committed only if a child sets the cleared enabled flag
 * again; otherwise it is discarded.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.graphicmap.GraphicTypeMap;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Clip;
import com.belvovio.parser.internal.opendocument.objects.graphic.Curve;
import com.belvovio.parser.internal.opendocument.objects.graphic.Element2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Group;

public class PathArrowRenderer extends FramedShapeRenderer {

    @Override
    protected void renderContent(RenderContext renderContext, OdfNode node) {
        Group group = TypeHelper.castTo(node, Group.class);
        if (group == null) return;

        if (group.getChildren2() == null || group.getChildren2().length == 0) return;

        renderContext.getPageRenderer().beginGroup();
        renderContext.setEnabled(false);

        // lastIndex marks the final child, the only place where the end arrow is considered.
        // lastNode tracks the last Clip or Curve seen so far, which can be earlier than the final
        // child.
        int index = 0;
        int lastIndex = group.getChildren2().length - 1;
        boolean startMarkerApplied = false;
        Element2 lastNode = null;

        // Start and end arrows are drawn along the first and last path segments.
        for (Element2 graphicNode : group.getChildren2()) {
            // The positions read before and after the child renders give the start and end of a
            // straight move.
            PointF oldP = renderContext.getPageRenderer().getState().getPosition();
            GraphicTypeMap.getEquivalent(graphicNode).render(renderContext, graphicNode);
            PointF newP = renderContext.getPageRenderer().getState().getPosition();

            if (TypeHelper.isInstance(graphicNode, Clip.class) || TypeHelper.isInstance(graphicNode, Curve.class)) {
                lastNode = graphicNode;
            }

            // Only the first Clip or Curve can place the start arrow, because startMarkerApplied
            // then blocks every later child.
            if (!startMarkerApplied && TypeHelper.isInstance(graphicNode, Clip.class) &&
                    group.getFormat().getStartArrow() != null
            ) {
                float rotation = 180.0F - OdfStyleConverter.angleBetween(newP, oldP);
                OdfStyleConverter.applyShadow(renderContext, rotation, oldP, group.getFormat().getStartArrow(), group.getFormat().getStartArrowSize());
                startMarkerApplied = true;
            }

            if (!startMarkerApplied && TypeHelper.isInstance(graphicNode, Curve.class) &&
                    group.getFormat().getStartArrow() != null
            ) {
                PointF[] points = renderContext.getPoints();
                // A curve needs at least two stored points to give a direction. With fewer, the
                // start marker is still flagged as applied, so no later segment receives it.
                if (points.length > 1) {
                    points[0].copyTo(oldP);
                    points[1].copyTo(newP);
                    float rotation = 180.0F - OdfStyleConverter.angleBetween(newP, oldP);
                    OdfStyleConverter.applyShadow(renderContext, rotation, oldP, group.getFormat().getStartArrow(), group.getFormat().getStartArrowSize());
                }

                startMarkerApplied = true;
            }

            if (index == lastIndex && group.getFormat().getEndArrow() != null) {
                float rotation;
                // When the final child is neither Clip nor Curve, lastNode refers to an earlier
                // segment, but the Clip case still uses the positions around the final child.
                if (TypeHelper.isInstance(lastNode, Clip.class)) {
                    rotation = 180.0F - OdfStyleConverter.angleBetween(oldP, newP);
                    OdfStyleConverter.applyShadow(renderContext, rotation, newP, group.getFormat().getEndArrow(), group.getFormat().getEndArrowSize());
                }

                if (TypeHelper.isInstance(lastNode, Curve.class)) {
                    PointF[] points = renderContext.getPoints();
                    // The end direction comes from the last two stored curve points and needs more
                    // than two points, while the start case needs only two.
                    if (points.length > 2) {
                        points[points.length - 1].copyTo(oldP);
                        points[points.length - 2].copyTo(newP);
                        rotation = 180.0F - OdfStyleConverter.angleBetween(newP, oldP);
                        OdfStyleConverter.applyShadow(renderContext, rotation, oldP, group.getFormat().getEndArrow(), group.getFormat().getEndArrowSize());
                    }
                }
            }

            index++;
        }

        renderContext.getPageRenderer().endGroup();
        if (renderContext.isEnabled())
            renderContext.getPageRenderer().commitGroup();
        else
            renderContext.getPageRenderer().discardGroup();
    }
}
