/*
 * Renders a connector as a transform from its origin point to its offset point, then places
 * arrowheads at each end when the format defines any. The end arrow's rotation comes from the
 * angle between the two points, and the start arrow uses that rotation less 180 degrees, so the
 * two heads face opposite ways.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.opendocument.objects.graphic.Transform;

public class ConnectorRenderer extends FramedShapeRenderer {

    @Override
    protected void renderContent(RenderContext renderContext, OdfNode node) {
        Transform transform = TypeHelper.castTo(node, Transform.class);
        if (transform == null) return;

        renderContext.getPageRenderer().applyTransform(transform.getOrigin(), transform.getOffset());

        // With neither arrow set nothing more is drawn. If only one is set, applyShadow still runs
        // for both ends, with null for the missing arrow.
        if (transform.getFormat().getStartArrow() == null && transform.getFormat().getEndArrow() == null)
            return;

        float rotation = 180.0F - OdfStyleConverter.angleBetween(transform.getOrigin(), transform.getOffset());
        OdfStyleConverter.applyShadow(renderContext, rotation - 180.0F, transform.getOrigin(),
                transform.getFormat().getStartArrow(), transform.getFormat().getStartArrowSize());
        OdfStyleConverter.applyShadow(renderContext, rotation, transform.getOffset(),
                transform.getFormat().getEndArrow(), transform.getFormat().getEndArrowSize());
    }
}
