/*
 * Base for renderers of shapes that carry a frame format. layoutContent shrinks the shape bounds
 * by the four insets, stores the result as the RenderContext offset, opens a text block and then
 * hands over to the subclass's renderContent. prepare calls the beforeFinish hook first and then
 * closes the text block, but only when the shape has a format, which is the same condition under
 * which layoutContent opened it. Subclasses supply renderContent and may override beforeFinish.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Shape2;

abstract class FramedShapeRenderer extends TextStyledHandler {

    @Override
    protected void layoutContent(RenderContext renderContext, OdfNode node) {
        Shape2 shape = TypeHelper.castTo(node, Shape2.class);
        if (shape == null) return;

        if (shape.getFormat() != null) {
            float topInset = shape.getFormat().getTopInset();
            float leftInset = shape.getFormat().getLeftInset();
            float rightInset = shape.getFormat().getRightInset();
            float bottomInset = shape.getFormat().getBottomInset();

            // Example: bounds (10, 20, 100, 50) with insets left 5, right 5, top 2 and bottom 3
            // give the offset (15, 22, 90, 45).
            RectangleF offset = new RectangleF(
                    shape.getBounds().getX() + leftInset,
                    shape.getBounds().getY() + topInset,
                    shape.getBounds().getWidth() - (leftInset + rightInset),
                    shape.getBounds().getHeight() - (topInset + bottomInset)
            );

            renderContext.setOffset(offset);
            renderContext.getPageRenderer().getState().setPosition(shape.getBounds().getLocation());
            renderContext.setMargin(SizeF.getEmpty());
            renderContext.getPageRenderer().beginTextBlock(
                    shape.getBounds(),
                    offset,
                    shape.getFormat().getTextAnchor(),
                    shape.getFormat().getTextLayout()
            );
        }

        // renderContent runs even when the format is null, and in that case this call sets up no
        // offset and no text block.
        renderContent(renderContext, node);
    }

    @Override
    protected void prepare(RenderContext renderContext, OdfNode node) {
        beforeFinish(renderContext, node);

        Shape2 shape = TypeHelper.castTo(node, Shape2.class);
        if (shape == null) return;

        if (shape.getFormat() != null) {
            renderContext.getPageRenderer().endTextBlock();
        }
    }

    protected abstract void renderContent(RenderContext renderContext, OdfNode node);

    protected void beforeFinish(RenderContext renderContext, OdfNode node) {

    }
}
